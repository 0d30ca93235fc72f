/*
 * Stores the logged-in user's profile and several app settings in Android SharedPreferences, and
 * adds small helpers for filtering input and sorting file extensions into types. saveUser writes
 * every profile field to the "USER" store and getUser reads them back. Tokens, FTP login details,
 * ID card and real name pass through DecodeUtil.encryptAsDoNet on the way in and decryptDoNet on
 * the way out, so both directions need the same key and IV. Methods that take no Context use the
 * static BaseApplication.context, which must be set before they run. The "LU" store keeps only the
 * last user name, apart from the "USER" store that clearUser empties, and the "Feature" and
 * "Privacy" stores hold one flag each.
 */
package com.peldavex.czt.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Login.Bean.LoginResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理各种数据的工具
 *
 */
public class DataUtil {

    /**
     * Name of the SharedPreferences file that holds the profile, status, Wi-Fi sync, gesture and
     * backup-path entries. clearUser empties exactly this file.
     */
    private static String spName="USER";

    /**
     * 保存用户数据
     *
     * @param context
     * @param loginResponse
     */
    public static void saveUser(Context context, LoginResponse loginResponse) {
        // Each key written here must match the key getUser reads. Token, FtpUser, FtpPwd, FtpIp,
        // FtpPort, IdCard and TrueName are stored encrypted, and every other value is stored as
        // given.
        SharedPreferences.Editor editor = context.getSharedPreferences(spName,
                context.MODE_PRIVATE).edit();
        // encryptAsDoNet returns "" for null or empty input, so a missing token is stored as ""
        // and getUser turns it back into "".
        editor.putString("Token",DecodeUtil.encryptAsDoNet(loginResponse.getUserData().getToken()));
        editor.putInt("ID", loginResponse.getUserData().getID());
        editor.putLong("SumSpace", loginResponse.getUserData().getSumSpace());
        editor.putLong("OccupySpace", loginResponse.getUserData().getOccupySpace());
        editor.putBoolean("VerifyName", loginResponse.getUserData().getVerifyName());
        editor.putBoolean("VerifyEmail", loginResponse.getUserData().isVerifyEmail());
        editor.putString("FtpUser",DecodeUtil.encryptAsDoNet(loginResponse.getUserData().getFtpUser()));
        editor.putString("FtpPwd", DecodeUtil.encryptAsDoNet(loginResponse.getUserData().getFtpPwd()));
        editor.putString("FtpIp", DecodeUtil.encryptAsDoNet(loginResponse.getUserData().getFtpIp()));
        editor.putString("FtpPort", DecodeUtil.encryptAsDoNet(loginResponse.getUserData().getFtpPort()));
        // Unlike the FTP login fields above, FtpPath is stored unencrypted, and getUser reads it
        // back without decrypting.
        editor.putString("FtpPath", loginResponse.getUserData().getFtpPath());
        editor.putInt("Status", loginResponse.getUserData().getStatus());
        editor.putString("Company", loginResponse.getUserData().getCompany());
        editor.putInt("IsChangePwd", loginResponse.getUserData().getIsChangePwd());
        editor.putString("IdCard", DecodeUtil.encryptAsDoNet(loginResponse.getUserData().getIdCard()));
        editor.putString("TrueName", DecodeUtil.encryptAsDoNet(loginResponse.getUserData().getTrueName()));
        editor.putString("FaceUrl", loginResponse.getUserData().getFaceUrl());
        editor.putString("FaceUser",loginResponse.getUserData().getFaceUser());
        editor.putString("FacePwd", loginResponse.getUserData().getFacePwd());
        editor.putBoolean("IsChildUser", loginResponse.getUserData().getIsChildUser());
        // UserName is written here and again to the separate "LU" store below.
        editor.putString("UserName",loginResponse.getUserData().getUserName());
        editor.putString("Mobile",loginResponse.getUserData().getMobile());
        editor.putInt("CompanyID",loginResponse.getUserData().getCompanyID());
        // The bean's UserImg value is stored under the key UserAvatar, the same key that
        // uploadAvatar later overwrites.
        editor.putString("UserAvatar",loginResponse.getUserData().getUserImg());
        // commit writes synchronously before returning, so a getUser call right after sees the new
        // values.
        editor.commit();

        // The last user name goes into its own "LU" store, so getLastUserName still returns it
        // after clearUser has emptied the "USER" store.
        SharedPreferences.Editor lastUserEditor = context.getSharedPreferences("LU",
                context.MODE_PRIVATE).edit();
        lastUserEditor.putString("UserName",loginResponse.getUserData().getUserName());
        lastUserEditor.commit();
    }

