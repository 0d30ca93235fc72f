// Stand-in for the app's backend: the state behind the HTTP API and every answer computed from it.
// Written from the app's callers (CunZhengModel, LoginModel, MainActivity, the beans); the face/ID
// matching, SMS, web-page capture and back-office review services are not rebuilt (see below).
package com.peldavex.czt.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.imageio.ImageIO;

/**
 * Accounts (seeded from czt-server/accounts.json), tokens, case numbers, cases, certificate
 * applications, SMS codes, feedback and avatars. Replies are {"Result":1|0,"Message":…,…}; a
 * refusal is Result 0 with the reason in Message. Request keys are matched ignoring case.
 * State lives in memory; files (unpacked uploads, documents, receipts, images) under dataDir/files.
 */
public class ServerState {

    /** Certificate documents by FileCaseType. */
    private static final Map<Integer, String> DOCUMENTS = new HashMap<>();

    static {
        DOCUMENTS.put(1, "存证补充文件");
        DOCUMENTS.put(2, "存证通信协议");
        DOCUMENTS.put(3, "存证指南");
        DOCUMENTS.put(4, "存证申请书");
    }

    public static class Account {
        public int id;
        public String userName;
        /** Plain text; the app sends it as SHA-1 at login and DES-encrypted elsewhere. */
        public String password;
        public String mobile;
        public String trueName;
        public String idCard;
        public String company;
        public int companyId;
        /** Company accounts: 0 not submitted, 1 under review, 3 more material needed, 4 verified. */
        public int status;
        public String remark;
        public boolean childUser;
        /** Child accounts: true once their identity has been filed. */
        public boolean verifyName;
        public int isChangePwd;
        public long sumSpace;
        public String userImg;
        public String token;
        /** Identity that last passed IdentityVerification for this account. */
        public String checkedIdCard;
        public String checkedName;
    }

    public static class CaseFile {
        public int proofId;
        public String fileName;
        public String fileType;
        public long fileSize;
        public String fileHash;
        public Date operTime;
        /** Under dataDir/files, served at /files/… */
        public String path;
    }

    public static class CaseRecord {
        public int id;
        public int accountId;
        public String caseNum;
        public int caseType;
        public String caseName;
        public String caseDes;
        public String caseUrl;
        /** 2 = complete (a web capture is complete once its record is written). */
        public int caseStatus;
        public Date createTime;
        public List<CaseFile> files = new ArrayList<>();
    }

    public static class Cret {
        public int id;
        public int accountId;
        public int caseId;
        public String caseNum;
        public String caseName;
        public int caseType;
        /** 1 applied, 2 refused, 3 material needed, 4 approved, 5 material added, 6 record needed, 7 record added. */
        public int status;
        /** Set by SureApplyCret "1"; unconfirmed applications are not listed and may be replaced. */
        public boolean confirmed;
        public String applyName;
        public String placeName;
        public String notaryName;
        public int notaryId;
        public int sendType;
        public String address;
        /** The applicant's reason (ApplyCret Cause). */
        public String reason;
        /** The office's note (CretInfoList Cause), e.g. why it was refused. */
        public String cause;
        public Date applyTime;
        /** Signature image under dataDir/files, and the status it was given in (-1 none). */
        public String signature;
        public int signedAt = -1;
        public Date signTime;
        public List<CaseFile> materials = new ArrayList<>();
    }

    private static class SmsCode {
        final String code;
        boolean verified;

        SmsCode(String code) {
            this.code = code;
        }
    }

    public final Path dataDir;
    private final Path sftpRoot;
    private final CztServer server;
    private final Random random = new Random();

    private final List<Account> accounts;
    /** legalpersonInfo by CompanyID. */
    private final Map<Integer, JSONObject> companies = new HashMap<>();
    private final JSONArray offices;
    /** Tokens replaced by a later login of the same account. */
    private final Set<String> replacedTokens = new HashSet<>();
    /** Case numbers handed out and not used yet, with the account they were issued to. */
    private final Map<String, Integer> issuedCaseNums = new HashMap<>();
    private final List<CaseRecord> cases = new ArrayList<>();
    private final List<Cret> crets = new ArrayList<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private int caseNumSeq;
    private int caseSeq;
    private int fileSeq;
    private int cretSeq;
    private int checkSeq;

