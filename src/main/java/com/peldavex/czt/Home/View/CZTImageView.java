/*
 * ImageView that adds only the layout-inflation constructor, so XML can declare it by its own
 * class name.
 */
package com.peldavex.czt.Home.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 存证首页的取证入口图块，图片来自布局
 */
public class CZTImageView extends ImageView {

    public CZTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
