package com.peldavex.czt.Utils;

import java.util.Locale;

/**
 * Sizes of base64-encoded images, for the logs.
 */
public class Base64TestUtil {

    /**
     * The number of bytes the base64 text decodes to (line breaks and padding left out).
     */
    public static Integer imageSize(String base64) {
        String data = base64.replaceAll("\\s", "");
        int padding = data.endsWith("==") ? 2 : data.endsWith("=") ? 1 : 0;
        return data.length() / 4 * 3 - padding;
    }

    public static String bytesToKB(int bytes) {
        return String.format(Locale.US, "%.2fKB", bytes / 1024f);
    }
}