    ServerState(CztServer server, Path dataDir, Path sftpRoot) throws IOException {
        this.server = server;
        this.dataDir = dataDir;
        this.sftpRoot = sftpRoot;
        // State is in memory, so files of an earlier run are dropped with it.
        clear(dataDir.resolve("files"));
        clear(sftpRoot);
        JSONObject seed = JSON.parseObject(resource("accounts.json"));
        accounts = JSON.parseArray(seed.getJSONArray("Accounts").toJSONString(), Account.class);
        for (Object company : seed.getJSONArray("Companies")) {
            JSONObject info = (JSONObject) company;
            companies.put(info.getIntValue("ID"), info);
        }
        offices = JSON.parseObject(resource("notaries.json")).getJSONArray("Offices");
        String apk = server.setting("czt.server.apk");
        if (!apk.isEmpty()) {
            Path target = files("app/" + server.setting("czt.server.apkName"));
            Files.createDirectories(target.getParent());
            Files.copy(Paths.get(apk), target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---------------------------------------------------------------- accessors for tests

    /** The code last "sent" by SMS to this account's mobile, or null. */
    public synchronized String lastSmsCode(String userName) {
        SmsCode sms = smsCodes.get(userName);
        return sms == null ? null : sms.code;
    }

    public synchronized Account account(String userName) {
        return find(accounts, a -> a.userName.equals(userName));
    }

    public synchronized List<CaseRecord> cases() {
        return new ArrayList<>(cases);
    }

    public synchronized List<Cret> crets() {
        return new ArrayList<>(crets);
    }

    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Stands in for the staff who review company data: sets an account's status and remark. */
    public synchronized void review(String userName, int status, String remark) {
        Account account = account(userName);
        account.status = status;
        account.remark = remark;
    }

    /** Stands in for the notary office: moves an application to a status, with its note. */
    public synchronized void decide(int cretId, int status, String cause) {
        Cret cret = find(crets, c -> c.id == cretId);
        cret.status = status;
        cret.cause = cause;
    }

    // ---------------------------------------------------------------- dispatch

    /**
     * The reply to a POST of path (without the leading "/"), or null for an unknown path.
     */
    synchronized JSONObject handle(String path, JSONObject req) throws IOException {
        switch (path) {
            case "Login":
                return login(req);
            case "FindPwdSendMsg":
                return findPassword(req);
            case "UpdateApp":
                return updateApp(req);
        }
        String token = str(req, "Token");
        Account account = token == null ? null : find(accounts, a -> token.equals(a.token));
        if (account == null) {
            // A session that is already over (replaced or expired) can still be logged out of.
            return "OutLogin".equals(path) ? ok("退出登录成功")
                    : fail(replacedTokens.contains(token) ? "您的账号已在其他设备登录" : "登录已失效,请重新登录");
        }
        switch (path) {
            case "CheckTokenTimeOut":
            case "AppHeardBeat":
                return ok("登录有效");
            case "OutLogin":
                account.token = null;
                return ok("退出登录成功");
            case "GetCaseNum":
                return caseNumber(account);
            case "UploadData":
                return uploadData(account, req);
            case "UploadOtherData":
                return uploadOtherData(account, req);
            case "CaseList":
                return caseList(account, req);
            case "CaseDetails":
                return caseDetails(account, req);
            case "caseFileList":
                return caseFileList(account, req);
            case "DeleteCaseOrPoor":
                return deleteCase(account, req);
            case "GetReport":
                return report(account, req);
            case "GetCaseApplyStatus":
                return applyStatus(account, req);
            case "ApplyCret":
                return applyCret(account, req);
            case "GetCretFile":
                return cretFile(account, req);
            case "PostSignImg":
                return signImage(account, req);
            case "SureApplyCret":
                return sureApplyCret(account, req);
            case "CretInfoList":
                return cretInfoList(account, req);
            case "AddCretFile":
                return addCretFile(account, req);
            case "UserDataPerfection":
                return userDataPerfection(account, req);
            case "GetlegalpersonInfo":
                return legalPersonInfo(account);
            case "IdentityVerification":
                return identityVerification(account, req);
            case "UploadChildUserMsg":
                return uploadChildUserMsg(account, req);
            case "GetGzUserList":
                return notaries(account, req);
            case "UpdatePwd":
                return updatePassword(account, req);
            case "Feedback":
                return feedback(account, req);
            case "UploadUserProfile":
                return avatar(account, req);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- account

    private JSONObject login(JSONObject req) {
        Account account = find(accounts, a -> a.userName.equals(str(req, "UserName")));
        // PasswordUtil.getUpKey: SHA-1 of the password and the salt, in lower-case hex.
        if (account == null || !hex(digest("SHA-1", account.password + server.setting("czt.server.salt")))
                .equalsIgnoreCase(str(req, "Password"))) {
            return fail("用户名或密码错误");
        }
        if (account.token != null) replacedTokens.add(account.token);
        account.token = UUID.randomUUID().toString().replace("-", "");
        JSONObject user = new JSONObject();
        user.put("Token", account.token);
        user.put("ID", account.id);
        user.put("UserName", account.userName);
        user.put("TrueName", account.trueName);
        user.put("IdCard", account.idCard);
        user.put("Mobile", account.mobile);
        user.put("Company", account.company);
        user.put("CompanyID", account.companyId);
        user.put("Status", account.status);
        user.put("Remark", account.remark);
        user.put("IsChildUser", account.childUser);
        user.put("VerifyName", account.verifyName);
        user.put("IsChangePwd", account.isChangePwd);
        user.put("UserImg", account.userImg);
        user.put("SumSpace", account.sumSpace);
        user.put("OccupySpace", cases.stream().filter(c -> c.accountId == account.id)
                .flatMap(c -> c.files.stream()).mapToLong(f -> f.fileSize).sum());
        user.put("FtpIp", server.setting("czt.server.host"));
        user.put("FtpPort", String.valueOf(server.sftpPort()));
        user.put("FtpUser", server.setting("czt.server.ftpUser"));
        user.put("FtpPwd", server.setting("czt.server.ftpPwd"));
        user.put("FtpPath", server.setting("czt.server.ftpPath"));
        return ok("登录成功").fluentPut("UserData", user);
    }

    /**
     * Type "1" sends a code to the account's mobile, "2" checks it, "3" sets the new password
     * (DES-encrypted like UpdatePwd) once the code was checked. The SMS gateway is not rebuilt:
     * the code goes to this server's output and stays readable through lastSmsCode.
     */
    private JSONObject findPassword(JSONObject req) {
        String userName = str(req, "UserName");
        Account account = find(accounts, a -> a.userName.equals(userName));
        if (account == null) return fail("账号不存在");
        SmsCode sms = smsCodes.get(userName);
        switch (String.valueOf(str(req, "Type"))) {
            case "1":
                if (account.mobile == null || account.mobile.length() < 7) return fail("账号未绑定手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(userName, new SmsCode(code));
                System.out.println("[czt-server] SMS to " + account.mobile + ": 您的验证码是" + code);
                String mobile = account.mobile;
                return ok("验证码已发送").fluentPut("UserName", userName)
                        .fluentPut("Mobile", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
            case "2":
                if (sms == null || !sms.code.equals(str(req, "Code"))) return fail("验证码错误");
                sms.verified = true;
                return ok("验证成功");
            case "3":
                if (sms == null || !sms.verified) return fail("请先验证短信验证码");
                String password = decrypt(str(req, "Password"));
                if (password == null || password.isEmpty()) return fail("新密码无效");
                account.password = password;
                account.isChangePwd = 1;
                smsCodes.remove(userName);
                return ok("密码重置成功");
            default:
                return fail("未知的操作类型");
        }
    }

    private JSONObject updatePassword(Account account, JSONObject req) {
        String oldPassword = decrypt(str(req, "OldPwd"));
        String newPassword = decrypt(str(req, "NewPwd"));
        if (!account.password.equals(oldPassword)) return fail("原密码错误");
        if (newPassword == null || newPassword.isEmpty()) return fail("新密码无效");
        account.password = newPassword;
        account.isChangePwd = 1;
        return ok("密码修改成功");
    }

    private JSONObject avatar(Account account, JSONObject req) throws IOException {
        byte[] image = image(str(req, "Baseimg"));
        if (image == null) return fail("头像图片无效");
        String path = "avatar/" + account.id + "-" + (++fileSeq) + (isPng(image) ? ".png" : ".jpg");
        write(path, image);
        account.userImg = fileUrl(path);
        return ok("上传成功").fluentPut("UrlPath", account.userImg);
    }

    private JSONObject feedback(Account account, JSONObject req) {
        if (isEmpty(str(req, "Contents"))) return fail("反馈内容不能为空");
        feedback.add(new JSONObject().fluentPut("UserName", account.userName).fluentPut("AppType", num(req, "AppType"))
                .fluentPut("AppVersion", num(req, "AppVersion")).fluentPut("Contents", str(req, "Contents"))
                .fluentPut("Mobile", str(req, "Mobile")).fluentPut("Time", format(new Date(), true)));
        return ok("提交成功,感谢您的反馈");
    }

    /**
     * Two askers: MainActivity signs with Key = SHA-1 of the shared update key and Number and sends
     * its version code; the update dialog (BaseActivity.checkVersion) sends appKey and the version
     * name. Data says whether that version is behind the current release.
     */
    private JSONObject updateApp(JSONObject req) {
        if (!hex(digest("SHA-1", server.setting("czt.server.updateKey") + str(req, "Number")))
                .equalsIgnoreCase(str(req, "Key")) && !server.setting("czt.server.appKey").equals(str(req, "appKey"))) {
            return fail("校验失败");
        }
        String version = String.valueOf(str(req, "Version"));
        boolean behind = version.matches("\\d+")
                ? Integer.parseInt(version) < Integer.parseInt(server.setting("czt.server.versionCode"))
                : compareVersions(version, server.setting("czt.server.versionName")) < 0;
        JSONObject data = new JSONObject();
        data.put("IsUpdate", behind ? 1 : 0);
        data.put("NewVersion", server.setting("czt.server.versionCode"));
        data.put("OutVersion", server.setting("czt.server.versionName"));
        data.put("AppUrl", fileUrl("app/" + server.setting("czt.server.apkName")));
        data.put("ForceUpdate", Integer.parseInt(server.setting("czt.server.forceUpdate")));
        data.put("Content", server.setting("czt.server.updateContent"));
        return ok("获取成功").fluentPut("Data", data);
    }

    /** Compares version names part by part as numbers ("1.10" is after "1.9"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int difference = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (difference != 0) return difference;
        }
        return 0;
    }

    /** Company data; the zip of its six images must be in DataPath. Sends the account to review. */
    private JSONObject userDataPerfection(Account account, JSONObject req) throws IOException {
        if (account.childUser) return fail("子账号无需单位认证");
        JSONObject data = obj(req, "Data");
        JSONObject com = obj(data, "ComInfo");
        JSONObject contact = obj(data, "ContactInfo");
        if (com == null || contact == null) return fail("认证资料不完整");
        Path zip = sftpFile(str(req, "DataPath") + "/czt_companyinfo.zip");
        if (!Files.isRegularFile(zip)) return fail("认证资料图片尚未上传");
        List<CaseFile> images = unzip(zip, "userdata/" + account.companyId);
        JSONObject info = new JSONObject();
        String[][] imageKeys = {{"LegalIDCardFrontSide", "IDCardOne"}, {"LegalIDCardReverseSide", "IDCardTwo"},
                {"BusinessLicense", "License"}, {"ContactsIDCardFrontSide", "ContactsCardOne"},
                {"ContactsIDCardReverseSide", "ContactsCardTwo"}, {"UnitCertificate", "ContactsFile"}};
        for (String[] key : imageKeys) {
            String name = str(key[1].startsWith("Contacts") ? contact : com, key[1]);
            CaseFile image = find(images, f -> f.fileName.equals(name));
            if (image == null) return fail("认证资料缺少图片: " + name);
            info.put(key[0], fileUrl(image.path));
        }
        info.put("ID", account.companyId);
        info.put("UserID", account.id);
        for (String key : Arrays.asList("Company", "Legalperson", "Legalpersonid", "Legalpersonphone", "Address")) {
            info.put(key, str(com, key));
        }
        info.put("Contacts", str(contact, "Contacts"));
        info.put("ContactsId", str(contact, "ContactsId"));
        info.put("Contactsphone", str(contact, "ContactsPhone"));
        companies.put(account.companyId, info);
        account.company = info.getString("Company");
        account.status = 1;
        account.remark = null;
        return ok("资料已提交,请等待审核");
    }

    private JSONObject legalPersonInfo(Account account) {
        JSONObject info = companies.get(account.companyId);
        if (info == null) return fail("未找到单位认证资料");
        return ok("获取成功").fluentPut("legalpersonInfo",
                new JSONObject(new HashMap<>(info)).fluentPut("ReMark", account.remark));
    }

    /**
     * Stands in for the face/ID-matching service, which is not rebuilt: valid when IdCard is a
     * well-formed 18-character ID number and TrueName is the name of the account it belongs to.
     */
    private JSONObject identityVerification(Account account, JSONObject req) {
        String idCard = str(req, "IdCard");
        String name = str(req, "TrueName");
        Account owner = idCard == null || !idCard.matches("\\d{17}[\\dXx]") ? null
                : find(accounts, a -> idCard.equalsIgnoreCase(a.idCard));
        if (isEmpty(str(req, "Image1")) || owner == null || name == null || !name.equals(owner.trueName)) {
            return fail("身份信息核验不通过").fluentPut("verification_result", "invalid");
        }
        account.checkedIdCard = idCard;
        account.checkedName = name;
        return ok("核验通过").fluentPut("verification_result", "valid")
                .fluentPut("onlyfaceid", ++checkSeq).fluentPut("onlycardid", owner.id);
    }

    /** A child account files the identity it just passed IdentityVerification with. */
    private JSONObject uploadChildUserMsg(Account account, JSONObject req) throws IOException {
        if (!account.childUser) return fail("仅子账号可提交");
        String idCard = str(req, "IdCard");
        String name = str(req, "TrueName");
        if (idCard == null || !idCard.equalsIgnoreCase(account.checkedIdCard) || !account.checkedName.equals(name)) {
            return fail("请先完成身份核验");
        }
        Path zip = sftpFile(str(req, "DataPath") + "/" + account.userName + ".zip");
        if (!Files.isRegularFile(zip)) return fail("身份证照片尚未上传");
        String error = checkList(arr(req, "FileList"), unzip(zip, "userdata/" + account.companyId + "/" + account.id));
        if (error != null) return fail(error);
        account.idCard = idCard;
        account.trueName = name;
        account.mobile = str(req, "Mobile");
        account.verifyName = true;
        account.status = 4;
        return ok("设置成功");
    }

    /** Uid must be the signed-in account's ID. */
    private JSONObject notaries(Account account, JSONObject req) {
        if (num(req, "Uid") != account.id) return fail("用户信息错误");
        int pid = num(req, "Pid");
        JSONArray list = new JSONArray();
        if (pid == 0) {
            for (Object office : offices) list.add(person((JSONObject) office, (JSONObject) office));
        } else {
            JSONObject office = findIn(offices, o -> ((JSONObject) o).getIntValue("Pid") == pid);
            if (office == null) return fail("公证处不存在");
            for (Object notary : office.getJSONArray("Notaries")) list.add(person((JSONObject) notary, office));
        }
        return ok("获取成功").fluentPut("UserList", list);
    }

    private static JSONObject person(JSONObject person, JSONObject office) {
        return new JSONObject().fluentPut("Pid", person.getIntValue("Pid")).fluentPut("Name", person.getString("Name"))
                .fluentPut("Place", office.getString("Place")).fluentPut("Mobile", person.getString("Mobile"));
    }

    // ---------------------------------------------------------------- cases

    private JSONObject caseNumber(Account account) {
        String caseNum = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++caseNumSeq);
        issuedCaseNums.put(caseNum, account.id);
        return ok("获取成功").fluentPut("CaseNum", caseNum);
    }

    /** CaseDataBean's fields and the token; the zip must be at FtpPath + ZipPath + "/" + CaseNum + ".zip". */
    private JSONObject uploadData(Account account, JSONObject req) throws IOException {
        String caseNum = str(req, "CaseNum");
        if (!Integer.valueOf(account.id).equals(issuedCaseNums.get(caseNum))) return fail("证据编号无效");
        Path zip = sftpFile(str(req, "ZipPath") + "/" + caseNum + ".zip");
        if (!Files.isRegularFile(zip)) return fail("证据文件尚未上传");
        if (str(req, "ZipHash") != null && !str(req, "ZipHash").equalsIgnoreCase(hex(digest(zip)))) {
            return fail("证据文件校验失败");
        }
        CaseRecord record = newCase(account, caseNum, num(req, "CaseType"), str(req, "CaseName"), str(req, "CaseDes"));
        record.files.addAll(unzip(zip, "case/" + record.id));
        return ok("上传成功").fluentPut("CaseId", record.id);
    }

    /**
     * A web-page case. The capture service is not rebuilt: the stand-in hands out a plain picture
     * naming the case number, the address and the time as the case's captured page, and the case
     * is complete at once.
     */
    private JSONObject uploadOtherData(Account account, JSONObject req) throws IOException {
        JSONObject data = obj(req, "OtherData");
        String caseNum = str(data, "CaseNum");
        if (!Integer.valueOf(account.id).equals(issuedCaseNums.get(caseNum))) return fail("证据编号无效");
        if (isEmpty(str(data, "CaseUrl"))) return fail("网页地址不能为空");
        CaseRecord record = newCase(account, caseNum, num(data, "CaseType"), str(data, "CaseName"), str(data, "CaseDes"));
        record.caseUrl = str(data, "CaseUrl");
        CaseFile page = new CaseFile();
        page.proofId = ++fileSeq;
        page.fileName = caseNum + ".png";
        page.fileType = "png";
        page.operTime = new Date();
        page.path = "case/" + record.id + "/" + page.proofId + ".png";
        Files.createDirectories(files(page.path).getParent());
        Paper.receipt(files(page.path), Arrays.asList("Web page capture", "Case number: " + caseNum,
                "Address: " + record.caseUrl, "Captured: " + format(page.operTime, false)));
        page.fileSize = Files.size(files(page.path));
        page.fileHash = hex(digest(files(page.path)));
        record.files.add(page);
        return ok("网页取证已提交").fluentPut("CaseId", record.id);
    }

    private CaseRecord newCase(Account account, String caseNum, int caseType, String caseName, String caseDes) {
        issuedCaseNums.remove(caseNum);
        CaseRecord record = new CaseRecord();
        record.id = ++caseSeq;
        record.accountId = account.id;
        record.caseNum = caseNum;
        record.caseType = caseType;
        record.caseName = caseName;
        record.caseDes = caseDes;
        record.caseStatus = 2;
        record.createTime = new Date();
        cases.add(record);
        return record;
    }

    private JSONObject caseList(Account account, JSONObject req) {
        String search = str(req, "SearchText");
        List<CaseRecord> mine = cases.stream().filter(c -> c.accountId == account.id
                && (contains(c.caseName, search) || contains(c.caseNum, search))).collect(Collectors.toList());
        JSONArray list = new JSONArray();
        int pages = pages(mine.size(), num(req, "PageSize"));
        for (CaseRecord c : page(sorted(mine, Comparator.comparingInt(r -> r.id), req), req)) {
            list.add(new JSONObject().fluentPut("PageNum", pages).fluentPut("CaseId", c.id).fluentPut("CaseName", c.caseName)
                    .fluentPut("CaseType", c.caseType).fluentPut("CaseNum", c.caseNum)
                    .fluentPut("CreateTime", format(c.createTime, false))
                    .fluentPut("isOk", activeCret(c) == null ? 0 : 1).fluentPut("CaseStatus", c.caseStatus));
        }
        return ok("获取成功").fluentPut("CaseList", list);
    }

    private JSONObject caseDetails(Account account, JSONObject req) {
        CaseRecord c = ownedCase(account, num(req, "CaseId"));
        if (c == null) return fail("证据不存在");
        JSONObject details = new JSONObject().fluentPut("CaseName", c.caseName).fluentPut("CaseNum", c.caseNum)
                .fluentPut("CaseSize", c.files.stream().mapToLong(f -> f.fileSize).sum()).fluentPut("CaseType", c.caseType)
                .fluentPut("FileCount", c.files.size()).fluentPut("CaseUrl", c.caseUrl).fluentPut("Description", c.caseDes)
                .fluentPut("CreateTime", format(c.createTime, true));
        return ok("获取成功").fluentPut("DataDetails", details);
    }

    private JSONObject caseFileList(Account account, JSONObject req) {
        CaseRecord c = ownedCase(account, num(req, "CaseId"));
        if (c == null) return fail("证据不存在");
        String search = str(req, "SearchText");
        List<CaseFile> matching = c.files.stream().filter(f -> contains(f.fileName, search)).collect(Collectors.toList());
        JSONArray list = new JSONArray();
        for (CaseFile f : sorted(matching, Comparator.comparing((CaseFile x) -> x.operTime).thenComparingInt(x -> x.proofId), req)) {
            list.add(new JSONObject().fluentPut("ProofId", f.proofId).fluentPut("FileName", f.fileName)
                    .fluentPut("FileSize", f.fileSize).fluentPut("FileType", f.fileType).fluentPut("FileUrl", fileUrl(f.path))
                    .fluentPut("CreateTime", format(c.createTime, true)).fluentPut("OperTime", format(f.operTime, true)));
        }
        return ok("获取成功").fluentPut("FileList", list);
    }

    /** CaseType is the app's inverted kind: 1 for a web case (type 2), 2 for any other. */
    private JSONObject deleteCase(Account account, JSONObject req) throws IOException {
        CaseRecord c = ownedCase(account, num(req, "CaseId"));
        if (c == null || (num(req, "CaseType") == 1) != (c.caseType == 2)) return fail("证据不存在");
        cases.remove(c);
        clear(files("case/" + c.id));
        return ok("删除成功");
    }

    /** A receipt image for one file of a case (FileID = ProofId). */
    private JSONObject report(Account account, JSONObject req) throws IOException {
        CaseRecord c = ownedCase(account, num(req, "CaseID"));
        CaseFile f = c == null ? null : find(c.files, x -> x.proofId == num(req, "FileID"));
        if (f == null) return fail("文件不存在");
        String path = "report/" + f.proofId + ".png";
        Files.createDirectories(files(path).getParent());
        Paper.receipt(files(path), Arrays.asList("Evidence receipt", "Case number: " + c.caseNum,
                "Case name: " + c.caseName, "File name: " + f.fileName, "File size: " + f.fileSize + " bytes",
                "SHA-256: " + f.fileHash, "File time: " + format(f.operTime, false),
                "Stored: " + format(c.createTime, false), "Issued: " + format(new Date(), false)));
        return ok("获取成功").fluentPut("Url", fileUrl(path));
    }

    // ---------------------------------------------------------------- certificates

    private JSONObject applyStatus(Account account, JSONObject req) {
        CaseRecord c = ownedCase(account, num(req, "CaseId"));
        if (c == null) return fail("证据不存在");
        String refusal = applyRefusal(account, c);
        return refusal == null ? ok("可以申请出证") : fail(refusal);
    }

    private String applyRefusal(Account account, CaseRecord c) {
        if (account.childUser ? !account.verifyName : account.status != 4) return "账号尚未完成认证";
        if (c.caseStatus != 2) return "网页取证未完成";
        return activeCret(c) == null ? null : "该证据已申请出证";
    }

    /** A confirmed application of the case that was not refused. */
    private Cret activeCret(CaseRecord c) {
        return find(crets, r -> r.caseId == c.id && r.confirmed && r.status != 2);
    }

    /** Materials, if any, are in a zip at FtpPath + DataPath + "/" + CaseID + ".zip". */
    private JSONObject applyCret(Account account, JSONObject req) throws IOException {
        CaseRecord c = ownedCase(account, num(req, "CaseID"));
        if (c == null) return fail("证据不存在");
        String refusal = applyRefusal(account, c);
        if (refusal != null) return fail(refusal);
        int notaryId = num(req, "NotarizationId");
        JSONObject office = findIn(offices, o -> findIn(((JSONObject) o).getJSONArray("Notaries"),
                n -> ((JSONObject) n).getIntValue("Pid") == notaryId) != null);
        if (office == null) return fail("公证员不存在");
        Cret cret = new Cret();
        cret.id = ++cretSeq;
        if (str(req, "DataPath") != null) {
            Path zip = sftpFile(str(req, "DataPath") + "/" + c.id + ".zip");
            if (!Files.isRegularFile(zip)) return fail("出证材料尚未上传");
            cret.materials.addAll(unzip(zip, "cret/" + cret.id + "/material"));
            String error = checkList(arr(req, "FileList"), cret.materials);
            if (error != null) return fail(error);
        }
        // An earlier application of this case that was never confirmed is replaced.
        crets.removeIf(r -> r.caseId == c.id && !r.confirmed);
        cret.accountId = account.id;
        cret.caseId = c.id;
        cret.caseNum = c.caseNum;
        cret.caseName = c.caseName;
        cret.caseType = c.caseType;
        cret.status = 1;
        cret.applyName = !isEmpty(account.company) ? account.company : account.trueName;
        cret.placeName = office.getString("Name");
        cret.notaryId = notaryId;
        cret.notaryName = findIn(office.getJSONArray("Notaries"),
                n -> ((JSONObject) n).getIntValue("Pid") == notaryId).getString("Name");
        cret.sendType = num(req, "SendType");
        cret.address = str(req, "Address");
        cret.reason = str(req, "Cause");
        cret.applyTime = new Date();
        crets.add(cret);
        return ok("申请成功").fluentPut("CretID", cret.id);
    }

    /** Writes the document of FileCaseType from the application as it stands, unsigned or signed. */
    private JSONObject cretFile(Account account, JSONObject req) throws IOException {
        Cret cret = ownedCret(account, num(req, "CretID"));
        if (cret == null) return fail("出证申请不存在");
        int type = num(req, "FileCaseType");
        String title = DOCUMENTS.get(type);
        if (title == null) return fail("文件类型错误");
        boolean signed = num(req, "IsSign") == 1;
        if (signed && cret.signature == null) return fail("文件尚未签署");
        String path = "cret/" + cret.id + "/" + type + (signed ? "-signed" : "") + ".pdf";
        List<String> lines = new ArrayList<>(Arrays.asList(title, "申请编号: " + cret.id, "证据名称: " + cret.caseName,
                "证据编号: " + cret.caseNum, "申请人: " + cret.applyName, "公证处: " + cret.placeName,
                "公证员: " + cret.notaryName, "申请时间: " + format(cret.applyTime, false),
                "领取方式: " + (cret.sendType == 2 ? "邮寄 " + cret.address : "自取"), "申请原因: " + cret.reason,
                "出证材料: " + cret.materials.stream().map(f -> f.fileName).collect(Collectors.joining(", "))));
        if (signed) lines.add("签署时间: " + format(cret.signTime, false));
        Files.createDirectories(files(path).getParent());
        Paper.pdf(files(path), lines, signed ? files(cret.signature) : null);
        JSONObject file = new JSONObject().fluentPut("FileName", title + (signed ? "(已签署)" : ""))
                .fluentPut("FileUrl", fileUrl(path));
        return ok("获取成功").fluentPut("FileList", new JSONArray(Collections.singletonList(file)));
    }

    private JSONObject signImage(Account account, JSONObject req) throws IOException {
        Cret cret = ownedCret(account, num(req, "CretID"));
        if (cret == null) return fail("出证申请不存在");
        byte[] image = image(str(req, "Baseimg"));
        if (image == null) return fail("签名图片无效");
        cret.signature = "cret/" + cret.id + "/sign-" + (++fileSeq) + (isPng(image) ? ".png" : ".jpg");
        write(cret.signature, image);
        cret.signedAt = cret.status;
        cret.signTime = new Date();
        return ok("签名已提交");
    }

    /** "1" confirms a new application, "5" closes added material (from 3), "7" an added record (from 6). */
    private JSONObject sureApplyCret(Account account, JSONObject req) {
        Cret cret = ownedCret(account, num(req, "CretID"));
        if (cret == null) return fail("出证申请不存在");
        if (cret.signedAt != cret.status) return fail("请先提交签名");
        String status = String.valueOf(str(req, "Status"));
        if (status.equals("1") && cret.status == 1 && !cret.confirmed) {
            cret.confirmed = true;
            return ok("申请已提交,请等待公证处受理");
        } else if (status.equals("5") && cret.status == 3) {
            cret.status = 5;
            return ok("补充材料已提交");
        } else if (status.equals("7") && cret.status == 6) {
            cret.status = 7;
            return ok("补充笔录已提交");
        }
        return fail("当前状态不能提交");
    }

    private JSONObject cretInfoList(Account account, JSONObject req) {
        String search = str(req, "SearchText");
        List<Cret> mine = crets.stream().filter(r -> r.accountId == account.id && r.confirmed
                && (contains(r.caseName, search) || contains(r.caseNum, search) || contains(r.notaryName, search)))
                .collect(Collectors.toList());
        JSONArray list = new JSONArray();
        int pages = pages(mine.size(), num(req, "PageSize"));
        for (Cret r : page(sorted(mine, Comparator.comparingInt(x -> x.id), req), req)) {
            list.add(new JSONObject().fluentPut("PageNum", pages).fluentPut("CretId", r.id).fluentPut("CaseName", r.caseName)
                    .fluentPut("CretStatus", r.status).fluentPut("NotaryName", r.notaryName).fluentPut("ApplyName", r.applyName)
                    .fluentPut("ApplyTime", format(r.applyTime, true)).fluentPut("CaseId", r.caseId)
                    .fluentPut("CaseType", r.caseType).fluentPut("CaseNum", r.caseNum).fluentPut("Cause", r.cause));
        }
        return ok("获取成功").fluentPut("CretInfoList", list);
    }

    /** Material asked for by the office (status 3), zipped at FtpPath + DataPath + "/" + CretID + ".zip". */
    private JSONObject addCretFile(Account account, JSONObject req) throws IOException {
        Cret cret = ownedCret(account, num(req, "CretID"));
        if (cret == null) return fail("出证申请不存在");
        if (cret.status != 3) return fail("当前状态无需补充材料");
        Path zip = sftpFile(str(req, "DataPath") + "/" + cret.id + ".zip");
        if (!Files.isRegularFile(zip)) return fail("补充材料尚未上传");
        List<CaseFile> added = unzip(zip, "cret/" + cret.id + "/material");
        String error = checkList(arr(req, "FileList"), added);
        if (error != null) return fail(error);
        cret.materials.addAll(added);
        return ok("提交成功");
    }

    // ---------------------------------------------------------------- helpers

    private CaseRecord ownedCase(Account account, int caseId) {
        return find(cases, c -> c.id == caseId && c.accountId == account.id);
    }

    private Cret ownedCret(Account account, int cretId) {
        return find(crets, c -> c.id == cretId && c.accountId == account.id);
    }

    /** Every FileName of the request's list must be in the zip, with its FileHash when given. */
    private static String checkList(JSONArray list, List<CaseFile> files) {
        for (Object item : list == null ? new JSONArray() : list) {
            String name = str((JSONObject) item, "FileName");
            String hash = str((JSONObject) item, "FileHash");
            CaseFile file = find(files, f -> f.fileName.equals(name));
            if (file == null || (hash != null && !hash.equalsIgnoreCase(file.fileHash))) return "文件不完整: " + name;
        }
        return null;
    }

    /** Unpacks a zip's files into dataDir/files/dir as "proofId.ext", one CaseFile each. */
    private List<CaseFile> unzip(Path zip, String dir) throws IOException {
        List<CaseFile> list = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(zip.toFile())) {
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                if (entry.isDirectory()) continue;
                CaseFile file = new CaseFile();
                file.proofId = ++fileSeq;
                file.fileName = entry.getName().substring(entry.getName().lastIndexOf('/') + 1);
                int dot = file.fileName.lastIndexOf('.');
                file.fileType = dot < 0 ? "" : file.fileName.substring(dot + 1).toLowerCase();
                file.path = dir + "/" + file.proofId + (file.fileType.isEmpty() ? "" : "." + file.fileType);
                file.operTime = new Date(entry.getTime() > 0 ? entry.getTime() : System.currentTimeMillis());
                Files.createDirectories(files(file.path).getParent());
                try (InputStream in = zipFile.getInputStream(entry)) {
                    Files.copy(in, files(file.path), StandardCopyOption.REPLACE_EXISTING);
                }
                file.fileSize = Files.size(files(file.path));
                file.fileHash = hex(digest(files(file.path)));
                list.add(file);
            }
        }
        return list;
    }

    /** A path the app named relative to FtpPath, in the SFTP root. */
    private Path sftpFile(String relative) {
        return sftpRoot.resolve((server.setting("czt.server.ftpPath") + relative).replaceFirst("^/+", ""));
    }

    private Path files(String path) {
        return dataDir.resolve("files").resolve(path);
    }

    private String fileUrl(String path) {
        return server.baseUrl() + "files/" + path;
    }

    private void write(String path, byte[] bytes) throws IOException {
        Files.createDirectories(files(path).getParent());
        Files.write(files(path), bytes);
    }

    private static void clear(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (java.util.stream.Stream<Path> walk = Files.walk(dir)) {
            for (Path path : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                if (!path.equals(dir)) Files.delete(path);
            }
        }
    }

    /** The bytes of a "data:image/…;base64,…" value (line breaks allowed), if they are an image. */
    private static byte[] image(String value) {
        if (value == null) return null;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(value.substring(value.indexOf(',') + 1));
            return ImageIO.read(new ByteArrayInputStream(bytes)) == null ? null : bytes;
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    private static boolean isPng(byte[] image) {
        return image.length > 4 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
    }

    /**
     * The plain text of a password the app sent through DecodeUtil.encryptAsDoNet (DES/CBC with
     * PasswordUtil's key and IV, then Base64), or null.
     */
    private String decrypt(String value) {
        if (value == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(
                    new DESKeySpec(server.setting("czt.server.desKey").getBytes(StandardCharsets.US_ASCII))),
                    new IvParameterSpec(server.setting("czt.server.desIv").getBytes(StandardCharsets.US_ASCII)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(Path file) throws IOException {
        try {
            return MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Two lower-case hex digits a byte, like the app's FileUtil.getSHA256 and DecodeUtil.encryptSHA1. */
    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", 255 & b));
        return text.toString();
    }

    /** The app parses yyyy-MM-dd'T'HH:mm:ss; CaseList shows its time as it comes. */
    private static String format(Date date, boolean parsed) {
        return new SimpleDateFormat(parsed ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** Ascending when OrderBy is "asc", otherwise newest first. */
    private static <T> List<T> sorted(List<T> list, Comparator<T> order, JSONObject req) {
        List<T> copy = new ArrayList<>(list);
        copy.sort("asc".equalsIgnoreCase(str(req, "OrderBy")) ? order : order.reversed());
        return copy;
    }

    /** PageIndex counts from 1; without a PageSize the whole list is one page. */
    private static <T> List<T> page(List<T> list, JSONObject req) {
        int size = num(req, "PageSize");
        if (size <= 0) return list;
        int from = (Math.max(num(req, "PageIndex"), 1) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + size, list.size()));
    }

    private static int pages(int count, int size) {
        return size <= 0 ? 1 : (count + size - 1) / size;
    }

    private static boolean contains(String text, String search) {
        return isEmpty(search) || (text != null && text.toLowerCase().contains(search.trim().toLowerCase()));
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        for (T item : list) if (test.test(item)) return item;
        return null;
    }

    private static JSONObject findIn(JSONArray list, Predicate<Object> test) {
        for (Object item : list) if (test.test(item)) return (JSONObject) item;
        return null;
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = ServerState.class.getResourceAsStream("/czt-server/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A request value by key, ignoring the key's case (fastjson builds differ in it). */
    private static Object get(JSONObject req, String key) {
        if (req == null) return null;
        if (req.containsKey(key)) return req.get(key);
        for (Map.Entry<String, Object> entry : req.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) return entry.getValue();
        }
        return null;
    }

    private static String str(JSONObject req, String key) {
        Object value = get(req, key);
        return value == null ? null : value.toString();
    }

    private static int num(JSONObject req, String key) {
        return number(String.valueOf(get(req, key)));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject obj(JSONObject req, String key) {
        Object value = get(req, key);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    private static JSONArray arr(JSONObject req, String key) {
        Object value = get(req, key);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    static JSONObject ok(String message) {
        return new JSONObject().fluentPut("Result", 1).fluentPut("Message", message);
    }

    static JSONObject fail(String message) {
        return new JSONObject().fluentPut("Result", 0).fluentPut("Message", message);
    }
}
