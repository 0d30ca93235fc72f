/*
 * Holds a response with an integer Result, a Message and one nested record. The record has a
 * company name, an address, a Legalperson and a Contacts entry (each with an id string and a
 * phone), four ID-card side strings, a BusinessLicense and a UnitCertificate string, a remark, and
 * two int keys, ID and UserID. Both classes are Serializable and the record hangs off the outer
 * object, so the whole response can be put in a Bundle as one value. Accessors check nothing:
 * nulls pass through and unset ints read as 0.
 */
package com.peldavex.czt.Home.Bean;

import java.io.Serializable;

public class ResponseLegalPersonInfo implements Serializable {

    private int Result;
    private String Message;
    /**
     * Null until setLegalpersonInfo is called, so callers reading the record's fields have to
     * check it first.
     */
    private LegalpersonInfoBean legalpersonInfo;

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

    public LegalpersonInfoBean getLegalpersonInfo() {
        return legalpersonInfo;
    }

    public void setLegalpersonInfo(LegalpersonInfoBean legalpersonInfo) {
        this.legalpersonInfo = legalpersonInfo;
    }

    /**
     * Must stay Serializable: serializing the outer object writes this field too, and Java
     * serialization throws NotSerializableException on a non-null field whose class is not
     * Serializable.
     */
    public static class LegalpersonInfoBean implements Serializable{

        /**
         * ID and UserID are independent int fields; nothing here ties one to the other, and both
         * read 0 until set.
         */
        private int ID;
        private String Company;
        private String Legalperson;
        /**
         * Id values are Strings, so leading zeros and letters survive unchanged, which an int
         * field would not allow.
         */
        private String Legalpersonid;
        private String Contacts;
        private String ContactsId;
        /**
         * Phone numbers are Strings as well, which keeps leading zeros and a plus sign intact.
         */
        private String Contactsphone;
        private String Address;
        private String Legalpersonphone;
        /**
         * The four ID-card side fields, BusinessLicense and UnitCertificate are plain Strings;
         * this class gives no hint whether they hold a path, a URL or encoded data.
         */
        private String LegalIDCardFrontSide;
        private String LegalIDCardReverseSide;
        private String ContactsIDCardFrontSide;
        private String ContactsIDCardReverseSide;
        private String BusinessLicense;
        private String UnitCertificate;
        /**
         * ReMark has a capital M and its accessors follow that spelling as getReMark and
         * setReMark, so renaming the field means renaming them to match.
         */
        private String ReMark;
        private int UserID;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getLegalperson() {
            return Legalperson;
        }

        public void setLegalperson(String Legalperson) {
            this.Legalperson = Legalperson;
        }

        public String getLegalpersonid() {
            return Legalpersonid;
        }

        public void setLegalpersonid(String Legalpersonid) {
            this.Legalpersonid = Legalpersonid;
        }

        public String getContacts() {
            return Contacts;
        }

        public void setContacts(String Contacts) {
            this.Contacts = Contacts;
        }

        public String getContactsId() {
            return ContactsId;
        }

        public void setContactsId(String ContactsId) {
            this.ContactsId = ContactsId;
        }

        public String getContactsphone() {
            return Contactsphone;
        }

        public void setContactsphone(String Contactsphone) {
            this.Contactsphone = Contactsphone;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getLegalpersonphone() {
            return Legalpersonphone;
        }

        public void setLegalpersonphone(String Legalpersonphone) {
            this.Legalpersonphone = Legalpersonphone;
        }

        public String getLegalIDCardFrontSide() {
            return LegalIDCardFrontSide;
        }

        public void setLegalIDCardFrontSide(String LegalIDCardFrontSide) {
            this.LegalIDCardFrontSide = LegalIDCardFrontSide;
        }

        public String getLegalIDCardReverseSide() {
            return LegalIDCardReverseSide;
        }

        public void setLegalIDCardReverseSide(String LegalIDCardReverseSide) {
            this.LegalIDCardReverseSide = LegalIDCardReverseSide;
        }

        public String getContactsIDCardFrontSide() {
            return ContactsIDCardFrontSide;
        }

        public void setContactsIDCardFrontSide(String ContactsIDCardFrontSide) {
            this.ContactsIDCardFrontSide = ContactsIDCardFrontSide;
        }

        public String getContactsIDCardReverseSide() {
            return ContactsIDCardReverseSide;
        }

        public void setContactsIDCardReverseSide(String ContactsIDCardReverseSide) {
            this.ContactsIDCardReverseSide = ContactsIDCardReverseSide;
        }

        public String getBusinessLicense() {
            return BusinessLicense;
        }

        public void setBusinessLicense(String BusinessLicense) {
            this.BusinessLicense = BusinessLicense;
        }

        public String getUnitCertificate() {
            return UnitCertificate;
        }

        public void setUnitCertificate(String UnitCertificate) {
            this.UnitCertificate = UnitCertificate;
        }

        public String getReMark() {
            return ReMark;
        }

        public void setReMark(String ReMark) {
            this.ReMark = ReMark;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }
    }
}