    /**
     * Rebuilds a user bean from the "USER" store. When nothing was saved, or after clearUser,
     * every string field is "", every number 0 and every flag false, because the defaults are
     * empty and decryptDoNet maps "" to "". A stored value that fails to decrypt also comes back
     * as "", because decryptDoNet catches the error.
     */
    public static LoginResponse.UserDataBean getUser(Context context) {
        LoginResponse.UserDataBean userDataBean = new LoginResponse.UserDataBean();
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        userDataBean.setToken(DecodeUtil.decryptDoNet(sharedPreferences.getString("Token", "")));
        userDataBean.setID(sharedPreferences.getInt("ID", 0));
        userDataBean.setIsChildUser(sharedPreferences.getBoolean("IsChildUser", false));
        userDataBean.setOccupySpace(sharedPreferences.getLong("OccupySpace", 0));
        userDataBean.setSumSpace(sharedPreferences.getLong("SumSpace", 0));
        userDataBean.setVerifyName(sharedPreferences.getBoolean("VerifyName", false));
        userDataBean.setVerifyEmail(sharedPreferences.getBoolean("VerifyEmail", false));
        userDataBean.setFtpPwd(DecodeUtil.decryptDoNet(sharedPreferences.getString("FtpPwd", "")));
        userDataBean.setFtpUser(DecodeUtil.decryptDoNet(sharedPreferences.getString("FtpUser", "")));
        userDataBean.setFtpIp(DecodeUtil.decryptDoNet(sharedPreferences.getString("FtpIp", "")));
        userDataBean.setFtpPort(DecodeUtil.decryptDoNet(sharedPreferences.getString("FtpPort", "")));
        userDataBean.setFtpPath(sharedPreferences.getString("FtpPath", ""));
        userDataBean.setUserName(sharedPreferences.getString("UserName", ""));
        userDataBean.setStatus(sharedPreferences.getInt("Status", 0));
        userDataBean.setCompany(sharedPreferences.getString("Company", ""));
        userDataBean.setIdCard(DecodeUtil.decryptDoNet(sharedPreferences.getString("IdCard", "")));
        userDataBean.setIsChangePwd(sharedPreferences.getInt("IsChangePwd", 0));
        userDataBean.setTrueName(DecodeUtil.decryptDoNet(sharedPreferences.getString("TrueName", "")));
        userDataBean.setFaceUrl(sharedPreferences.getString("FaceUrl", ""));
        userDataBean.setFaceUser(sharedPreferences.getString("FaceUser",""));
        userDataBean.setFacePwd(sharedPreferences.getString("FacePwd", ""));
        userDataBean.setMobile(sharedPreferences.getString("Mobile",""));
        userDataBean.setCompanyID(sharedPreferences.getInt("CompanyID",0));
        // Reads the UserAvatar key, written by saveUser and uploadAvatar, into the bean's UserImg
        // field.
        userDataBean.setUserImg(sharedPreferences.getString("UserAvatar",""));
        return userDataBean;
    }

    /**
     * 上传头像后保存头像URL
     * @param context
     * @param url
     */
    public static void uploadAvatar(Context context, String url){
        // Only the UserAvatar entry is put into this edit, so the rest of the saved profile keeps
        // its values.
        SharedPreferences.Editor editor = context.getSharedPreferences(spName,
                context.MODE_PRIVATE).edit();
        editor.putString("UserAvatar",url);
        editor.commit();
    }
    /**
     * Overwrites the Status entry that isVerify and getUser read. It works without a caller
     * Context but needs BaseApplication.context set.
     */
    public static void saveStatus(int status){
        SharedPreferences.Editor editor=BaseApplication.context.
                getSharedPreferences(spName,BaseApplication.context.MODE_PRIVATE).edit();
        editor.putInt("Status",status);
        editor.commit();
    }
    /**
     * Sets IsChangePwd to 1. In this class the value changes again only through saveUser, which
     * stores the bean's value, or through clearUser.
     */
    public static void saveChangePWD(){
        SharedPreferences.Editor editor=BaseApplication.context.
                getSharedPreferences(spName,BaseApplication.context.MODE_PRIVATE).edit();
        editor.putInt("IsChangePwd",1);
        editor.commit();
    }

