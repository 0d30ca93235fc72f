/*
 * Pages a fixed list of ready-made views in a ViewPager: the page at an index is the view at that
 * index, added to the container when it is created and removed when it is destroyed. Each view
 * serves as its own page key, so isViewFromObject compares by identity.
 */
package com.peldavex.czt.Home.Adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * The empty list from this initializer is replaced by the constructor argument.
     */
    private List<View> data = new ArrayList<>();

    public ViewPagerAdapter(List<View> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(data.get(position));
        return data.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(data.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
