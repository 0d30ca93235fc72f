package com.peldavex.czt.Base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class BaseDialogfragment extends DialogFragment {
    /**
     * Set by a dialog's no-argument constructor, which only the framework calls, when it re-creates
     * the dialog. The callback its host gave it is gone then, so it closes; the host shows a new
     * one where it needs it.
     */
    protected boolean withoutCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (withoutCallback) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Call this only after the dialog exists, for example from onStart. If getDialog() is null,
     * this throws.
     */
    public void setWidth(int width) {
        // 去除默认的背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The decor view is cleared as well, so only the content layout's own background shows.
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // 获得该dialog显示的属性
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // 设置整个dialog的显示宽高
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Height follows the content, and the dialog stays centred at the given width.
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
    }

}
