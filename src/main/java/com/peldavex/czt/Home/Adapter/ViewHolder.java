/*
 * Holds one inflated row layout for list adapters that pass in a convertView: a new holder
 * inflates the layout and stores itself as the root view's tag, and a recycled view gives its
 * holder back through that tag. Child views are looked up by id on first request and then served
 * from a SparseArray cache, and setText and setImg return the holder so calls can be chained.
 */
package com.peldavex.czt.Home.Adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    private View mConvertView;
    private SparseArray<View> mVIews;
    private int mPosition;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.mVIews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * A non-null convertView must have been created by this class, because its tag is cast to
     * ViewHolder; reuse only updates the stored position.
     */
    public static ViewHolder Get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.mPosition = position;
            return holder;
        }
    }

    /**
     * The cast is unchecked, so the caller's target type must match the view's real class, or a
     * ClassCastException is thrown where the result is assigned.
     */
    public <T extends View> T getVIew(int viewId) {
        View view = mVIews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mVIews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getVIew(viewId);
        view.setText(text);
        return this;
    }
    public ViewHolder setImg(int viewId, int resId) {
        ImageView view = getVIew(viewId);
        view.setImageResource(resId);
        return this;
    }

}
