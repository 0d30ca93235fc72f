/*
 * Immutable holder of one int image value, fixed by the constructor.
 */
package com.peldavex.czt.Feature;

/**
 * 引导页的一页：只有一张图片
 */
public class BannerItem {

    private int img;

    public BannerItem(int img) {
        this.img = img;
    }

    public int getImg() {
        return img;
    }
}
