/*
 * Stand-in for BannerViewPager's com.zhpan.bannerview.BaseViewHolder (library not served here): the
 * inflated view of one banner page, handed to BaseBannerAdapter.bindData.
 */
package com.zhpan.bannerview;

import android.view.View;
import android.widget.ImageView;

public class BaseViewHolder<T> {

    private final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) itemView.findViewById(viewId)).setImageResource(resId);
    }
}
