/*
 * Request body for completing a company profile: a token and data path at the top, and a Data
 * object that nests a company section (ComInfoBean) and a contact-person section
 * (ContactInfoBean). Every sent field is mapped to an explicit capitalised key with @JSONField.
 * Each nested section also keeps three path strings marked serialize=false, so they never reach
 * the JSON. The two section classes implement Serializable, and because the path fields are not
 * transient they still survive Java serialization.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

import java.io.Serializable;

/**
 * Only ComInfoBean and ContactInfoBean below declare Serializable; this class and DataBean do not
 * declare it themselves.
 */
public class RequestUserDataPerfection extends BaseBean{

    @JSONField(name = "Token")
    private String Token;             //	string	用户token
    @JSONField(name = "DataPath")
    private String DataPath;             //	string	文件路径

    /**
     * Holds the object written under the Data key; it starts null, so getData() returns null until
     * setData has been called, and the sections cannot be filled through it before then.
     */
    @JSONField(name = "Data")
    private DataBean Data;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getDataPath() {
        return DataPath;
    }

    public void setDataPath(String dataPath) {
        DataPath = dataPath;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    /**
     * Static holder pairing exactly one company section with one contact section.
     */
    public static class DataBean {

        /**
         * Written under the ComInfo key; while it is null, fastjson's default output leaves the
         * company section out of Data.
         */
        @JSONField(name = "ComInfo")
        private ComInfoBean ComInfo;
        /**
         * Written under the ContactInfo key; a null value drops the contact section the same way.
         */
        @JSONField(name = "ContactInfo")
        private ContactInfoBean ContactInfo;

        public ComInfoBean getComInfo() {
            return ComInfo;
        }

        public void setComInfo(ComInfoBean comInfo) {
            ComInfo = comInfo;
        }

        public ContactInfoBean getContactInfo() {
            return ContactInfo;
        }

        public void setContactInfo(ContactInfoBean contactInfo) {
            ContactInfo = contactInfo;
        }

        /**
         * Company section: the eight String fields from Company to License are sent, each under
         * its own key, and path1 to path3 are kept out.
         */
        public static class ComInfoBean implements Serializable{

            @JSONField(name = "Company")
            private String Company;             //	string	公司名称
            @JSONField(name = "Legalperson")
            private String Legalperson;             //	string	法人姓名
            @JSONField(name = "Legalpersonid")
            private String Legalpersonid;             //	string	法人身份证号
            @JSONField(name = "Legalpersonphone")
            private String Legalpersonphone;             //	string	法人手机号
            @JSONField(name = "Address")
            private String Address;             //	string	公司地址
            /**
             * IDCardOne, IDCardTwo and License are plain Strings; nothing here encodes or
             * validates their content.
             */
            @JSONField(name = "IDCardOne")
            private String IDCardOne;             //	string	法人身份证正面
            @JSONField(name = "IDCardTwo")
            private String IDCardTwo;             //	string	法人身份证反面
            @JSONField(name = "License")
            private String License;             //	string	营业执照

            /**
             * serialize=false drops this field from fastjson output, so it stays on the client
             * side; it is not transient, so Java serialization still carries it.
             */
            @JSONField(serialize = false)
            private String path1;
            @JSONField(serialize = false)
            private String path2;
            @JSONField(serialize = false)
            private String path3;

            public String getPath1() {
                return path1;
            }

            /**
             * Stores the value with no check; path1, path2 and path3 are independent, and nothing
             * here links them to IDCardOne, IDCardTwo or License.
             */
            public void setPath1(String path1) {
                this.path1 = path1;
            }

            public String getPath2() {
                return path2;
            }

            public void setPath2(String path2) {
                this.path2 = path2;
            }

            public String getPath3() {
                return path3;
            }

            public void setPath3(String path3) {
                this.path3 = path3;
            }

            public String getCompany() {
                return Company;
            }

            public void setCompany(String company) {
                Company = company;
            }

            public String getLegalperson() {
                return Legalperson;
            }

            public void setLegalperson(String legalperson) {
                Legalperson = legalperson;
            }

            public String getLegalpersonid() {
                return Legalpersonid;
            }

            public void setLegalpersonid(String legalpersonid) {
                Legalpersonid = legalpersonid;
            }

            public String getLegalpersonphone() {
                return Legalpersonphone;
            }

            public void setLegalpersonphone(String legalpersonphone) {
                Legalpersonphone = legalpersonphone;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String address) {
                Address = address;
            }

            public String getIDCardOne() {
                return IDCardOne;
            }

            /**
             * The parameter has the same name as the field, so the explicit this. is needed;
             * without it the parameter would be assigned to itself and the field would stay
             * unchanged.
             */
            public void setIDCardOne(String IDCardOne) {
                this.IDCardOne = IDCardOne;
            }

            public String getIDCardTwo() {
                return IDCardTwo;
            }

            public void setIDCardTwo(String IDCardTwo) {
                this.IDCardTwo = IDCardTwo;
            }

            public String getLicense() {
                return License;
            }

            public void setLicense(String license) {
                License = license;
            }
        }

        public static class ContactInfoBean implements Serializable{

            @JSONField(name = "Contacts")
            private String Contacts;             //	String	联系人姓名
            @JSONField(name = "ContactsPhone")
            private String ContactsPhone;             //	String	联系人手机
            @JSONField(name = "ContactsId")
            private String ContactsId;             //	String	联系人身份证号
            /**
             * ContactsCardOne, ContactsCardTwo and ContactsFile are plain Strings with no format
             * checks here.
             */
            @JSONField(name = "ContactsCardOne")
            private String ContactsCardOne;             //	String	联系人身份证正面
            @JSONField(name = "ContactsCardTwo")
            private String ContactsCardTwo;             //	String	联系人身份证反面
            @JSONField(name = "ContactsFile")
            private String ContactsFile;             //	String	联系人委托书原件
            /**
             * Same rule as ComInfoBean.path1: absent from the JSON output, present in Java
             * serialization.
             */
            @JSONField(serialize = false)
            private String path1;
            @JSONField(serialize = false)
            private String path2;
            @JSONField(serialize = false)
            private String path3;

            public String getPath1() {
                return path1;
            }

            /**
             * Stores the value as given; the three contact path fields are separate from the
             * company ones, so setting one section never touches the other.
             */
            public void setPath1(String path1) {
                this.path1 = path1;
            }

            public String getPath2() {
                return path2;
            }

            public void setPath2(String path2) {
                this.path2 = path2;
            }

            public String getPath3() {
                return path3;
            }

            public void setPath3(String path3) {
                this.path3 = path3;
            }

            public String getContacts() {
                return Contacts;
            }

            public void setContacts(String contacts) {
                Contacts = contacts;
            }

            public String getContactsPhone() {
                return ContactsPhone;
            }

            public void setContactsPhone(String contactsPhone) {
                ContactsPhone = contactsPhone;
            }

            public String getContactsId() {
                return ContactsId;
            }

            public void setContactsId(String contactsId) {
                ContactsId = contactsId;
            }

            public String getContactsCardOne() {
                return ContactsCardOne;
            }

            public void setContactsCardOne(String contactsCardOne) {
                ContactsCardOne = contactsCardOne;
            }

            public String getContactsCardTwo() {
                return ContactsCardTwo;
            }

            public void setContactsCardTwo(String contactsCardTwo) {
                ContactsCardTwo = contactsCardTwo;
            }

            public String getContactsFile() {
                return ContactsFile;
            }

            public void setContactsFile(String contactsFile) {
                ContactsFile = contactsFile;
            }
        }
    }
}
