/*
 * Looks up every view the sign-name screen needs inside a given root view, stores each in a field
 * of the SignNameActivity, and wires eight clickable views to the activity's single onViewClicked
 * handler. All lookups happen up front in the constructor, so a missing id or a wrong widget type
 * fails at once rather than on first use. The clickable views are also kept in this object's own
 * fields, which unbind later uses to detach their listeners and drop every reference to the
 * activity and its views. Construct once per layout and call unbind exactly once.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release all bindings through one unbind call.
 */
public class SignNameActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is also the marker that the
     * bindings were already released.
     */
    private SignNameActivity target;
    /**
     * Each of these fields holds a view that received a click listener, so unbind can remove that
     * listener later; they are kept apart from the activity's fields because unbind nulls those
     * first.
     */
    private View icbackClickView;
    private View ivRight3ClickView;
    private View ivRight2ClickView;
    private View ivRight4ClickView;
    private View ivRight1ClickView;
    private View imageSvClickView;
    private View btnSureClickView;
    private View btnCompleteClickView;

    /**
     * Binds against the window's decor view, so ids are searched through the whole activity
     * layout; setContentView must already have run.
     */
    public SignNameActivity_ViewBinding(SignNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Source is the root the ids are searched under; target is final because the anonymous
     * listeners below capture it.
     */
    public SignNameActivity_ViewBinding(final SignNameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this description if the id is
        // absent under source, and castView then throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
        target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
        icbackClickView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // dispatched, so rapid taps give one callback; all eight listeners forward to the same
        // onViewClicked, which has to tell them apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
        // For the ids numbered 3, 2, 4 and then 1, an ImageView, a TextView and a clickable
        // right-hand ImageView are bound in turn; this order only decides which missing id is
        // reported first.
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right3, "field 'ivRight3' and method 'onViewClicked'");
        target.ivRight3 = Utils.castView(view, R.id.iv_right3, "field 'ivRight3'", ImageView.class);
        ivRight3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right2, "field 'ivRight2' and method 'onViewClicked'");
        target.ivRight2 = Utils.castView(view, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
        ivRight2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right4, "field 'ivRight4' and method 'onViewClicked'");
        target.ivRight4 = Utils.castView(view, R.id.iv_right4, "field 'ivRight4'", ImageView.class);
        ivRight4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right1, "field 'ivRight1' and method 'onViewClicked'");
        target.ivRight1 = Utils.castView(view, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
        ivRight1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // cbAgree gets no listener here, so the activity has to read its checked state itself
        // rather than receive it through onViewClicked.
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.image_sv, "field 'imageSv' and method 'onViewClicked'");
        target.imageSv = Utils.castView(view, R.id.image_sv, "field 'imageSv'", ImageView.class);
        imageSvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btnSure and btnComplete are Buttons but share the same onViewClicked handler as the
        // clickable images.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        btnCompleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The progress, error and file layouts are only assigned to fields; none of them receives
        // a listener here, so any click handling on them has to be set up by the activity.
        target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", LinearLayout.class);
        target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", LinearLayout.class);
        target.progress4 = Utils.findRequiredViewAsType(source, R.id.progress4, "field 'progress4'", LinearLayout.class);
        target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", LinearLayout.class);
        target.error3 = Utils.findRequiredViewAsType(source, R.id.error3, "field 'error3'", LinearLayout.class);
        target.error2 = Utils.findRequiredViewAsType(source, R.id.error2, "field 'error2'", LinearLayout.class);
        target.error4 = Utils.findRequiredViewAsType(source, R.id.error4, "field 'error4'", LinearLayout.class);
        target.error1 = Utils.findRequiredViewAsType(source, R.id.error1, "field 'error1'", LinearLayout.class);
        target.mLlFile1 = Utils.findRequiredViewAsType(source, R.id.ll_file1, "field 'mLlFile1'", LinearLayout.class);
        target.mLlFile2 = Utils.findRequiredViewAsType(source, R.id.ll_file2, "field 'mLlFile2'", LinearLayout.class);
        target.mLlFile3 = Utils.findRequiredViewAsType(source, R.id.ll_file3, "field 'mLlFile3'", LinearLayout.class);
        target.mLlFile4 = Utils.findRequiredViewAsType(source, R.id.ll_file4, "field 'mLlFile4'", LinearLayout.class);
    }

    /**
     * Releases all bindings; a second call throws because target is already null.
     */
    @Override
    public void unbind() {
        SignNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above rejects any later call.
        this.target = null;

        // Nulling the activity's view fields lets the view hierarchy be collected while the
        // activity object lives on, and any later use of these fields fails with a
        // NullPointerException.
        target.rvTitleIcback = null;
        target.rvTitleTvtext = null;
        target.iv3 = null;
        target.tv3 = null;
        target.ivRight3 = null;
        target.iv2 = null;
        target.tv2 = null;
        target.ivRight2 = null;
        target.iv4 = null;
        target.tv4 = null;
        target.ivRight4 = null;
        target.iv1 = null;
        target.tv1 = null;
        target.ivRight1 = null;
        target.cbAgree = null;
        target.imageSv = null;
        target.btnSure = null;
        target.layout3 = null;
        target.btnComplete = null;
        target.progress3 = null;
        target.progress2 = null;
        target.progress4 = null;
        target.progress1 = null;
        target.error3 = null;
        target.error2 = null;
        target.error4 = null;
        target.error1 = null;
        target.mLlFile1 = null;
        target.mLlFile2 = null;
        target.mLlFile3 = null;
        target.mLlFile4 = null;

        // Removing each listener breaks the reference from the view back to target that the
        // anonymous listener holds; these fields are non-null here because the constructor either
        // set every one of them or threw.
        icbackClickView.setOnClickListener(null);
        icbackClickView = null;
        ivRight3ClickView.setOnClickListener(null);
        ivRight3ClickView = null;
        ivRight2ClickView.setOnClickListener(null);
        ivRight2ClickView = null;
        ivRight4ClickView.setOnClickListener(null);
        ivRight4ClickView = null;
        ivRight1ClickView.setOnClickListener(null);
        ivRight1ClickView = null;
        imageSvClickView.setOnClickListener(null);
        imageSvClickView = null;
        btnSureClickView.setOnClickListener(null);
        btnSureClickView = null;
        btnCompleteClickView.setOnClickListener(null);
        btnCompleteClickView = null;
    }
}
