/*
 * Base fragment that builds its view through the subclass's onViewCreate and can push the first
 * child below the status bar. It also gives subclasses a shared loading dialog and a Handler whose
 * messages reach handler(). MyHandler holds the fragment only weakly. onDetach dismisses the
 * dialog and drops queued messages, so anything queued before detachment is never delivered.
 */
package com.peldavex.czt.Base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.peldavex.czt.Home.Activity.cunzheng.RecordDetailActivity;
import com.peldavex.czt.Home.Activity.cunzheng.ShowActivity;
import com.peldavex.czt.R;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment {

    private AlertDialog bLoadingDialog;
    public MyHandler mHandler;
    /**
     * When true, onCreateView adds the status-bar height to the top padding; a subclass clears it
     * before onCreateView runs to keep its own padding.
     */
    public boolean isPading = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new MyHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view is cast to ViewGroup and its first child is padded, so with padding
        // on, onViewCreate must return a ViewGroup with at least one child.
        ViewGroup viewGroup = (ViewGroup) onViewCreate(inflater, container, savedInstanceState);
        if (isPading) {  //获取状态栏高度
            // The height comes from the platform's status_bar_height dimension; if it is not found
            // the id is 0 and no padding is added.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                View childAt = viewGroup.getChildAt(0);
                childAt.setPadding(childAt.getPaddingLeft(), childAt.getPaddingTop() + statusBarHeight,
                        childAt.getPaddingRight(), childAt.getPaddingBottom());
            }
        }
        return viewGroup;
    }


    @Override
    public void onDetach() {
        if (bLoadingDialog != null && bLoadingDialog.isShowing()) {
            bLoadingDialog.dismiss();
        }
        // Passing null removes every pending message and callback on this handler.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    public abstract View onViewCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void openActivity(Class c) {
        Intent intent = new Intent(getActivity(), c);
        getActivity().startActivity(intent);
    }

    public final void openShowActivity(int type, String data, String title) {
        // Type 1 opens RecordDetailActivity with data as the file path and ignores title; any
        // other type passes type, data and title to ShowActivity.
        if (type == 1) {
            Intent intent = new Intent(requireContext(), RecordDetailActivity.class);
            intent.putExtra("FilePath", data);
            startActivity(intent);
        } else {
            Intent intent = new Intent(requireActivity(), ShowActivity.class);
            intent.putExtra("Type", type);
            intent.putExtra("Data", data);
            intent.putExtra("Title", title);
            startActivity(intent);
        }
    }

    public void handler(Message msg) {
    }

    public static final class MyHandler extends Handler {
        /**
         * Held weakly so queued messages don't keep a finished fragment alive; messages for a
         * collected fragment are dropped.
         */
        private WeakReference<? extends BaseFragment> mReference;


        public MyHandler(BaseFragment baseFragment) {
            this.mReference = new WeakReference<>(baseFragment);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseFragment baseFragment = mReference.get();
            if (baseFragment != null) {
                baseFragment.handler(msg);
            }
        }
    }

    public void showBLoadingDialog() {
        if (bLoadingDialog == null) {
            // Built once and then reused. show() comes first so the AlertDialog has built its
            // window before its content and size are replaced. On a 1080 by 1920 screen the dialog
            // is 540 by 384 pixels.
            bLoadingDialog = new AlertDialog.Builder(getActivity()).create();
            bLoadingDialog.setCancelable(false);
            bLoadingDialog.show();
            bLoadingDialog.getWindow().setContentView(R.layout.dialog_loading);
            WindowManager.LayoutParams params = bLoadingDialog.getWindow().getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.5);
            params.height = (int) (ScreenUtils.getScreenHeight() * 0.2);
            bLoadingDialog.getWindow().setAttributes(params);
        } else if (!bLoadingDialog.isShowing()) {
            bLoadingDialog.show();
        }
    }

    public void dismissBLoadingDialog() {
        if (bLoadingDialog != null && bLoadingDialog.isShowing()) {
            bLoadingDialog.dismiss();
        }
    }


}