    /**
     * Stores the ID card and true name encrypted, as saveUser does, and also updates the in-memory
     * bean from BaseApplication.getUserData, so code reading that bean sees the new values without
     * reloading.
     */
    public static void saveIDcardAndName(String idcard,String trueName){
        SharedPreferences.Editor editor=BaseApplication.context.
                getSharedPreferences(spName,BaseApplication.context.MODE_PRIVATE).edit();
        editor.putString("IdCard",DecodeUtil.encryptAsDoNet(idcard));
        editor.putString("TrueName",DecodeUtil.encryptAsDoNet(trueName));
        // The in-memory bean gets the plain strings while the store gets ciphertext, which matches
        // what getUser would return after decrypting.
        BaseApplication.getUserData().setIdCard(idcard);
        BaseApplication.getUserData().setTrueName(trueName);

        editor.commit();
    }
    /**
     * Returns 0 when IsChangePwd was never stored or after clearUser.
     */
    public static int getChangePWD(){
        SharedPreferences sharedPreferences=BaseApplication.context.
                getSharedPreferences(spName,BaseApplication.context.MODE_PRIVATE);
        return sharedPreferences.getInt("IsChangePwd",0);
    }
    /**
     * Reads from the "LU" store, which clearUser does not touch. Returns "" if no user has ever
     * been saved.
     */
    public static String getLastUserName(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("LU", Context.MODE_PRIVATE);
        return sharedPreferences.getString("UserName","");
    }
    /**
     * Sets the single isShow flag in the "Feature" store to true. No method here sets it back, and
     * clearUser does not reach this store.
     */
    public static void setShowFeature(){
        SharedPreferences.Editor editor =BaseApplication.context.getSharedPreferences("Feature",
                BaseApplication.context.MODE_PRIVATE).edit();
        editor.putBoolean("isShow",true);
        editor.commit();
    }

