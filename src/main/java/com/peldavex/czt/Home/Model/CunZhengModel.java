/*
 * Builds requests for the server's evidence, certificate, account and identity endpoints and
 * reports every outcome to the caller's Handler as a Message whose what code is chosen per method.
 * Most methods fill a request bean, add the current user's token from BaseApplication, serialize
 * it to JSON, log it, post it with HttpUtils and turn the callback into a message. File-heavy work
 * such as zipping, hashing, SFTP upload and image encoding runs on a new Thread and then chains
 * into the matching post: uploadIdCard2Sftp into userDataPerfection, uploadCret2Sftp into
 * applyCret, uploadCretFile into addCretFile, and uploadIdcardBitmap into uploadChildUserMsg.
 * Downloads go through OkGo, and JPG or MP4 files can be copied into MediaStore. What codes repeat
 * across methods, so a handler must know which call it made.
 */
package com.peldavex.czt.Home.Model;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.FileUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Base.BaseResponse;
import com.peldavex.czt.Home.Bean.CaseDataBean;
import com.peldavex.czt.Home.Bean.RequestAddCretFile;
import com.peldavex.czt.Home.Bean.RequestApplyCret;
import com.peldavex.czt.Home.Bean.RequestCaseListBean;
import com.peldavex.czt.Home.Bean.RequestCaseNumperBean;
import com.peldavex.czt.Home.Bean.RequestChangePassword;
import com.peldavex.czt.Home.Bean.RequestCretInfoList;
import com.peldavex.czt.Home.Bean.RequestDelteCaseBean;
import com.peldavex.czt.Home.Bean.RequestDetailBean;
import com.peldavex.czt.Home.Bean.RequestFeedBack;
import com.peldavex.czt.Home.Bean.RequestFileDeationBean;
import com.peldavex.czt.Home.Bean.RequestGetCaseApplyStatusBean;
import com.peldavex.czt.Home.Bean.RequestGetCretFile;
import com.peldavex.czt.Home.Bean.RequestGetReport;
import com.peldavex.czt.Home.Bean.RequestGetUser;
import com.peldavex.czt.Home.Bean.RequestIdentityVerification;
import com.peldavex.czt.Home.Bean.RequestLegalPersonInfo;
import com.peldavex.czt.Home.Bean.RequestPostSignImg;
import com.peldavex.czt.Home.Bean.RequestSureApplyCretBean;
import com.peldavex.czt.Home.Bean.RequestUploadChildUserMsg;
import com.peldavex.czt.Home.Bean.RequestUserDataPerfection;
import com.peldavex.czt.Home.Bean.ResponseApplyCret;
import com.peldavex.czt.Home.Bean.ResponseCaseDetailBean;
import com.peldavex.czt.Home.Bean.ResponseCaseListBean;
import com.peldavex.czt.Home.Bean.ResponseCaseNumberBean;
import com.peldavex.czt.Home.Bean.ResponseCretInfoList;
import com.peldavex.czt.Home.Bean.ResponseFileDeatilBean;
import com.peldavex.czt.Home.Bean.ResponseGZCUser;
import com.peldavex.czt.Home.Bean.ResponseGetCretFile;
import com.peldavex.czt.Home.Bean.ResponseGetReport;
import com.peldavex.czt.Home.Bean.ResponseIdentityVerification;
import com.peldavex.czt.Home.Bean.ResponseLegalPersonInfo;
import com.peldavex.czt.Home.Bean.WebCaseBean;
import com.peldavex.czt.Home.Bean.fileListBean;
import com.peldavex.czt.Home.Task.TaskManager;
import com.peldavex.czt.Http.HttpUtils;
import com.peldavex.czt.Http.SftpUtil;
import com.peldavex.czt.Login.Bean.RequestLogout;
import com.peldavex.czt.Login.Bean.ResponseLogout;
import com.peldavex.czt.Utils.Base64TestUtil;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.DecodeUtil;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.LogUtils;
import com.peldavex.czt.Utils.URLUtil;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.services.Heart;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Public methods return void, and every outcome they report goes out as a Handler message rather
 * than a return value.
 */
public class CunZhengModel {
    /**
     * This is the target of every sendMessage and sendMessageDelay call. Messages are handled on
     * the looper thread the Handler was built on, which is how the worker threads started here
     * pass results back to that thread.
     */
    private Handler handler;

    /**
     * The handler must be non-null, because every result path calls handler.obtainMessage without
     * a check.
     */
    public CunZhengModel(Handler handler) {
        this.handler = handler;
    }

