/*
 * TextView that acts as one bottom-menu tab. It carries its position index and shows selection by
 * both text colour and the selected state. Clicks go to a one-method listener.
 */
package com.peldavex.czt.Home.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.peldavex.czt.R;

/**
 * 首页底部菜单项：文字(和图标)来自布局，选中时变色并处于selected状态
 */
public class CZTMenuItem extends TextView {

    private int index;

    public CZTMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each item starts deselected, with the grey text colour, until its owner selects one.
        setItemSelected(false);
    }

    /**
     * 设置是否选中；selected状态也让布局里的状态图标跟着切换
     */
    public void setItemSelected(boolean isSelected) {
        setSelected(isSelected);
        setTextColor(getResources().getColor(isSelected ? R.color.title_background : R.color.text9));
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Passing null removes the click listener; otherwise the method reference hands the
        // clicked view straight to onItemClick.
        setOnClickListener(listener == null ? null : listener::onItemClick);
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
