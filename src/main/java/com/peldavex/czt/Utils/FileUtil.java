/*
 * Builds the app's file locations and offers helpers for working with files. It covers
 * per-category folders under the app's external files directory and the public Downloads folder,
 * extension and name parsing, SHA-256 hashing of file contents, directory size formatting,
 * resolving content URIs, and JPEG quality loops that shrink a bitmap below a size limit. Most
 * folder helpers create the directory if it is missing and then return it. Those that take no
 * Context rely on BaseApplication.context. getDirSize walks a tree through getDirLength and
 * formats the total with byte2FitMemorySize.
 */
package com.peldavex.czt.Utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.blankj.utilcode.util.FileUtils;
import com.peldavex.czt.Base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;

public class FileUtil {


    /**
     * Decodes the file into a bitmap and passes a limit of 2 * 1024 KB, that is 2 MB, to
     * compressBitmap2String, which returns Base64 JPEG text.
     */
    public static String file2Bitmap(File file) {
        Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath());

        return compressBitmap2String(source, 2 * 1024);
    }

    public static String compressBitmap2String(Bitmap image, long maxSize) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // maxSize is in KB and the byte count is floored to whole KB. Quality starts at 100 and
        // drops by 10 per pass while the output is at or above maxSize. For maxSize 2048, a 2500
        // KB result at 100 is redone at 90, then 80, until it falls below 2048 KB.
        while (baos.toByteArray().length / 1024 >= maxSize) {
            baos.reset();
            options -= 10;
            // 这里压缩options，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        byte[] bytes = baos.toByteArray();
        // Base64.DEFAULT inserts a newline every 76 characters and at the end, and nothing here
        // strips them.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static String getSavePath(int type) {
        // Unlike the other helpers, this uses the public Downloads directory, giving
        // Download/czt/3 for type 3.
        File externalStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File saveDir = new File(externalStorageDirectory.getAbsolutePath() + "/czt/" + type);

        if (!saveDir.exists()) {
            // The result of mkdirs is not checked, so the path is returned whether or not the
            // folder exists.
            saveDir.mkdirs();
        }
        return saveDir.getAbsolutePath();
    }

    public static File getCopyFile(String fileName) {
        // getExternalFilesDir treats the whole argument as a nested folder name, so fileName names
        // a subfolder of czt/Copy here, not a file.
        File file = BaseApplication.context.getExternalFilesDir("czt/Copy/" + fileName);

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File renameFile(String filename, boolean isMust, File file) {
        File nFile = new File(BaseApplication.context.getExternalFilesDir(
                "czt/Copy").getAbsolutePath() + "/" + filename + "_" + System.currentTimeMillis() + ".jpg");
        // The source is deleted only when isMust is true and the copy succeeded. The new File is
        // returned either way, so it may not exist if the copy failed.
        if (FileUtils.copy(file, nFile) && isMust) file.delete();
        return nFile;
    }

    public static File getRootPdfSaveFile() {
        File file = BaseApplication.context.getExternalFilesDir("czt/Pdf");

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getRootOtherSaveFile(int type) {
        // A type of -1 selects the PDF folder. Any other number gets its own czt/OtherFile/<type>
        // subfolder.
        if (type == -1) return getRootPdfSaveFile();
        File file = BaseApplication.context.getExternalFilesDir("czt/OtherFile/" + type);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String getApkPath() {
        // There is no exists check here. The returned path relies on getExternalFilesDir, which
        // creates the directory when it can.
        File file = BaseApplication.context.getExternalFilesDir("czt/Apk");
        return file.getAbsolutePath();
    }

    public static File getRootZip(Context context, String orderName) {
        // Only the File object is built, and the zip itself is not created here. orderName.zip
        // sits in the app's "zip" folder, next to czt rather than inside it.
        File file = context.getExternalFilesDir("zip");
        return new File(file, orderName + ".zip");
    }

    public static File getCztPath(Context context) {
        return context.getExternalFilesDir("czt");
    }

    public static File getRootImageSaveFile(Context context, String orderName) {
        // Each order gets its own subfolder such as czt/Pictures/<orderName>. The ScreenVideo,
        // Video and Audio helpers below follow the same pattern.
        File file = context.getExternalFilesDir("czt" + "/Pictures/" + orderName);

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getRootScreenVideoSaveFile(Context context, String orderName) {
        File file = context.getExternalFilesDir("czt" + "/ScreenVideo/" + orderName);

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }


    public static File getRootVideoSaveFile(Context context, String orderName) {
        File file = context.getExternalFilesDir("czt" + "/Video/" + orderName);

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }


    public static File getRootAudioSaveFile(Context context, String orderName) {
        File file = context.getExternalFilesDir("czt" + "/Audio/" + orderName);

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取文件扩展名
     */
    public static String getFileEnd(File file) {
        String end = "";
        String fileName = file.getName();
        // lastIndexOf takes the final dot, and dotIndex > 0 skips names that start with a dot.
        // "a.tar.GZ" gives "gz", while ".nomedia" and "readme" give "". The lower-case result fits
        // the DataUtil type checks.
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex > 0) {
            end = fileName.substring(dotIndex + 1).toLowerCase();
        }
        return end;
    }

    /**
     * 获取文件扩展名
     */
    public static String getFileEnd(String filePath) {
        String end = "";
        // Same rule as the File overload, applied to the whole path string instead of the name.
        int dotIndex = filePath.lastIndexOf(".");
        if (dotIndex > 0) {
            end = filePath.substring(dotIndex + 1).toLowerCase();
        }
        return end;
    }

    /**
     * 获取不带扩展名的文件名
     */
    public static String getFileName(File file) {
        String fileName = file.getName();
        // Returns the part before the last dot, so "report.v2.pdf" gives "report.v2". Names with
        // no dot or only a leading dot come back whole.
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex > 0) {
            return fileName.substring(0, dotIndex);
        } else {
            return file.getName();
        }
    }

    public static String getSHA256(File file) throws Exception {
        InputStream fis = new FileInputStream(file);

        byte[] buffer = new byte[1024];
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        int numRead = 0;

        // Reads the file in 1024-byte chunks, so the whole file is never held in memory. The loop
        // ends when read returns -1 at the end of the file.
        while ((numRead = fis.read(buffer)) > 0) {
            messageDigest.update(buffer, 0, numRead);
        }

        fis.close();

        StringBuilder sb = new StringBuilder();
        byte[] digest = messageDigest.digest();
        for (byte b : digest) {
            // %02x on 255 & b gives two lower-case hex digits per byte, the same format
            // DecodeUtil.encryptSHA256 produces for strings.
            sb.append(String.format("%02x", 255 & b));

        }
        return sb.toString();
    }

    /**
     * Try to return the file from the given Uri
     *
     * @param uri
     * @return the file or null
     */
    public static File contentURL2File(final String uri, Context context) {
        Uri parsedUri = Uri.parse(uri);
        if ("content".equalsIgnoreCase(parsedUri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(parsedUri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is used. An empty result or any exception leads to the null
                // return below.
                if (cursor.moveToFirst()) {
                    return new File(cursor.getString(column_index));
                }
            } catch (Exception e) {
                // Eat it
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
        // A plain path with no scheme stays intact as the URI path, so "/sdcard/a.jpg" gives that
        // file.
        return new File(parsedUri.getPath());
    }


    public static String getDirSize(File dirFile) {
        // -1 from getDirLength means the argument is not an existing directory, and it is shown as
        // "". An empty directory gives 0, which formats as 0.00KB with a dot decimal separator.
        long size = getDirLength(dirFile);
        return size == -1 ? "" : FileUtil.byte2FitMemorySize(size);
    }

    public static long getDirLength(File dirFile) {
        if (!isDir(dirFile)) return -1;
        long len = 0;
        File[] files = dirFile.listFiles();
        // listFiles returns null when the directory cannot be read, and that case counts as 0
        // bytes.
        if (files != null && files.length != 0) {
            for (File file : files) {
                // Recurses into subfolders and adds the lengths of plain files in bytes.
                len += file.isDirectory() ? getDirLength(file) : file.length();
            }
        }
        return len;
    }

    private static boolean isDir(final File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    public static String byte2FitMemorySize(final long byteNum) {
        // Below 1 MiB the size is shown in KB, so 512 bytes gives 0.50KB and 1536 gives 1.50KB.
        // From 1048576 bytes the unit is MB, and from 1073741824 it is GB, each with two decimals
        // in the default locale.
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1048576) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) byteNum / 1024);
        } else if (byteNum < 1073741824) {
            return String.format(Locale.getDefault(), "%.2fMB", (double) byteNum / 1048576);
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", (double) byteNum / 1073741824);
        }
    }


    /**
     * 压缩图片
     *
     * @param image 图片bitmap资源
     * @param limit 图片压缩后的大小(单位M)
     */
    public static ByteArrayInputStream compressImage(Bitmap image, int limit) {
        //不合法数据进行判断
        if (limit <= 0) throw new IllegalArgumentException("Limit must big than 0!");
        //创建一个字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //将bitmap存放到一个字节数组中，设置压缩格式为jpeg，质量为100(表示不压缩)
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //循环判断如果压缩后的图片大于limit M，则进行质量压缩
        int options = 90;
        // limit is in MB and is compared against whole KB, so for limit 1 the loop runs while the
        // output is over 1024 KB. The first retry uses quality 90, then 80, because options is
        // lowered after each compress.
        while (baos.toByteArray().length / 1024 > limit * 1024) {
            //重置baos，清空baos
            baos.reset();
            //这里压缩options，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        //把压缩后的数据存放到该数组中
        byte[] bytes = baos.toByteArray();
        //创建一个ByteArrayInputStream，并将bytes包装成字节数据源
        ByteArrayInputStream isBm = new ByteArrayInputStream(bytes);
        //返回字节数据源
        return isBm;
    }
}
