/*
 * Wires CaseDetailActivity's layout to its five view fields and sends back-icon clicks to
 * onViewClicked. unbind reverses this once, clearing the fields and the listener.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class CaseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to reject a second call.
     */
    private CaseDetailActivity target;

    /**
     * Kept only so unbind can remove the back icon's click listener.
     */
    private View view7f0a0353;

    public CaseDetailActivity_ViewBinding(CaseDetailActivity target) {
        // Lookups start from the window's decor view, covering the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public CaseDetailActivity_ViewBinding(final CaseDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the string names
        // the field in that error.
        target.mTvCaseName = Utils.findRequiredViewAsType(source, R.id.tv_case_name, "field 'mTvCaseName'", TextView.class);
        target.mTvCaseNumber = Utils.findRequiredViewAsType(source, R.id.tv_case_number, "field 'mTvCaseNumber'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.fileRecyclerview = Utils.findRequiredViewAsType(source, R.id.file_recyclerview, "field 'fileRecyclerview'", XRecyclerView.class);
        target.mTitleBarText = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'mTitleBarText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_title_icback, "method 'onViewClicked'");
        view7f0a0353 = view;
        // The debouncing listener drops a repeat click in the same frame, before Util.isClickAllowed
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CaseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCaseName = null;
        target.mTvCaseNumber = null;
        target.mTvCreateTime = null;
        target.fileRecyclerview = null;
        target.mTitleBarText = null;

        // Clearing the listener drops the view's reference to the listener, which holds the
        // activity.
        view7f0a0353.setOnClickListener(null);
        view7f0a0353 = null;
    }
}