    /**
     * 获取存证编号
     *
     * @param caseType 存证类型
     */
    public void getCaseNumber(int caseType) {
        RequestCaseNumperBean requestCaseNumperBean = new RequestCaseNumperBean();
        // The token is read from the logged-in user data at call time, so a user must already be
        // set in BaseApplication; most requests below follow the same pattern.
        requestCaseNumperBean.setToken(BaseApplication.getUserData().getToken());
        requestCaseNumperBean.setCaseType(caseType);
        String json = requestCaseNumperBean.toJson();
        LogUtils.e("getCaseNumber", json);
        HttpUtils.sendPost(URLUtil.getCaseNumber, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                // Only the case number is forwarded, as what 1; the rest of the response is
                // dropped, and a failure sends the error text as 0.
                ResponseCaseNumberBean responseCaseNumberBean = JSONObject.parseObject(data, ResponseCaseNumberBean.class);
                sendMessage(1, responseCaseNumberBean.getCaseNum());

            }

            @Override
            public void onFailure(String msg) {
                sendMessage(0, msg);
            }
        });

    }

    /**
     * 根据传入的文件列表获取文件列表描述，返回文件总大小
     */
    private long getFileListBeans(String caseNumber, List<File> files, List<fileListBean> fileListBeans) throws Exception {
        // Sums the raw sizes of the input files, not the size of any archive: files of 100 and 250
        // bytes give 350.
        long zipSize = 0;
        for (File file : files) {
            fileListBean fileListBean = new fileListBean();
            fileListBean.setCaseNumber(caseNumber);
            fileListBean.setFileName(file.getName());
            fileListBean.setFileSize(file.length());
            fileListBean.setOperTime(file.lastModified());
            fileListBean.setFileType(FileUtil.getFileEnd(file));
            // Each file is read in full for its SHA-256 hash, on top of the read that zipping has
            // already done in UploadData.
            fileListBean.setFileHash(FileUtil.getSHA256(file));
            // Each bean is saved as soon as it is built. If a later file throws, the beans saved
            // before it stay stored and the caller gets the exception with the list only partly
            // filled.
            fileListBean.save();
            fileListBeans.add(fileListBean);
            zipSize += file.length();
        }
        return zipSize;
    }

    /**
     * 将文件列表打包为zip
     * files 文件列表
     */
    public void UploadData(Context context, int caseType, String caseNum, String caseName, String caseDes, List<File> files) {

        // Zipping, hashing and saving run on a new thread so the caller is not blocked; the only
        // outcomes sent from here are 2 (queued) and 3 (failure).
        new Thread(() -> {
            try {
                //存放打包的存证文件的路径
                File rootZip = FileUtil.getRootZip(context, caseNum);
                //打包最终要上传的包
                ZipUtils.zipFiles(files, rootZip);
                // The archive was written before this step and is named from caseNum through
                // getRootZip.
                ArrayList<fileListBean> fileListBeans = new ArrayList<>();
                long zipSize = getFileListBeans(caseNum, files, fileListBeans);
                CaseDataBean caseDataBean = new CaseDataBean();
                caseDataBean.setCaseType(caseType);
                caseDataBean.setCaseNum(caseNum);
                caseDataBean.setCaseName(caseName);
                caseDataBean.setCaseDes(caseDes);
                // CaseCount is the number of input files and CaseAllSize is their summed raw size,
                // so both describe the originals, not the archive.
                caseDataBean.setCaseCount(files.size());
                caseDataBean.setCaseAllSize(zipSize);
                caseDataBean.setLocalZipPath(rootZip.getAbsolutePath());
                // Hashes the finished archive, which is why zipping must complete before this
                // step.
                caseDataBean.setZipHash(FileUtil.getSHA256(rootZip));
                caseDataBean.setFileList(fileListBeans);
                // This path stores status 1 while uploadWeb stores 4. The remote zip path set next
                // is the case number under folders for Util's year, month and day.
                caseDataBean.setStatus(1);
                //远程地址
                caseDataBean.setZipPath("casefile/202000199/" + Util.getYear() + "/" + Util.getMonth() + "/" + Util.getDay() + "/" + caseDataBean.getCaseNum());
                //数据库保存用户名称
                caseDataBean.setUserName(BaseApplication.getUserData().getUserName());
                //数据库保存创建时间
                caseDataBean.setCreateTime(Util.getTime());
                // The record, with its file list, is saved before the broadcast and before
                // TaskManager receives it, so both get an already persisted record.
                caseDataBean.save();

                // The same broadcast code 0 carrying the new record is also sent on uploadWeb's
                // success path.
                BaseApplication.sendBroadCastReceiverForUpload(0, caseDataBean);
                sendMessage(2, "正在上传文件中");

                // The transfer itself is left to TaskManager; this method reports only that the
                // job was queued, never whether the transfer finishes.
                TaskManager.getInstance().addTask(caseDataBean);
            } catch (Exception e) {
                // Any exception from zipping, hashing or saving lands here and is reported as 3
                // with a fixed text whatever the cause; nothing is queued in that case.
                e.printStackTrace();
                sendMessage(3, "压缩文件失败");
            }

        }).start();


    }

    /**
     * 上传网页取证信息
     */
    public void uploadWeb(String caseNum,  String caseName ,String caseDes, String caseUrl) {

        // No files are sent for web evidence, only metadata, with the case type fixed at 2.
        WebCaseBean webCaseBean = new WebCaseBean();
        WebCaseBean.OtherDataBean otherDataBean = new WebCaseBean.OtherDataBean();
        otherDataBean.setCaseType(2);
        otherDataBean.setCaseDes(caseDes);
        otherDataBean.setCaseName(caseName);
        otherDataBean.setCaseNum(caseNum);
        otherDataBean.setCaseUrl(caseUrl);
        webCaseBean.setOtherData(otherDataBean);
        webCaseBean.setToken(BaseApplication.getUserData().getToken());

        String json = webCaseBean.toJson();
        LogUtils.e("上传网页请求", json);
        HttpUtils.sendPost(URLUtil.uploadOtherData, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                // The local record is created only after the server accepts the request. It has no
                // file list, zip path or size and is stored with status 4.
                CaseDataBean caseDataBean = new CaseDataBean();
                caseDataBean.setCreateTime(Util.getTime());
                caseDataBean.setCaseType(otherDataBean.getCaseType());
                caseDataBean.setCaseDes(otherDataBean.getCaseDes());
                caseDataBean.setCaseName(otherDataBean.getCaseName());
                caseDataBean.setCaseNum(otherDataBean.getCaseNum());
                caseDataBean.setUserName(BaseApplication.getUserData().getUserName());
                caseDataBean.setStatus(4);
                caseDataBean.save();
                BaseApplication.sendBroadCastReceiverForUpload(0, caseDataBean);
                // Success is reported as 4 and failure as 5 with the server message.
                sendMessage(4, "网页取证正在进行中");

            }

            @Override
            public void onFailure(String msg) {
                sendMessage(5, msg);
            }
        });
    }

    /**
     * 获取存证列表
     *
     * @param orderByText 排序条件
     * @param searchText  搜索条件
     * @param pageIndex   页数
     * @param pageSize    每页数量
     */
    public void getCaseList(String orderByText, String searchText, int pageIndex, int pageSize, int what) {
        // The paging and search values pass straight through without checks.
        RequestCaseListBean requestCaseListBean = new RequestCaseListBean();
        requestCaseListBean.setOrderBy(orderByText);
        requestCaseListBean.setSearchText(searchText);
        requestCaseListBean.setPageIndex(pageIndex);
        requestCaseListBean.setPageSize(pageSize);
        requestCaseListBean.setToken(BaseApplication.getUserData().getToken());
        String json = requestCaseListBean.toJson();
        LogUtils.e("获取证据列表", json);
        HttpUtils.sendPost(URLUtil.caseList, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                ResponseCaseListBean responseCaseListBean = JSONObject.parseObject(data, ResponseCaseListBean.class);
                List<ResponseCaseListBean.CaseListBean> caseList = responseCaseListBean.getCaseList();
                // Success uses the caller's what code but failure always sends 2, so a caller that
                // passes 2 as what cannot tell a page of results from an error.
                sendMessage(what, caseList);
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(2, msg);
            }
        });

    }

    /**
     * 获取证据详细信息
     *
     * @param caseID   证据id
     * @param caseType 证据类型
     */
    public void getCaseDeatil(int caseID, int caseType) {
        RequestDetailBean requestDetailBean = new RequestDetailBean();
        requestDetailBean.setCaseId(caseID);
        requestDetailBean.setCaseType(caseType);
        requestDetailBean.setToken(BaseApplication.getUserData().getToken());
        String json = requestDetailBean.toJson();
        LogUtils.e("获取证据详细信息", json);
        HttpUtils.sendPost(URLUtil.caseDetails, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                ResponseCaseDetailBean responseCaseDetailBean = JSONObject.parseObject(data, ResponseCaseDetailBean.class);
                // Only the details part of the response goes out, as 5; errors go out as 6.
                ResponseCaseDetailBean.DataDetailsBean dataDetails = responseCaseDetailBean.getDataDetails();
                sendMessage(5, dataDetails);

            }

            @Override
            public void onFailure(String msg) {
                sendMessage(6, msg);
            }
        });
    }

    /**
     * 获取文件信息列表
     *
     * @param caseID     证据id
     * @param caseType   证据类型
     * @param orderText  排序条件
     * @param searchText 搜索条件
     */
    public void getFileDeation(int caseID, int caseType, String orderText, String searchText) {
        RequestFileDeationBean requestFileDeationBean = new RequestFileDeationBean();
        requestFileDeationBean.setCaseId(caseID);
        requestFileDeationBean.setCaseType(caseType);
        requestFileDeationBean.setOrderBy(orderText);
        requestFileDeationBean.setToken(BaseApplication.getUserData().getToken());
        requestFileDeationBean.setSearchText(searchText);
        String json = requestFileDeationBean.toJson();
        LogUtils.e("获取文件列表信息", json);
        HttpUtils.sendPost(URLUtil.caseFileList, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                ResponseFileDeatilBean responseFileDeatilBean = JSONObject.parseObject(data, ResponseFileDeatilBean.class);
                // The whole parsed response goes out as 1, unlike getCaseDeatil, which unwraps it;
                // failure sends 2.
                sendMessage(1, responseFileDeatilBean);
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(2, msg);
            }
        });

    }

    /**
     * 上传资料完善用户信息
     */
    public void uploadIdCard2Sftp(RequestUserDataPerfection requestUserDataPerfection) {
        // Runs on a new thread because zipping and the SFTP upload block until they finish.
        new Thread(() -> {
            //压缩包路径
            File rootZip = FileUtil.getRootZip(BaseApplication.context, "czt_companyinfo");
            List<File> files = new ArrayList<>();
            // Exactly six files are zipped: three paths from the company info and three from the
            // contact info. Every path must be set, because these File constructions sit outside
            // the try block and new File(null) throws.
            files.add(new File(requestUserDataPerfection.getData().getComInfo().getPath1()));
            files.add(new File(requestUserDataPerfection.getData().getComInfo().getPath2()));
            files.add(new File(requestUserDataPerfection.getData().getComInfo().getPath3()));
            files.add(new File(requestUserDataPerfection.getData().getContactInfo().getPath1()));
            files.add(new File(requestUserDataPerfection.getData().getContactInfo().getPath2()));
            files.add(new File(requestUserDataPerfection.getData().getContactInfo().getPath3()));

            try {
                //文件打包
                ZipUtils.zipFiles(files, rootZip);
                //云端文件路径
                String remotePath = BaseApplication.getUserData().getFtpPath() + requestUserDataPerfection.getDataPath();
                // The remote path joins the user's SFTP root and the request's data path by plain
                // concatenation, so any separator between them has to come from one of the two
                // parts.
                SftpUtil.uploadFile3(rootZip.getAbsolutePath(), remotePath);
                // The profile request is sent only after the upload returns without throwing;
                // otherwise it is skipped and 5 is sent.
                userDataPerfection(requestUserDataPerfection);

            } catch (Exception e) {
                e.printStackTrace();
                sendMessage(5, "上传图片失败,请重试");

            }

        }).start();

    }

    /**
     * Posts the request exactly as given and sets no token, so the request must already carry one.
     * Success sends the raw response text as 4 and failure sends 5, the same code
     * uploadIdCard2Sftp uses for its own failure.
     */
    public void userDataPerfection(RequestUserDataPerfection requestUserDataPerfection) {
        String json = requestUserDataPerfection.toJson();
        LogUtils.e("资料完善", json);
        HttpUtils.sendPost(URLUtil.userDataPerfection, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                sendMessage(4, data);
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(5, msg);
            }
        });

    }

    /**
     * 上传出证材料
     */
    public void uploadCret2Sftp(RequestApplyCret requestApplyCret, String bastaPath) {

        new Thread(() -> {
            // getFiles must not return null, because size is called on it. An empty list skips
            // zipping and upload and sends the request with whatever data path and file list the
            // caller left in it.
            List<File> files = requestApplyCret.getFiles();
            try {
                if (files.size() != 0) {

                    // The remote data path is built from a fixed prefix, Util's year, month and
                    // day, and bastaPath. It is written into the request before upload, so the
                    // server receives the same path the archive goes to.
                    requestApplyCret.setDataPath("cretifiefile/202000199/" + Util.getYear() + "/" + Util.getMonth() + "/" + Util.getDay() + "/" + bastaPath);
                    //压缩后的文件保存地址
                    File rootZip = FileUtil.getRootZip(BaseApplication.context, "" + requestApplyCret.getCaseID());
                    //打包最终要上传的包
                    ZipUtils.zipFiles(files, rootZip);
                    //云端文件路径
                    String localPath = rootZip.getAbsolutePath();
                    String remotePath = BaseApplication.getUserData().getFtpPath() + requestApplyCret.getDataPath();

                    SftpUtil.uploadFile2(localPath, remotePath);

                    List<RequestApplyCret.FileListBean> fileListBeans = new ArrayList<>();

                    // Only name and size are recorded per file, with no type or hash, unlike
                    // UploadData's records.
                    for (File file : files) {
                        RequestApplyCret.FileListBean fileListBean = new RequestApplyCret.FileListBean();
                        fileListBean.setFileName(file.getName());
                        fileListBean.setFileSize(file.length());
                        fileListBeans.add(fileListBean);
                    }
                    requestApplyCret.setFileList(fileListBeans);
                }
                // The token is set here in both the empty and non-empty cases, because applyCret
                // itself never sets it.
                requestApplyCret.setToken(BaseApplication.getUserData().getToken());
                //开始请求
                applyCret(requestApplyCret);
            } catch (Exception e) {
                // Zip or upload failures go out as 7, the same code applyCret uses for a failed
                // request.
                e.printStackTrace();
                sendMessage(7, "上传文件失败");
            }

        }).start();


    }


    public void applyCret(RequestApplyCret requestApplyCret) {
        String json = requestApplyCret.toJson();
        LogUtils.e("申请出证", json);
        HttpUtils.sendPost(URLUtil.applyCret, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                ResponseApplyCret responseApplyCret = JSONObject.parseObject(data, ResponseApplyCret.class);
                // Only the new cretID is forwarded, as 6. A caller using applyCret directly must
                // fill in the token first.
                sendMessage(6, responseApplyCret.getCretID());
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(7, msg);
            }
        });
    }

    /**
     * 获取出证报告文件
     *
     * @param cretID       出证编号
     * @param isSign       是否签名
     * @param msgID        消息id
     * @param fileCaseType 文件类型
     */
    public void getCretFile(int cretID, int isSign, int msgID, int fileCaseType, boolean redraw) {
        RequestGetCretFile requestGetCretFile = new RequestGetCretFile();
        requestGetCretFile.setToken(BaseApplication.getUserData().getToken());
        requestGetCretFile.setCretID(cretID);
        requestGetCretFile.setIsSign(isSign);
        requestGetCretFile.setFileCaseType(fileCaseType);
        String json = requestGetCretFile.toJson();
        LogUtils.w("获取出征报告文件", json);
        HttpUtils.sendPost(URLUtil.getCretFile, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                ResponseGetCretFile responseGetCretFile = JSONObject.parseObject(data, ResponseGetCretFile.class);
                // A result of 1 means the file is ready, and the parsed response goes out under
                // the caller's msgID. Any other result is handled as not ready yet.
                if (responseGetCretFile.getResult() == 1)
                    sendMessage(msgID, responseGetCretFile);
                else {
                    // With redraw set, the not-ready text goes out as 28 after 3000 ms, so an
                    // answer at time t reaches the handler near t + 3 s. Without redraw it goes
                    // out at once as 12.
                    if (redraw) sendMessageDelay(28, "请稍等,文件还在生成中", 3000);
                    else sendMessage(12, "请稍等,文件还在生成中");
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failure follows the same redraw rule as the not-ready case, carrying the server
                // message instead of the fixed text.
                LogUtils.e("520", "出错了");
                if (redraw) {
                    sendMessageDelay(28, msg, 3000);
                } else {
                    sendMessage(12, msg);
                }
            }
        });
    }

    /**
     * 上传签名图片
     *
     * @param bitmap 签名图片bitmap
     * @param cretID 出征报告id
     * @param isBilu isBilu标记
     */
    public void postSignImg(Bitmap bitmap, int cretID, int isBilu) {
        new Thread(() -> {
            // The bitmap is Base64-encoded on a new thread. Success sends 17 with empty text and
            // failure sends 18 with the message; the bitmap is not recycled here, unlike in
            // uploadFace.
            String base64 = Util.bitmapToBase64(bitmap, true);
            RequestPostSignImg requestPostSignImg = new RequestPostSignImg();
            requestPostSignImg.setCretID(cretID);
            requestPostSignImg.setIsBilu(isBilu);
            requestPostSignImg.setToken(BaseApplication.getUserData().getToken());
            requestPostSignImg.setBaseimg(base64);
            String json = requestPostSignImg.toJson();
            LogUtils.w("提交签名图片", json);
            HttpUtils.sendPost(URLUtil.postSignImg, json, new HttpUtils.ResposeCallback() {
                @Override
                public void onSuccess(String data) {
                    sendMessage(17, "");

                }

                @Override
                public void onFailure(String msg) {
                    sendMessage(18, msg);

                }
            });


        }).start();

    }

    /**
     * 确认提交
     *
     * @param cretID 出证报告id
     * @param status 是否确认
     */
    public void sureApplyCret(int cretID, String status) {
        RequestSureApplyCretBean requestSureApplyCretBean = new RequestSureApplyCretBean();
        requestSureApplyCretBean.setCretID(cretID);
        requestSureApplyCretBean.setStatus(status);
        requestSureApplyCretBean.setToken(BaseApplication.getUserData().getToken());
        String json = requestSureApplyCretBean.toJson();
        LogUtils.e("确认出证", json);
        HttpUtils.sendPost(URLUtil.sureApplyCret, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                // Success forwards only the server's message text, as 19; failure sends 20.
                BaseResponse baseResponse = JSONObject.parseObject(data, BaseResponse.class);
                sendMessage(19, baseResponse.getMessage());
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(20, msg);
            }
        });

    }

    /**
     * 获取出征列表
     *
     * @param orderText  排序条件
     * @param searchText 搜索条件
     * @param start      页数
     * @param totle      每页数量
     * @param msgID      消息id
     */

    public void getCretInfoList(String orderText, String searchText, int start, int totle, int msgID) {

        RequestCretInfoList requestCretInfoList = new RequestCretInfoList();
        requestCretInfoList.setToken(BaseApplication.getUserData().getToken());
        requestCretInfoList.setOrderBy(orderText);
        requestCretInfoList.setSearchText(searchText);
        requestCretInfoList.setPageIndex(start);
        requestCretInfoList.setPageSize(totle);
        String json = requestCretInfoList.toJson();
        LogUtils.e("获取出征列表", json);
        HttpUtils.sendPost(URLUtil.cretInfoList, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                ResponseCretInfoList responseCretInfoList = JSONObject.parseObject(data, ResponseCretInfoList.class);
                // Uses the same split as getCaseList: the caller's msgID on success and a fixed 2
                // on failure.
                sendMessage(msgID, responseCretInfoList);
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(2, msg);
            }
        });
    }


    /**
     * 上传文件
     *
     * @param requestAddCretFile 封装请求类
     */
    public void uploadCretFile(RequestAddCretFile requestAddCretFile, List<File> files) {

        //开一个线程专门用来处理文件压缩上传

        new Thread(() -> {

            //压缩后的文件保存地址
            File rootZip = FileUtil.getRootZip(BaseApplication.context, "" + requestAddCretFile.getCretID());

            // The archive is named after the cretID.
            try {
                //打包最终要上传的包
                ZipUtils.zipFiles(files, rootZip);
                //云端文件路径
                String localPath = rootZip.getAbsolutePath();
                // The data path is taken from the request as given and not generated here, so the
                // caller must set it beforehand; the same path reaches the server through
                // addCretFile.
                String remotePath = BaseApplication.getUserData().getFtpPath() + requestAddCretFile.getDataPath();
                SftpUtil.uploadFile2(localPath, remotePath);

                List<RequestAddCretFile.FileListBean> fileListBeans = new LinkedList<>();
                for (File file : files) {
                    RequestAddCretFile.FileListBean fileListBean = new RequestAddCretFile.FileListBean();
                    fileListBean.setFileName(file.getName());
                    fileListBean.setFileSize(file.length());
                    fileListBeans.add(fileListBean);
                }

                // No token is set on this path, either here or in addCretFile, so the request must
                // already hold one.
                requestAddCretFile.setFileList(fileListBeans);
                addCretFile(requestAddCretFile);
            } catch (Exception e) {
                // Zip or upload failure sends 2, the same code addCretFile sends when the post
                // fails; success from addCretFile is 1.
                e.printStackTrace();
                sendMessage(2, "上传文件失败");
            }

        }).start();

    }

    /**
     * 补充出证材料
     *
     * @param requestAddCretFile 封装请求类
     */
    private void addCretFile(RequestAddCretFile requestAddCretFile) {
        String json = requestAddCretFile.toJson();
        LogUtils.e("补充出证材料", json);
        HttpUtils.sendPost(URLUtil.addCretFile, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                sendMessage(1, "提交成功");
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(2, msg);
            }
        });
    }

    /**
     * 获取下载回执
     *
     * @param caseType 证据类型
     * @param caseID   证据id
     * @param fileID   文件id
     */
    public void getReport(int caseType, int caseID, int fileID) {
        RequestGetReport requestGetReport = new RequestGetReport();
        // Case and file IDs are sent as strings built by concatenation, so 42 becomes "42", while
        // the case type stays a number.
        requestGetReport.setCaseID(caseID + "");
        requestGetReport.setCaseType(caseType);
        requestGetReport.setFileID(fileID + "");
        requestGetReport.setToken(BaseApplication.getUserData().getToken());
        String json = requestGetReport.toJson();
        LogUtils.e("获取下载回执", json);
        HttpUtils.sendPost(URLUtil.getReport, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                ResponseGetReport responseGetReport = JSONObject.parseObject(data, ResponseGetReport.class);
                // The whole parsed response goes out as 3; failure sends 4.
                sendMessage(3, responseGetReport);
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(4, msg);
            }
        });
    }

    /**
     * In OkGo's FileCallback, fileDir is the target directory and fileName the file name. With
     * isRevoke, the result message is delayed by 1.5 s.
     */
    public void downloadFile(String url, String fileDir, String fileName, boolean isRevoke) {
        // Success sends 5 and error sends 6, both with fixed texts.
        OkGo.<File>get(url).execute(new FileCallback(fileDir, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                if (isRevoke) sendMessageDelay(5, "保存文件成功", 1500);
                else sendMessage(5, "保存文件成功");
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<File> response) {
                // super.onError runs first, so FileCallback's own error handling happens before
                // the message is queued.
                super.onError(response);
                if (isRevoke) sendMessageDelay(6, "保存文件失败", 1500);
                else sendMessage(6, "保存文件失败");
            }

            // This overload reports no progress; the other downloadFile forwards it to an
            // IProgress.
            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
            }
        });
    }

    public void downloadFile(Context context, String url, String fileDir, String fileName, String fileType, String msg, boolean isRevoke, IProgress iProgress) {

        Log.d("下载文件", "downloadFilePath: " + fileDir);
        Log.d("下载文件", "downloadFileName: " + fileName);

        // For JPG or MP4 types the caller's msg is replaced by the album text, because those files
        // are also copied to the album on success.
        if (DataUtil.isJPG(fileType) || DataUtil.isMp4(fileType)) {
            msg = "已保存到相册";
        }
        // msg may be reassigned above, so an effectively final copy is needed for the anonymous
        // callback to capture it.
        String finalMsg = msg;
        OkGo.<File>get(url).execute(new FileCallback(fileDir, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                Log.d("下载文件", "onSuccess: " + response.body());
                // With isRevoke the fixed success text is sent after 1.5 s and finalMsg is
                // ignored; without it, finalMsg is sent at once.
                if (isRevoke) sendMessageDelay(5, "保存文件成功", 1500);
                else sendMessage(5, finalMsg);
                // The success message is queued before the album copy starts, so the handler can
                // see success before copying ends or even if it fails.
                if (DataUtil.isJPG(fileType) || DataUtil.isMp4(fileType)) saveToAlbum(response.body(), fileType, context);
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                if (isRevoke) sendMessageDelay(6, "保存文件失败", 1500);
                else sendMessage(6, "保存文件失败");

            }

            @Override
            public void downloadProgress(Progress progress) {
                // OkGo's fraction runs from 0 to 1, for example 0.5 at the halfway point, and is
                // forwarded before super. iProgress must be non-null.
                iProgress.onProgress(progress.fraction);
                super.downloadProgress(progress);
            }
        });
    }

    public void saveToAlbum(File file, String type, Context context) {
        ContentValues values = new ContentValues();
        //内容提供者的数据添加行为
        if (DataUtil.isMp4(type)) {
            // The name is prefixed with the current milliseconds, so saving a.mp4 at 1000 ms gives
            // "1000_a.mp4" and repeated saves of one file get different names.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + "_" + file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/*");
        } else {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + "_" + file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
        }
        // RELATIVE_PATH is only set on Android Q and above, where that column exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        }
        Uri uri = null;
        // Below Q no row is inserted, uri stays null and the method returns without copying
        // anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (DataUtil.isMp4(type)) {
                uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (uri != null) {
            // Both streams are closed by try-with-resources. android.os.FileUtils.copy itself
            // exists only from API 29, which matches this Q-only path.
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                 FileInputStream inputStream = new FileInputStream(file)) { //使用try-with-resources语法糖
                if (outputStream != null) {
                    FileUtils.copy(inputStream, outputStream);
                }
            } catch (Exception e) {
                // Copy errors are only printed and no message is sent, so any success message sent
                // earlier still stands.
                e.printStackTrace();
            }


        }


    }

    /**
     * 意见反馈
     *
     * @param contents 反馈文本
     * @param Mobile   手机号码
     */
    public void postFeedback(String contents, String Mobile) {
        RequestFeedBack requestFeedBack = new RequestFeedBack();
        // The app type fixed at 1 and the version code from AppUtils go with each feedback.
        // Success sends 1 and failure sends 2.
        requestFeedBack.setAppType(1);
        requestFeedBack.setAppVersion(AppUtils.getAppVersionCode());
        requestFeedBack.setMobile(Mobile);
        requestFeedBack.setContents(contents);
        requestFeedBack.setToken(BaseApplication.getUserData().getToken());
        String json = requestFeedBack.toJson();
        LogUtils.e("意见反馈", json);
        HttpUtils.sendPost(URLUtil.feedback, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                sendMessage(1, "提交成功");
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(2, msg);

            }
        });

    }

    /**
     * 修改密码
     */
    public void changePassword(String oldPwd, String newPwd) {
        RequestChangePassword requestChangePassword = new RequestChangePassword();
        requestChangePassword.setToken(BaseApplication.getUserData().getToken());
        // Both passwords pass through DecodeUtil.encryptAsDoNet before serialization, so the JSON
        // and its log line carry only the transformed values. Success sends 1 with empty text and
        // failure sends 2.
        requestChangePassword.setOldPwd(DecodeUtil.encryptAsDoNet(oldPwd));
        requestChangePassword.setNewPwd(DecodeUtil.encryptAsDoNet(newPwd));
        String json = requestChangePassword.toJson();
        LogUtils.e("修改密码", json);
        HttpUtils.sendPost(URLUtil.changePassword, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                sendMessage(1, "");
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(2, msg);
            }
        });

    }

    /**
     * 获取公证人员
     */
    public void getGzUser(int category, int id, int what) {
        RequestGetUser requestGetUser = new RequestGetUser();
        // category is sent as pid and id as uid. Success sends the user list under the caller's
        // what, and failure sends a fixed 3.
        requestGetUser.setPid(category);
        requestGetUser.setToken(BaseApplication.getUserData().getToken());
        requestGetUser.setUid(id);
        String json = requestGetUser.toJson();
        LogUtils.e("获取公证人员", json);
        HttpUtils.sendPost(URLUtil.getGzUserList, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                ResponseGZCUser responseGZCUser = JSONObject.parseObject(data, ResponseGZCUser.class);
                List<ResponseGZCUser.UserListBean> userList = responseGZCUser.getUserList();
                sendMessage(what, userList);
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(3, msg);
            }
        });


    }

    /**
     * 上传人脸识别图片
     */
    public void uploadFace(Bitmap bitmap, String trueName, String certID) {

        new Thread(() -> {

            RequestIdentityVerification requestIdentityVerification = new RequestIdentityVerification();
            requestIdentityVerification.setIdCard(certID);
            requestIdentityVerification.setTrueName(trueName);
            requestIdentityVerification.setToken(BaseApplication.getUserData().getToken());
            //face:人脸识别  idcard：上传身份证照片
            requestIdentityVerification.setMethod("face");
            // Compression to a string happens on the worker thread, before the request is built.
            requestIdentityVerification.setImage1(FileUtil.compressBitmap2String(bitmap, 2048L));
            String json = requestIdentityVerification.toJson();
            LogUtils.e("提交人脸核验", json);
            HttpUtils.sendPost(URLUtil.identityVerification, json, new HttpUtils.ResposeCallback() {
                @Override
                public void onSuccess(String data) {
                    // The bitmap is recycled on both success and failure, so the caller must not
                    // draw or reuse it after handing it here.
                    bitmap.recycle();
                    ResponseIdentityVerification responseIdentityVerification = JSONObject.parseObject(data, ResponseIdentityVerification.class);
                    // The constant is compared first, so a missing result falls into the else
                    // branch and sends 2 with the message; only the exact text "valid" sends 1
                    // with the whole response.
                    if ("valid".equals(responseIdentityVerification.getVerification_result()))
                        sendMessage(1, responseIdentityVerification);
                    else
                        sendMessage(2, responseIdentityVerification.getMessage());
                }

                @Override
                public void onFailure(String msg) {
                    bitmap.recycle();

                    sendMessage(2, msg);


                }

            });


        }).start();
    }

    /**
     * 上传人脸识别图片 扫描识别
     */
    public void uploadFaceWithScan(Bitmap bitmap, String trueName, String certID, String scanBitmap) {

        //开一个线程专门用来处理图片上传压缩

        new Thread(() -> {

            RequestIdentityVerification requestIdentityVerification = new RequestIdentityVerification();
            requestIdentityVerification.setIdCard(certID);
            requestIdentityVerification.setTrueName(trueName);
            requestIdentityVerification.setToken(BaseApplication.getUserData().getToken());
            //face:人脸识别  idcard：上传身份证照片
            requestIdentityVerification.setMethod("face");
            requestIdentityVerification.setImage1(FileUtil.compressBitmap2String(bitmap, 2048L));
            // The only difference from uploadFace is that scanBitmap is sent as certID; results
            // and recycling are the same.
            requestIdentityVerification.setCertID(scanBitmap);
            String json = requestIdentityVerification.toJson();
            LogUtils.e("提交人脸核验", json);
            HttpUtils.sendPost(URLUtil.identityVerification, json, new HttpUtils.ResposeCallback() {
                @Override
                public void onSuccess(String data) {
                    bitmap.recycle();
                    ResponseIdentityVerification responseIdentityVerification = JSONObject.parseObject(data, ResponseIdentityVerification.class);
                    if ("valid".equals(responseIdentityVerification.getVerification_result()))
                        sendMessage(1, responseIdentityVerification);
                    else
                        sendMessage(2, responseIdentityVerification.getMessage());
                }

                @Override
                public void onFailure(String msg) {
                    bitmap.recycle();

                    sendMessage(2, msg);


                }

            });


        }).start();
    }

    /**
     * 上传身份证照片
     */
    public void uploadIdcardBitmap(List<File> files, String certID, String trueName, String mobile) {
        //开一个线程专门用来处理图片上传压缩

        new Thread(() -> {
            RequestIdentityVerification requestIdentityVerification = new RequestIdentityVerification();
            requestIdentityVerification.setIdCard(certID);
            requestIdentityVerification.setTrueName(trueName);
            requestIdentityVerification.setToken(BaseApplication.getUserData().getToken());
            //face:人脸识别  idcard：上传身份证照片
            requestIdentityVerification.setMethod("idcard");
            // At least two files are needed: the first becomes image1 and the second image2. With
            // fewer, the worker thread throws and no message is sent.
            String image1 = FileUtil.file2Bitmap(files.get(0));
            String image2 = FileUtil.file2Bitmap(files.get(1));
            requestIdentityVerification.setImage1(image1);
            requestIdentityVerification.setImage2(image2);
            // These lines only log the approximate encoded sizes and do not affect the request.
            Log.d("图片大小1：", Base64TestUtil.bytesToKB(Base64TestUtil.imageSize(image1).intValue()));
            Log.d("图片大小2：", Base64TestUtil.bytesToKB(Base64TestUtil.imageSize(image2).intValue()));
            String json = requestIdentityVerification.toJson();
            LogUtils.e("上传身份证", json);
            HttpUtils.sendPost(URLUtil.identityVerification, json, new HttpUtils.ResposeCallback() {
                @Override
                public void onSuccess(String data) {
                    ResponseIdentityVerification responseIdentityVerification = JSONObject.parseObject(data, ResponseIdentityVerification.class);
                    // Only a "valid" result goes on to uploadChildUserMsg with the same files,
                    // which then sends 3 or 4; any other result sends 4 with the server text.
                    if ("valid".equals(responseIdentityVerification.getVerification_result()))
                        uploadChildUserMsg(files, certID, trueName, mobile);
                    else sendMessage(4, responseIdentityVerification.getMessage());
                }

                @Override
                public void onFailure(String msg) {
                    sendMessage(4, msg);

                }

            });
        }).start();

    }

    final void uploadChildUserMsg(List<File> files, String idCard, String trueName, String mobile) {
        // Declared outside the try so the finally block can delete it.
        File rootZip = null;

        // The remote relative path is userdata, then the company ID, then childuserinfo; the local
        // archive is named after the user name.
        try {
            //云端相对路径
            String DataPath = "userdata/" + BaseApplication.getUserData().getCompanyID() + "/childuserinfo";
            //存放打包的文件的路径
            rootZip = FileUtil.getRootZip(BaseApplication.context, BaseApplication.getUserData().getUserName());
            //打包最终要上传的包
            ZipUtils.zipFiles(files, rootZip);
            //云端文件路径
            String localPath = rootZip.getAbsolutePath();
            String remotePath = BaseApplication.getUserData().getFtpPath() + DataPath;

            // This upload blocks on whichever thread calls the method; from uploadIdcardBitmap,
            // that is the thread running the HTTP success callback.
            SftpUtil.uploadFile2(localPath, remotePath);

            List<RequestUploadChildUserMsg.FileListBean> fileListBeans = new ArrayList<>();
            //组装文件列表
            for (File file : files) {
                RequestUploadChildUserMsg.FileListBean fileListBean = new RequestUploadChildUserMsg.FileListBean();
                fileListBean.setFileName(file.getName());
                fileListBean.setFileSize(file.length());
                fileListBean.setFileType(FileUtil.getFileEnd(file));
                // Unlike the certificate file lists, each entry here also carries the file type
                // and SHA-256 hash.
                fileListBean.setFileHash(FileUtil.getSHA256(file));
                fileListBeans.add(fileListBean);
            }

            RequestUploadChildUserMsg requestUploadChildUserMsg = new RequestUploadChildUserMsg();
            requestUploadChildUserMsg.setToken(BaseApplication.getUserData().getToken());
            requestUploadChildUserMsg.setIdCard(idCard);
            requestUploadChildUserMsg.setTrueName(trueName);
            requestUploadChildUserMsg.setMobile(mobile);
            requestUploadChildUserMsg.setFileList(fileListBeans);
            // The same relative path used for the upload is sent to the server.
            requestUploadChildUserMsg.setDataPath(DataPath);
            String json = requestUploadChildUserMsg.toJson();
            LogUtils.e("子账号资料完善", json);
            HttpUtils.sendPost(URLUtil.uploadChildUserMsg, json, new HttpUtils.ResposeCallback() {
                @Override
                public void onSuccess(String data) {
                    sendMessage(3, "设置成功");
                }

                @Override
                public void onFailure(String msg) {
                    sendMessage(4, msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            sendMessage(4, "上传文件失败");

        } finally {
            // The local archive is removed when the method leaves, whether the upload worked or
            // threw; by then SftpUtil has already finished with it.
            if (rootZip != null) rootZip.delete();
        }
    }

    /**
     * 取证进度
     */
    public void getCaseApplyStatus(int caseId, String caseName) {
        RequestGetCaseApplyStatusBean requestGetCaseApplyStatusBean = new RequestGetCaseApplyStatusBean();
        // Both the case ID and the name are sent. Success sends 8 and failure sends 9 with the
        // message.
        requestGetCaseApplyStatusBean.setCaseId(caseId);
        requestGetCaseApplyStatusBean.setCaseName(caseName);
        requestGetCaseApplyStatusBean.setToken(BaseApplication.getUserData().getToken());
        String json = requestGetCaseApplyStatusBean.toJson();
        LogUtils.e("获取出证状态", json);
        HttpUtils.sendPost(URLUtil.getCaseApplyStatus, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                sendMessage(8, requestGetCaseApplyStatusBean);


            }

            @Override
            public void onFailure(String msg) {
                sendMessage(9, msg);

            }
        });
    }

    /**
     * 删除案件
     */
    public void deleteCase(int caseType, int caseId, int position) {
        RequestDelteCaseBean requestDelteCaseBean = new RequestDelteCaseBean();
        requestDelteCaseBean.setCaseId(caseId);
        requestDelteCaseBean.setCaseType(caseType);
        requestDelteCaseBean.setToken(BaseApplication.getUserData().getToken());
        String json = requestDelteCaseBean.toJson();
        LogUtils.e("删除案件", json);
        HttpUtils.sendPost(URLUtil.deleteCase, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                // The position is never sent to the server; it comes back unchanged as 10 so the
                // handler knows which entry the call was for. Failure sends 11.
                sendMessage(10, position);
            }


            @Override
            public void onFailure(String msg) {
                sendMessage(11, msg);

            }
        });
    }

    /**
     * 获取原法人信息
     */
    public void getLegalPersonInfo() {
        RequestLegalPersonInfo requestLegalPersonInfo = new RequestLegalPersonInfo();
        requestLegalPersonInfo.setToken(BaseApplication.getUserData().getToken());
        String json = requestLegalPersonInfo.toJson();
        // The request JSON is not logged here, only the response. Success sends the parsed
        // response as 2306 and failure sends 2307.
        HttpUtils.sendPost(URLUtil.getLegalPersonInfo, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                Log.d("回显：", "onSuccess: " + data);
                ResponseLegalPersonInfo responseLegalPersonInfo = JSONObject.parseObject(data, ResponseLegalPersonInfo.class);
                sendMessage(2306, responseLegalPersonInfo);
            }


            @Override
            public void onFailure(String msg) {
                sendMessage(2307, msg);
            }
        });
    }

    /**
     * 退出登录
     */
    public void logout() {

        RequestLogout requestLogout = new RequestLogout();
        requestLogout.setID(BaseApplication.getUserData().getID());
        requestLogout.setToken(BaseApplication.getUserData().getToken());
        String json = requestLogout.toJson();
        // Heart is ended before the request is posted, so it stops even if logout then fails.
        // Success sends 4396 and failure sends 4397.
        Heart.getInstance().end();
        LogUtils.e("退出登录", json);
        HttpUtils.sendPost(URLUtil.logout, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                ResponseLogout responseLogout = JSONObject.parseObject(data, ResponseLogout.class);
                LogUtils.e("退出登录", responseLogout.toString());
                sendMessage(4396, responseLogout);
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e("退出登录", msg);
                sendMessage(4397, msg);
            }
        });
    }


    /**
     * 发送全局消息，统一回调
     */
    final void sendMessage(int what, Object object) {
        // obtainMessage takes a pooled Message already targeted at this handler; what and obj are
        // filled in, then it is queued for the handler's thread.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    /**
     * 延迟发送
     */
    private void sendMessageDelay(int what, Object object, int time) {
        // time is in milliseconds from now, so 3000 delivers the message about 3 s later.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = object;
        handler.sendMessageDelayed(msg, time);
    }

}