    /**
     * Returns false until setShowFeature has been called once.
     */
    public static boolean getShowFeature(){
        SharedPreferences sharedPreferences=BaseApplication.context.getSharedPreferences("Feature",BaseApplication.context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isShow",false);
    }
    /**
     * Reads the isRead flag from the "Privacy" store. It is false until saveIsRead(true) runs.
     */
    public static boolean getIsRead(){
        SharedPreferences sharedPreferences =BaseApplication.context.getSharedPreferences("Privacy",
                BaseApplication.context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isRead",false);
    }
    public static void saveIsRead(boolean isRead){
        SharedPreferences.Editor editor =BaseApplication.context.getSharedPreferences("Privacy",
                BaseApplication.context.MODE_PRIVATE).edit();
        editor.putBoolean("isRead",isRead);
        editor.commit();
    }
    /**
     * 判断实名在还是未实名
     * @return
     */
    public static int isVerify(Context context){
        // Returns the raw Status integer saved by saveUser or saveStatus, not a boolean, and 0
        // when it is absent.
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("Status",0);
    }


    /**
     * Stores the Wi-Fi sync switch under the key spelled "WifeUpdate". getWifiUpdate reads the
     * same spelling, so the two must be changed together.
     */
    public static void saveWifeUpdate(boolean isChoose){
        SharedPreferences.Editor editor =BaseApplication.context.getSharedPreferences(spName,
                BaseApplication.context.MODE_PRIVATE).edit();
        editor.putBoolean("WifeUpdate",isChoose);
        editor.commit();
    }

    /**
     * The switch lives in the "USER" store, so clearUser resets it to its false default.
     */
    public static void saveUseGesture(boolean isChoose){
        SharedPreferences.Editor editor =BaseApplication.context.getSharedPreferences(spName,
                BaseApplication.context.MODE_PRIVATE).edit();
        editor.putBoolean("UseGesture",isChoose);
        editor.commit();
    }

    /**
     * 是否打开wifi自动同步开关
     * @return
     */
    public static  boolean getWifiUpdate(){
        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // The key must stay "WifeUpdate" to match saveWifeUpdate.
        return sharedPreferences.getBoolean("WifeUpdate", false);
    }

    /**
     * 手势开关
     * @return
     */
    public static boolean getUseGesture(){
        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("UseGesture", false);
    }

    /**
     * 获取自动备份时的本地路径
     */

    public static String getChoosePath(){
        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Falls back to the root of external storage when no path was saved, so a fresh install or
        // a call after clearUser yields that directory rather than null.
        return sharedPreferences.getString("ChoosePath", Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static void saveChoosePath(String path){
        SharedPreferences.Editor editor =BaseApplication.context.getSharedPreferences(spName,
                BaseApplication.context.MODE_PRIVATE).edit();
        editor.putString("ChoosePath",path);
        editor.commit();
    }

    /**
     * 清除sp缓存的数据
     */
    public static void clearUser() {
        // SPUtils from utilcode clears the same "USER" file used by the SharedPreferences calls
        // above. The "LU", "Feature" and "Privacy" stores keep their values.
        SPUtils.getInstance(spName, Context.MODE_PRIVATE).clear();
    }

    /**
     * 判断是否含有正则表达式字符
     *
     * @param str
     * @return
     */
    public static boolean isContainRegex(String str) {
        // The brackets form one character class, so the pattern matches a space, '|', '%', '/',
        // '?' or a backslash. The '|' between the characters is itself one of the matched
        // characters, not an alternation.
        String regEx = "[ |%|/|?|\\\\]";
        Pattern p = Pattern.compile(regEx);
        // find searches the whole string, so one such character at any position gives true. A null
        // str throws NullPointerException from matcher.
        Matcher m = p.matcher(str);
        Boolean rs = m.find();
        if (rs) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Attaches a watcher that removes spaces as they are typed and shows the "禁止输入空格" toast each
     * time it removes one.
     */
    public static void setEditTextInhibitInputSpace(final EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the ' ' character is checked, so tabs and other whitespace pass through.
                if(s.toString().contains(" ")){
                    ToastUtils.showToast(BaseApplication.context,"禁止输入空格");
                    // Splitting on ' ' and joining the parts removes every space. For "ab c" the
                    // parts are "ab" and "c", which gives "abc".
                    String[] parts = s.toString().split(" ");
                    String text="";
                    for(int i=0;i<parts.length;i++){
                        text+=parts[i];
                    }
                    // setText fires onTextChanged again, but the new text has no space, so the
                    // second call does nothing and the recursion ends.
                    editText.setText(text);
                    // start is where the change began, so the cursor returns to where the space
                    // was typed. Typing a space at position 2 in "abc" gives "ab c", which is
                    // reset to "abc" with the cursor at 2.
                    editText.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Returns true only for the listed document extensions. The match is exact and case-sensitive,
     * so "PDF" gives false, and a null type throws NullPointerException from the switch.
     * FileUtil.getFileEnd returns lower-case extensions, which fit these lists.
     */
    public static boolean isOther(String type){
        boolean flag=false;
        switch (type) {
            case "txt":
            case "xlsx":
            case "doc":
            case "docx":
            case "pdf":
            case "xml":
            case "html":
            case "pptx":
                flag = true;
                break;
        }
        return flag;
    }

    /**
     * 判断是否是图片
     *
     * @param type
     * @return
     */
    public static boolean isJPG(String type) {
        // Treats the listed image and design formats as pictures, with the same exact,
        // case-sensitive match as isOther.
        boolean flag = false;
        switch (type) {
            case "ai":
            case "bmp":
            case "cdr":
            case "dxf":
            case "eps":
            case "exif":
            case "fpx":
            case "gif":
            case "jpeg":
            case "jpg":
            case "pcd":
            case "pcx":
            case "png":
            case "psd":
            case "raw":
            case "svg":
            case "tga":
            case "tiff":
            case "ufo":
                flag = true;
                break;
        }
        return flag;
    }

    /**
     * 判断是否是视频
     *
     * @param type
     * @return
     */
    public static boolean isMp4(String type) {
        boolean flag = false;
        switch (type) {
            case "avi":
            case "mov":
            case "wmv":
            case "asf":
            case "navi":
            case "3gp":
            // "ra" is listed here and also in isMp3, so a .ra file counts as both video and audio.
            case "ra":
            case "ram":
            case "mkv":
            case "flv":
            case "f4v":
            case "rmvb":
            case "webm":
            case "mp4":
                flag = true;
                break;
            default:
                flag = false;
                break;
        }

        return flag;
    }

    /**
     * 判断是否是音频
     *
     * @param type
     * @return
     */
    public static boolean isMp3(String type) {
        // Returns true for the listed audio extensions and false for anything else. The match is
        // exact and case-sensitive, and null throws from the switch.
        boolean flag = false;
        switch (type) {
            case "aac":
            case "ac3":
            case "amr":
            case "ape":
            case "flac":
            case "mp3":
            case "m4a":
            case "wma":
            case "wav":
            case "aiff":
            case "ogg":
            case "tak":
            case "mp2":
            case "au":
            case "mpe":
            case "mod":
            case "ra":
            case "cda":
            case "cmf":
            case "mid":
                flag = true;
                break;
        }
        return flag;
    }

    /**
     * Maps a case type code to its label: 1 file evidence, 2 web evidence, 4 video recording, 6
     * screen recording and 7 audio recording. Every other code, including 3 and 5, keeps the
     * photo-evidence label set first.
     */
    public static String caseType2String(int type){
        String name="拍照存证";
        switch (type){
            case 1:
                name="文件存证";
                break;
            case 2:
                name="网页取证";
                break;
            case 4:
                name="录像存证";
                break;
            case 6:
                name="屏幕录像";
                break;
            case 7:
                name="录音存证";
                break;
        }
        return name;
    }
}
