/*
 * Reply of the user lookup: a result code, a message and a list of entries. Each entry is also an
 * item of a wheel picker, which gets its display text through IPickerViewData.
 */
package com.peldavex.czt.Home.Bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Notary offices (asked with Pid 0) or the notaries of one office (asked with the office's Pid).
 */
public class ResponseGZCUser {

    /**
     * Result 1 marks success, the same test HttpUtils.sendPost applies before handing over the
     * reply.
     */
    private int Result;
    private String Message;
    /**
     * This field stays null when the reply holds no list, so callers check it before iterating.
     */
    private List<UserListBean> UserList;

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

    public List<UserListBean> getUserList() {
        return UserList;
    }

    public void setUserList(List<UserListBean> UserList) {
        this.UserList = UserList;
    }

    /**
     * Shown in the picker by its Name.
     */
    public static class UserListBean implements IPickerViewData {

        private int Pid;
        private String Name;
        private String Place;
        private String Mobile;

        public int getPid() {
            return Pid;
        }

        public void setPid(int Pid) {
            this.Pid = Pid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPlace() {
            return Place;
        }

        public void setPlace(String Place) {
            this.Place = Place;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        /**
         * Returns Name unchanged, so an entry with no name gives the picker a null text for that
         * row.
         */
        @Override
        public String getPickerViewText() {
            return Name;
        }
    }
}
