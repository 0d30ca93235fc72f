/*
 * Random values drawn from one shared java.util.Random: a four-digit code, a non-negative int and
 * a string of lowercase letters and digits.
 */
package com.peldavex.czt.Utils;

import java.util.Random;

/**
 * 随机数工具
 */
public class NumberUtil {

    private static final Random random = new Random();

    private static final String LETTERS_AND_DIGITS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * 登录验证码：4位数字，作为文本显示在按钮上
     */
    public static String getRandomInt() {
        // 1000 + nextInt(9000) gives 1000 to 9999, so the code always has four digits and never a
        // leading zero.
        return String.valueOf(1000 + random.nextInt(9000));
    }

    /**
     * 检查更新时的随机数，也参与校验Key的计算
     */
    public static int getRandomInt2() {
        // Ranges from 0 to Integer.MAX_VALUE − 1 and is never negative.
        return random.nextInt(Integer.MAX_VALUE);
    }

    /**
     * 文件名前缀：length位小写字母或数字
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is one of 36, drawn with equal chance.
            sb.append(LETTERS_AND_DIGITS.charAt(random.nextInt(LETTERS_AND_DIGITS.length())));
        }
        return sb.toString();
    }
}
