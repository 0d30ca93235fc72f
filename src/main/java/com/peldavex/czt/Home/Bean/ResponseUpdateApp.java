/*
 * Holds a response made of an integer Result, a Message and one Data record describing an app
 * version. The record has IsUpdate and ForceUpdate ints, AppUrl, NewVersion and OutVersion
 * strings, and a Content text. Both levels override toString, so the whole response, nested record
 * included, prints on one line; neither class is Serializable.
 */
package com.peldavex.czt.Home.Bean;

public class ResponseUpdateApp {

    private int Result;
    private String Message;
    /**
     * Null until setData is called; in that case toString prints Data=null instead of failing.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    @Override
    public String toString() {
        return "ResponseUpdateApp{" +
                "Result=" + Result +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                '}';
    }

    public static class DataBean {

        /**
         * IsUpdate and ForceUpdate are ints rather than booleans, so any integer the caller sets
         * is kept as is; this class does not limit them to 0 and 1.
         */
        private int IsUpdate;
        private String AppUrl;
        private String NewVersion;
        private int ForceUpdate;
        private String Content;
        private String OutVersion;

        public String getOutVersion() {
            return OutVersion;
        }

        public void setOutVersion(String OutVersion) {
            this.OutVersion = OutVersion;
        }

        public String getNewVersion() {
            return NewVersion;
        }

        public void setNewVersion(String NewVersion) {
            this.NewVersion = NewVersion;
        }

        public int getForceUpdate() {
            return ForceUpdate;
        }

        public void setForceUpdate(int ForceUpdate) {
            this.ForceUpdate = ForceUpdate;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getIsUpdate() {
            return IsUpdate;
        }

        public void setIsUpdate(int IsUpdate) {
            this.IsUpdate = IsUpdate;
        }

        public String getAppUrl() {
            return AppUrl;
        }

        public void setAppUrl(String AppUrl) {
            this.AppUrl = AppUrl;
        }

        /**
         * The strings are quoted and the two ints are not, so a record prints like IsUpdate=1,
         * AppUrl='...', NewVersion='2.0', ForceUpdate=0.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "IsUpdate=" + IsUpdate +
                    ", AppUrl='" + AppUrl + '\'' +
                    ", NewVersion='" + NewVersion + '\'' +
                    ", ForceUpdate=" + ForceUpdate +
                    ", Content='" + Content + '\'' +
                    ", OutVersion='" + OutVersion + '\'' +
                    '}';
        }
    }
}
