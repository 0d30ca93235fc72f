/*
 * Carries the login reply: Result and Message describe the outcome and UserData the account, each
 * kept in a field with a getter and setter so that fastjson's parseObject, which LoginModel uses
 * on the reply text, can fill it. The nested UserDataBean holds the account's identity,
 * verification state, storage figures and the Ftp* and Face* settings as plain get/set pairs.
 * Nothing here checks a value or supplies a default beyond Java's own zero, false and null, so a
 * key missing from the reply simply leaves its field at that default.
 */
package com.peldavex.czt.Login.Bean;

/**
 * Reply to the login. UserData is the account the app keeps (DataUtil stores it, the SFTP uploads
 * read the Ftp* settings from it).
 */
public class LoginResponse {

    /**
     * Outcome code of the reply; it stays 0 when the JSON has no Result key, because an int field
     * starts at zero.
     */
    private int Result;
    private String Message;
    /**
     * Null when the reply has no UserData object, so a caller must check it before reading any
     * account field.
     */
    private UserDataBean UserData;

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public UserDataBean getUserData() {
        return UserData;
    }

    public void setUserData(UserDataBean UserData) {
        this.UserData = UserData;
    }

    /**
     * Static, so it can be created without an enclosing LoginResponse, both by the parser and by
     * code that keeps only the account.
     */
    public static class UserDataBean {

        /**
         * Read back by LoginModel.uploadAvatar and sent as the request's Token field.
         */
        private String Token;
        private int ID;
        private String UserName;
        private String TrueName;
        /**
         * ScanActivity passes IdCard and TrueName, together with the QR code's text, to the face
         * check.
         */
        private String IdCard;
        private String Mobile;
        private String Company;
        private int CompanyID;
        /**
         * 4 verified; 1 under review; 3 material to add (Remark says what); other values: not yet filled in.
         */
        private int Status;
        private String Remark;
        /**
         * The getters for IsChildUser and VerifyName start with "get" while VerifyEmail's starts
         * with "is". Bean-based JSON mapping derives the property name from either form, so
         * renaming one of these accessors changes the key it is read or written under.
         */
        private boolean IsChildUser;
        private boolean VerifyName;
        private boolean VerifyEmail;
        /**
         * An int rather than a boolean, so it holds whatever number the reply sends.
         */
        private int IsChangePwd;
        private String UserImg;
        /**
         * SumSpace and OccupySpace are long, so figures beyond Integer.MAX_VALUE (2147483647) fit
         * without overflow.
         */
        private long SumSpace;
        private long OccupySpace;
        private String FtpIp;
        /**
         * Text, parsed to a number when the SFTP session is opened.
         */
        private String FtpPort;
        private String FtpUser;
        private String FtpPwd;
        /**
         * Absolute remote folder ending in "/"; every remote path is appended to it.
         */
        private String FtpPath;
        private String FaceUrl;
        private String FaceUser;
        private String FacePwd;

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        public String getIdCard() {
            return IdCard;
        }

        public void setIdCard(String IdCard) {
            this.IdCard = IdCard;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public int getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(int CompanyID) {
            this.CompanyID = CompanyID;
        }

        /**
         * An absent Status stays 0, which falls under "not yet filled in" in the rule on the
         * field.
         */
        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public boolean getIsChildUser() {
            return IsChildUser;
        }

        public void setIsChildUser(boolean IsChildUser) {
            this.IsChildUser = IsChildUser;
        }

        public boolean getVerifyName() {
            return VerifyName;
        }

        public void setVerifyName(boolean VerifyName) {
            this.VerifyName = VerifyName;
        }

        public boolean isVerifyEmail() {
            return VerifyEmail;
        }

        public void setVerifyEmail(boolean VerifyEmail) {
            this.VerifyEmail = VerifyEmail;
        }

        public int getIsChangePwd() {
            return IsChangePwd;
        }

        public void setIsChangePwd(int IsChangePwd) {
            this.IsChangePwd = IsChangePwd;
        }

        public String getUserImg() {
            return UserImg;
        }

        public void setUserImg(String UserImg) {
            this.UserImg = UserImg;
        }

        public long getSumSpace() {
            return SumSpace;
        }

        public void setSumSpace(long SumSpace) {
            this.SumSpace = SumSpace;
        }

        public long getOccupySpace() {
            return OccupySpace;
        }

        public void setOccupySpace(long OccupySpace) {
            this.OccupySpace = OccupySpace;
        }

        public String getFtpIp() {
            return FtpIp;
        }

        public void setFtpIp(String FtpIp) {
            this.FtpIp = FtpIp;
        }

        /**
         * Returns the raw text: a blank or non-numeric value passes through unchanged and only
         * fails when it is parsed.
         */
        public String getFtpPort() {
            return FtpPort;
        }

        public void setFtpPort(String FtpPort) {
            this.FtpPort = FtpPort;
        }

        public String getFtpUser() {
            return FtpUser;
        }

        public void setFtpUser(String FtpUser) {
            this.FtpUser = FtpUser;
        }

        public String getFtpPwd() {
            return FtpPwd;
        }

        public void setFtpPwd(String FtpPwd) {
            this.FtpPwd = FtpPwd;
        }

        /**
         * Returned as stored; nothing here checks the trailing "/" that the appended remote paths
         * rely on.
         */
        public String getFtpPath() {
            return FtpPath;
        }

        public void setFtpPath(String FtpPath) {
            this.FtpPath = FtpPath;
        }

        public String getFaceUrl() {
            return FaceUrl;
        }

        public void setFaceUrl(String FaceUrl) {
            this.FaceUrl = FaceUrl;
        }

        public String getFaceUser() {
            return FaceUser;
        }

        public void setFaceUser(String FaceUser) {
            this.FaceUser = FaceUser;
        }

        public String getFacePwd() {
            return FacePwd;
        }

        public void setFacePwd(String FacePwd) {
            this.FacePwd = FacePwd;
        }
    }
}
