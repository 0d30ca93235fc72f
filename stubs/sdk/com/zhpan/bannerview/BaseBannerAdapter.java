/*
 * Stand-in for BannerViewPager's com.zhpan.bannerview.BaseBannerAdapter (library not served here): a
 * page is the layout getLayoutId(0), bound by bindData.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBannerAdapter<T> {

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    View createPage(ViewGroup container, T data, int position, int pageSize) {
        View page = LayoutInflater.from(container.getContext()).inflate(getLayoutId(0), container, false);
        bindData(new BaseViewHolder<>(page), data, position, pageSize);
        return page;
    }
}
