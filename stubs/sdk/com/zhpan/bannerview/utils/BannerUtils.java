/*
 * Stand-in for BannerViewPager's com.zhpan.bannerview.utils.BannerUtils (library not served here):
 * dp2px converts density-independent pixels to pixels with the screen's density.
 */
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public class BannerUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
