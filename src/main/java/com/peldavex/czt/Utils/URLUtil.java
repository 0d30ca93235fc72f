/*
 * Builds the server endpoint addresses as static strings by appending a path name to one root
 * address. It also holds separate absolute addresses for the agreement, privacy, introduction and
 * manual pages. The root comes from the czt.server system property when it is set, otherwise from
 * a built-in default. Each endpoint string is concatenated once, when the class is first loaded.
 */
package com.peldavex.czt.Utils;

/**
 * The endpoint fields are joined at class initialization, so setting czt.server or reassigning
 * rootUrl after the class has loaded leaves them unchanged; the property must be in place before
 * any field here is first read. The root must end with a slash, as the default does, because paths
 * are appended directly: a root ending in api with no slash would yield apiLogin. The page
 * addresses such as agreement_Url are absolute literals, so the property does not affect them.
 * Every field is public and not final, so any caller can overwrite one.
 */
public class URLUtil {

    //正式包地址 (the system property czt.server points the app at another server)
    private static String rootUrl = System.getProperty("czt.server", "https://app.example:20000/");

    /**
     * 获取验证码
     */
    public static String getVerificationCodeUrl = rootUrl + "VerificationCode";

    /**
     * 登录
     */
    public static String login = rootUrl + "Login";

    /**
     * 已发证数量和已发证书的证书账号
     */
    public static String getCaseNumber = rootUrl + "GetCaseNum";

    /**
     * 证据描述上传
     */
    public static String uploadData = rootUrl + "UploadData";

    /**
     * 数据上传
     */
    public static String uploadOtherData = rootUrl + "UploadOtherData";

    /**
     * 存证列表
     */
    public static String caseList = rootUrl + "CaseList";

    /**
     * 证据详情(链上和链下证据一样)
     */
    public static String caseDetails = rootUrl + "CaseDetails";

    /**
     * 上链证据的明细
     */
    public static String caseFileList = rootUrl + "caseFileList";


    /**
     * 个人/单位认证
     */
    public static String userDataPerfection = rootUrl + "UserDataPerfection";

    /**
     * 办证
     */
    public static String applyCret = rootUrl + "ApplyCret";

    /**
     * 下载证书
     */
    public static String getCretFile = rootUrl + "GetCretFile";

    /**
     * 上传签名图片
     */
    public static String postSignImg = rootUrl + "PostSignImg";

    /**
     * (继续办证)下载成功告诉服务器
     */
    public static String sureApplyCret = rootUrl + "SureApplyCret";

    /**
     * 证书信息
     */
    public static String cretInfoList = rootUrl + "CretInfoList";

    /**
     * 变更
     */
    public static String addCretFile = rootUrl + "AddCretFile";

    /**
     * 获取报告
     */
    public static String getReport = rootUrl + "GetReport";

    /**
     * 版本更新
     */
    public static String updateApp = rootUrl + "UpdateApp";

    /**
     * 帮助与反馈
     */
    public static String feedback = rootUrl + "Feedback";

    /**
     * 修改密码
     */
    public static String changePassword = rootUrl + "UpdatePwd";

    /**
     * 获取可查询个人存证的用户列表
     */
    public static String getGzUserList = rootUrl + "GetGzUserList";

    /**
     * 用户查询设置哪些未成年用户去查询存证
     */
    public static String uploadChildUserMsg = rootUrl + "UploadChildUserMsg";

    /**
     * 身份认证
     */
    public static String identityVerification = rootUrl + "IdentityVerification";

    /**
     * 找回密码
     */
    public static String findPwdSendMsg = rootUrl + "FindPwdSendMsg";

    /*
     *获取办证申请状态 */
    public static String getCaseApplyStatus = rootUrl + "GetCaseApplyStatus";

    /*
     *删除证据信息 */
    public static String deleteCase = rootUrl + "DeleteCaseOrPoor";

    /**
     * 上传头像
     */
    public static String uploadUserProfile = rootUrl + "UploadUserProfile";

    /**
     * 获取法人数据信息
     */
    public static String getLegalPersonInfo = rootUrl + "GetlegalpersonInfo";


    /**
     * 退出登录
     */
    public static String logout = rootUrl + "OutLogin";


    /**
     * 心跳接口 检测是否已经被换绑
     */
    public static String appHeartBeat = rootUrl + "AppHeardBeat";

    /**
     * 检测用户登陆是否过期
     */
    public static String checkToken = rootUrl + "CheckTokenTimeOut";

    //使用协议URL
    public static String agreement_Url = "https://app.example/content/useagreement.html";

    //隐私协议
    public static String privacy_Url = "https://app.example/content/privacypolicy.html";

    //产品介绍
    public static String productIntroduction_Url = "https://app.example/content/productIntroduction.html";

    //单位介绍
    public static String unitIntroduction_Url = "https://app.example/content/UnitIntroduction.html";

    //说明
    public static String notes_Url = "https://app.example/Content/zhedie/zhedie.html";

    //用户手册
    public static String userManual_Url = "https://app.example/content/usermanual.html";
}
