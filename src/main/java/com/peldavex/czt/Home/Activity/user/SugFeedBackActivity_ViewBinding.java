/*
 * Wires SugFeedBackActivity's views and click listeners by id, and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument one
 * finds the title text, both input fields, the back icon and the submit button. It assigns the
 * three fields on the activity and routes all three clickable views to onViewClicked. The
 * clickable views are also kept here so unbind can detach their listeners. unbind may run only
 * once.
 */
package com.peldavex.czt.Home.Activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class SugFeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SugFeedBackActivity target;

    private View rvTitleTvtextView;
    private View rvTitleIcbackView;
    private View sugSubmitBtnView;

    public SugFeedBackActivity_ViewBinding(SugFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SugFeedBackActivity_ViewBinding(final SugFeedBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the source layout. The string names
        // the field and method that needed it, for that failure's message.
        view = Utils.findRequiredView(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext' and method 'onViewClicked'");
        target.rvTitleTvtext = Utils.castView(view, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
        rvTitleTvtextView = view;
        // ButterKnife's debouncing listener. onViewClicked still applies its own isClickAllowed check
        // on top of it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sugContent = Utils.findRequiredViewAsType(source, R.id.sug_content, "field 'sugContent'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);

        view = Utils.findRequiredView(source, R.id.rv_title_icback, "method 'onViewClicked'");
        rvTitleIcbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.sug_submit_btn, "method 'onViewClicked'");
        sugSubmitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SugFeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTitleTvtext = null;
        target.sugContent = null;
        target.etMobile = null;

        // Listeners are removed from the stored views so they no longer keep the activity
        // reachable through the target each anonymous listener captured.
        rvTitleTvtextView.setOnClickListener(null);
        rvTitleTvtextView = null;
        rvTitleIcbackView.setOnClickListener(null);
        rvTitleIcbackView = null;
        sugSubmitBtnView.setOnClickListener(null);
        sugSubmitBtnView = null;
    }
}
