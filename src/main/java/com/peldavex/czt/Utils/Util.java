/*
 * Collects app-wide helpers: timestamp-based case and media names, date reformatting, Glide
 * loading with an optional loading thumbnail, bitmap saving and Base64 encoding, password strength
 * checks, seconds-to-clock text, click throttling and a hit test for hiding the soft keyboard. The
 * three date formats are static instances reused by every method that formats or parses times.
 * isClickAllowed keeps its state in lastClickTime across calls, so every caller shares one
 * throttle window.
 */
package com.peldavex.czt.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldavex.czt.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具：与业务有关
 */

public class Util {

    /**
     * Produces a 17-digit local timestamp down to the millisecond, used as the varying part of
     * generated case and media file names.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    public static SimpleDateFormat readableFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Parses server times that carry no zone, so they are read in the device's default time zone.
     */
    public static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * 获取证据名称
     *
     * @param evi
     * @return
     */
    public static String getCaseName(String evi) {
        String ymd = "";
        try {
            ymd = dateFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name is evi followed by the timestamp, so two calls within the same millisecond
        // return the same name; if formatting fails, only evi is returned.
        return evi + ymd;
    }

    /**
     * 获取图片保存名称
     *
     * @return
     */
    public static String getSaveImageName() {
        String ymd = "";
        try {
            ymd = dateFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The media name is the bare timestamp plus an extension; the video and audio variants
        // below differ only in .mp4 and .amr.
        return ymd + ".jpg";
    }

    /**
     * 获取视频保存名称
     *
     * @return
     */
    public static String getSaveVideoName() {
        String ymd = "";
        try {
            ymd = dateFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ymd + ".mp4";
    }

    /**
     * 获取音频保存名称
     *
     * @return
     */
    public static String getSaveAudioName() {
        String ymd = "";
        try {
            ymd = dateFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ymd + ".amr";
    }

    /**
     * 获取时间
     *
     * @param times
     * @return
     */
    public static String formatStringDateToString(String times) {
        Date date;
        String str = null;
        try {
            // Parsing stops after the seconds field, so trailing text such as fractional seconds
            // is ignored rather than rejected.
            date = isoFormat.parse(times);

            str = readableFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns null when the input does not start with the expected pattern, so callers must
        // handle a null result.
        return str;
    }

    //获取当前年月日
    public static String getYear() {
        return Calendar.getInstance().get(Calendar.YEAR) + "";
    }

    public static String getMonth() {
        // Calendar months count from 0, hence the +1; none of these values is zero-padded, so
        // month four gives 4, not 04.
        return (Calendar.getInstance().get(Calendar.MONTH) + 1) + "";
    }

    public static String getDay() {
        return Calendar.getInstance().get(Calendar.DATE) + "";
    }

    public static String getTime() {
        String ymd = "";
        try {
            ymd = readableFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ymd;
    }

    /**
     * 保存图片
     *
     * @param path
     * @param bitmap
     */
    public static void saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Writes a JPEG at quality 80 and replaces any existing file at path; failures are
            // only printed, so the caller gets no sign that nothing was saved.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * glide加载bitmap类型图片
     *
     * @param context
     * @param bitmap
     * @param img               被设置的 View
     * @param isShowPlaceholder 是否使用默认图
     */
    public static void glideLoadBitmap(Context context, Bitmap bitmap, ImageView img, boolean isShowPlaceholder) {
        // The placeholder branch shows a loading resource as a thumbnail until the real image is
        // ready and switches the view to CENTER_INSIDE. The else branch does not restore the
        // earlier scale type, and the three loaders below follow the same two branches.
        if (isShowPlaceholder) {
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(context)
                    .load(bitmap)
                    .thumbnail(Glide.with(context).load(R.mipmap.loding))
                    .into(img);
        } else {
            Glide.with(context)
                    .load(bitmap)
                    .into(img);
        }
    }

    /**
     * glide加载资源类型图片
     *
     * @param context
     * @param res
     * @param img               被设置的 View
     * @param isShowPlaceholder 是否使用默认图
     */
    public static void glideLoadRes(Context context, int res, ImageView img, boolean isShowPlaceholder) {
        if (isShowPlaceholder) {
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(context)
                    .load(res)
                    .thumbnail(Glide.with(context).load(R.mipmap.loding))
                    .into(img);
        } else {
            Glide.with(context)
                    .load(res)
                    .into(img);
        }
    }

    /**
     * glide加载url路径类型图片
     *
     * @param context
     * @param url
     * @param img               被设置的 View
     * @param isShowPlaceholder 是否使用默认图
     */
    public static void glideLoadUrl(Context context, String url, ImageView img, boolean isShowPlaceholder) {
        if (isShowPlaceholder) {
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(context).load(url).thumbnail(Glide.with(context).load(R.mipmap.loding)).into(img);
        } else {
            Glide.with(context).load(url).into(img);
        }
    }

    /**
     * glide加载文件类型图片
     *
     * @param context
     * @param file              文件
     * @param img               被设置的 View
     * @param isShowPlaceholder 是否使用默认图
     */
    public static void glideLoadFile(Context context, File file, ImageView img, boolean isShowPlaceholder) {
        if (isShowPlaceholder) {
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(context)
                    .load(file)
                    .thumbnail(Glide.with(context).load(R.mipmap.loding))
                    .into(img);
        } else {
            Glide.with(context)
                    .load(file)
                    .into(img);
        }
    }

    /*
     *bitmap转base64位字符串
     */
    public static String bitmapToBase64(Bitmap bitmap, boolean needPre) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality value 80 for this
                // format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT breaks the output into lines, so the string contains newline
                // characters.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // needPre adds a PNG data URI prefix; with a null bitmap and needPre false the method
        // returns null.
        if (needPre)
            return "data:image/png;base64," + result;
        else
            return result;
    }


    /**
     * 密码判断是否是数字、英文大小写、特殊字符混合 8-18 位
     *
     * @param password
     * @return
     */
    public static boolean checkPassword(String password) {
        // 数字
        if (!password.matches(REG_NUMBER)) {
            // Each pattern wraps its class in .*, so a match means at least one such character is
            // present. The checks run in order and stop at the first failure: abcdef1! fails the
            // uppercase test, while Abcdef1! passes all five. A null password throws at the first
            // call.
            return false;
        }

        // 小写字母
        if (!password.matches(REG_LOWERCASE)) {
            return false;
        }

        // 大写字母
        if (!password.matches(REG_UPPERCASE)) {
            return false;
        }

        // 长度
        if (password.length() < 8 || password.length() > 18) {
            return false;
        }

        // 特殊字符
        if (!isSpecialChar(password)) {
            return false;
        }

        return true;
    }

    public static final String REG_NUMBER = ".*\\d+.*";
    public static final String REG_UPPERCASE = ".*[A-Z]+.*";
    public static final String REG_LOWERCASE = ".*[a-z]+.*";

    /**
     * @param str
     * @return 返回是否包含特殊符号
     */
    public static boolean isSpecialChar(String str) {
        // Because find is used, a single match anywhere is enough. The set covers ASCII
        // punctuation including the underscore, full-width Chinese punctuation, and newline,
        // carriage return and tab, but not spaces or the ASCII hyphen.
        String regEx = "[_`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }


    /**
     * Equals 1073741824, that is 2 to the power 30.
     */
    public static final int MAX_SIZE = 1 << 30;

    /**
     * 秒转时间
     */
    public static String secToTime(int timer) {
        String timeStr;
        int hour;
        int minute;
        int second;
        if (timer <= 0) {
            return "00:00:00";
        } else {
            minute = timer / 60;
            // Zero or negative input has already returned 00:00:00; under an hour, 125 seconds
            // gives minute 2, second 5 and 00:02:05.
            if (minute < 60) {
                second = timer % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // For an hour or more, 3725 seconds gives minute 62, hour 1, minute 62 % 60 = 2
                // and second 3725 - 3600 - 120 = 5, so the text is 01:02:05. From 360000 seconds
                // on, hour reaches 100 and the result is capped at 99:59:59.
                hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                second = timer - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Pads 0 to 9 to two digits, so 7 gives 07; 10 and above, and negatives, are returned as
        // they are, so 123 stays 123.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Time of the last accepted click, shared by every caller; it starts at 0, so the first call
     * is allowed.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 300;

    /**
     * 双击判断
     *
     * @return
     */
    public static boolean isClickAllowed() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // A rejected click does not move lastClickTime, so the 300 ms window counts from the last
        // accepted click: after one accepted at t, a click at t+200 gives false and one at t+350
        // gives true.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = curClickTime;
        }
        return flag;
    }

    // 判断点击位置是否在输入框之外，以决定是否隐藏软键盘
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns false for a null or non-EditText view. Otherwise it returns true only when the
        // touch falls outside the field's window bounds, and a touch exactly on an edge counts as
        // outside because the comparisons are strict.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
