/*
 * Forwards to Utils.FileUtil.getFileEnd, which the selector's type filter uses.
 */
package com.peldavex.czt.fileselector.util;

/**
 * 文件选择器用的文件工具
 */
public class FileUtil {

    /**
     * 获取文件扩展名（不带点，小写；没有扩展名时为""）
     */
    public static String getSuffix(String fileName) {
        return com.peldavex.czt.Utils.FileUtil.getFileEnd(fileName);
    }
}
