/*
 * Connects UserFragment to its inflated view. The constructor looks up each bound view by id,
 * casts it and assigns it to the fragment's field. For the seven clickable ids it also attaches a
 * debouncing click listener that forwards to onViewClicked. Every clickable view is kept in a
 * field here so that unbind() can later detach its listener. unbind() clears the fragment's view
 * fields and these listeners, and may run once, because a second call throws. ButterKnife.bind in
 * the fragment creates this object, so binding must happen after inflation and before any field is
 * read.
 */
package com.peldavex.czt.Home.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class UserFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind() sets it to null, which is how a repeated unbind is detected.
     */
    private UserFragment target;

    /**
     * Clickable views are retained only so that unbind() can remove the listeners set on them.
     */
    private View userHeadView;
    private View isPaperLayoutView;
    private View updateCompanyInfoLayoutView;
    private View aboutUsLayoutView;
    private View notesLayoutView;
    private View helpAndFeedbackLayoutView;
    private View setupLayoutView;

    public UserFragment_ViewBinding(UserFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type. The quoted text names the field in that message.
        target.trueName = Utils.findRequiredViewAsType(source, R.id.true_name, "field 'trueName'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        View view;
        // Ids that are both a field and a click target are found once as a plain View and then
        // cast, so the same reference serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onViewClicked'");
        target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", ImageView.class);
        userHeadView = view;
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the
        // main thread. doClick then hands the clicked view to onViewClicked, which switches on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.is_paper_layout, "field 'isPaperLayout' and method 'onViewClicked'");
        target.isPaperLayout = Utils.castView(view, R.id.is_paper_layout, "field 'isPaperLayout'", RelativeLayout.class);
        isPaperLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_update_company_info, "field 'updateCompanyInfoLayout' and method 'onViewClicked'");
        target.updateCompanyInfoLayout = Utils.castView(view, R.id.rl_update_company_info, "field 'updateCompanyInfoLayout'", RelativeLayout.class);
        updateCompanyInfoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The divider needs no cast, since its field is a plain View.
        target.updateCompanyInfoLine = Utils.findRequiredView(source, R.id.rl_update_company_info_line, "field 'updateCompanyInfoLine'");
        view = Utils.findRequiredView(source, R.id.about_us_layout, "field 'aboutUsLayout' and method 'onViewClicked'");
        target.aboutUsLayout = Utils.castView(view, R.id.about_us_layout, "field 'aboutUsLayout'", RelativeLayout.class);
        aboutUsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.notes_layout, "field 'notesLayout' and method 'onViewClicked'");
        target.notesLayout = Utils.castView(view, R.id.notes_layout, "field 'notesLayout'", RelativeLayout.class);
        notesLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_and_feedback_layout, "field 'helpAndFeedbackLayout' and method 'onViewClicked'");
        target.helpAndFeedbackLayout = Utils.castView(view, R.id.help_and_feedback_layout, "field 'helpAndFeedbackLayout'", RelativeLayout.class);
        helpAndFeedbackLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.setup_layout, "field 'setupLayout' and method 'onViewClicked'");
        target.setupLayout = Utils.castView(view, R.id.setup_layout, "field 'setupLayout'", RelativeLayout.class);
        setupLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views are bound as fields only, with no listener attached.
        target.userHeadLayout = Utils.findRequiredViewAsType(source, R.id.user_head_layout, "field 'userHeadLayout'", RelativeLayout.class);
        target.ivDingWei1 = Utils.findRequiredViewAsType(source, R.id.iv_DingWei1, "field 'ivDingWei1'", ImageView.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
        target.ivDingWei3 = Utils.findRequiredViewAsType(source, R.id.iv_DingWei3, "field 'ivDingWei3'", ImageView.class);
        target.ivDingWei4 = Utils.findRequiredViewAsType(source, R.id.iv_DingWei4, "field 'ivDingWei4'", ImageView.class);
        target.ivDingWei5 = Utils.findRequiredViewAsType(source, R.id.iv_DingWei5, "field 'ivDingWei5'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field. The field can then be nulled first
        // while the local is still used to clear the fragment's views.
        UserFragment target = this.target;
        // A second unbind() finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment no longer holds references to the destroyed view, and reading
        // any of these fields gives null.
        target.trueName = null;
        target.userName = null;
        target.userHead = null;
        target.isPaperLayout = null;
        target.updateCompanyInfoLayout = null;
        target.updateCompanyInfoLine = null;
        target.aboutUsLayout = null;
        target.notesLayout = null;
        target.helpAndFeedbackLayout = null;
        target.setupLayout = null;
        target.userHeadLayout = null;
        target.ivDingWei1 = null;
        target.layout1 = null;
        target.ivDingWei3 = null;
        target.ivDingWei4 = null;
        target.ivDingWei5 = null;

        // Each listener captures target, so removing it stops the views from holding onto the
        // fragment. The stored views are then released as well.
        userHeadView.setOnClickListener(null);
        userHeadView = null;
        isPaperLayoutView.setOnClickListener(null);
        isPaperLayoutView = null;
        updateCompanyInfoLayoutView.setOnClickListener(null);
        updateCompanyInfoLayoutView = null;
        aboutUsLayoutView.setOnClickListener(null);
        aboutUsLayoutView = null;
        notesLayoutView.setOnClickListener(null);
        notesLayoutView = null;
        helpAndFeedbackLayoutView.setOnClickListener(null);
        helpAndFeedbackLayoutView = null;
        setupLayoutView.setOnClickListener(null);
        setupLayoutView = null;
    }
}
