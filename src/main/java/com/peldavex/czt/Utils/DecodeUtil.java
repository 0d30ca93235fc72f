/*
 * Wraps DES encryption and SHA digests. encryptAsDoNet and decryptDoNet are the pair DataUtil uses
 * for stored profile fields: both run DES in CBC mode with PKCS5 padding, take key and IV from
 * PasswordUtil as GB2312 bytes, and carry the ciphertext as Base64 text, so a value only decrypts
 * with the same key and IV. encrypt and decrypt take the key as a parameter and use the provider's
 * default DES transformation. encrypt returns raw bytes, while decrypt expects Base64 input. The
 * SHA methods return lower-case hex strings.
 */
package com.peldavex.czt.Utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;


public class DecodeUtil {

    /**
     * 根据指定 key 加密
     *
     * @param content
     * @param key
     * @return
     */
    public static byte[] encrypt(String content, String key) {
        try {
            SecureRandom random = new SecureRandom();

            // DESKeySpec uses only the first 8 bytes of the key and throws if there are fewer.
            // Here that error is caught below and the method returns null.
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            //创建一个密匙工厂，然后用它把DESKeySpec转换成
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);

            // The plain "DES" transformation takes the provider's default mode and padding, and
            // decrypt uses the same string so it can read this output.
            Cipher cipher = Cipher.getInstance("DES");
            //用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, random);

            // The content is encoded as UTF-8, while the key bytes use the platform default
            // charset.
            byte[] byteContent = content.getBytes(StandardCharsets.UTF_8);
            //现在，获取数据并加密
            //正式执行加密操作
            return cipher.doFinal(byteContent);
        } catch (Throwable e) {
            // Any failure, including a null content or key, is printed and ends in a null result
            // instead of an exception.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据指定 key 解密
     *
     * @param data encrypt 的结果, Base64
     * @param key
     * @return
     * @throws Exception
     */
    public static byte[] decrypt(String data, String key) throws Exception {
        SecureRandom random = new SecureRandom();

        DESKeySpec desKey = new DESKeySpec(key.getBytes());
        //创建一个密匙工厂，然后用它把DESKeySpec转换成
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(desKey);

        Cipher cipher = Cipher.getInstance("DES");
        //用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, random);

        // The input must be Base64 text, so raw bytes from encrypt have to be Base64-encoded
        // before they are passed here. A wrong key or bad padding throws to the caller instead of
        // returning null.
        byte[] bytesData = Base64.decode(data, Base64.DEFAULT);

        return cipher.doFinal(bytesData);
    }

    /**
     * C#DES加密
     *
     * @param encryptString
     * @return
     */
    public static String encryptAsDoNet(String encryptString) {
        // null and "" both return "" without using the cipher, which is why unset profile fields
        // come back as empty strings.
        if (!TextUtils.isEmpty(encryptString)) {
            try {
                Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                // Key and IV come from PasswordUtil as GB2312 bytes. DESKeySpec reads the first 8
                // key bytes, and cipher.init needs an 8-byte IV for DES in CBC mode.
                DESKeySpec dks = new DESKeySpec(PasswordUtil.des_key.getBytes("GB2312"));
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                IvParameterSpec iv = new IvParameterSpec(PasswordUtil.des_LV.getBytes("GB2312"));

                SecretKey key = keyFactory.generateSecret(dks);
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);
                // The plain text is encoded with the platform default charset, not GB2312.
                // decryptDoNet builds its String the same way, so the two agree on one device.
                byte[] bytes = cipher.doFinal(encryptString.getBytes());
                // Base64.DEFAULT inserts a line break every 76 characters and one at the end. trim
                // drops the trailing one, and Android's Base64.decode skips the line breaks inside
                // the text.
                return Base64.encodeToString(bytes, Base64.DEFAULT).trim();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure yields "", so callers such as DataUtil store an empty string instead
                // of crashing.
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * C# DES解密
     *
     * @param decryptString
     * @return
     */
    public static String decryptDoNet(String decryptString) {
        if (!TextUtils.isEmpty(decryptString)) {
            try {
                // Input that is not valid Base64, or was encrypted with another key, lands in the
                // catch and gives "".
                byte[] byteMi = Base64.decode(decryptString, Base64.DEFAULT);
                Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                DESKeySpec dks = new DESKeySpec(PasswordUtil.des_key.getBytes("GB2312"));
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                IvParameterSpec iv = new IvParameterSpec(PasswordUtil.des_LV.getBytes("GB2312"));
                SecretKey key = keyFactory.generateSecret(dks);
                cipher.init(Cipher.DECRYPT_MODE, key, iv);
                byte[] decryptedData = cipher.doFinal(byteMi);
                return new String(decryptedData);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * SHA-1 加密
     *
     * @param data
     * @return
     */
    public static String encryptSHA1(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // The bytes come from the platform default charset. Null data throws
            // NullPointerException, which is not caught, since only NoSuchAlgorithmException is.
            digest.update(data.getBytes());
            byte[] messageDigest = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // & 0xFF turns the signed byte into 0 to 255, and a one-digit result gets a
                // leading 0, so each byte becomes exactly two hex digits. Byte 0x0A gives "a",
                // padded to "0a", and the 20-byte SHA-1 digest becomes 40 characters.
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * SHA256 加密
     */
    public static String encryptSHA256(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(data.getBytes());
            byte[] messageDigest = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Same conversion as encryptSHA1. The 32-byte SHA-256 digest yields 64 hex
                // characters.
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
