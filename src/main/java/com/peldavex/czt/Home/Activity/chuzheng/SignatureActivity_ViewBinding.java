/*
 * Binds the signature screen's container, drawing view and three clickable controls into a
 * SignatureActivity, routing every click to its onViewClicked method. Construction fails at once
 * if an id is missing or a view has the wrong type, and unbind releases all of these references
 * exactly once.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.Home.View.SignatureView;
import com.peldavex.czt.R;

public class SignatureActivity_ViewBinding implements Unbinder {
    private SignatureActivity target;
    private View btnConfirmClickView;
    private View tvClearClickView;
    private View ivCloseClickView;

    public SignatureActivity_ViewBinding(SignatureActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
        this.target = target;

        View view;
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        // The SignatureView type check means a layout that uses a different view class under this
        // id fails here instead of at the first cast.
        target.signatureView = Utils.findRequiredViewAsType(source, R.id.signatureView, "field 'signatureView'", SignatureView.class);
        // The id btn_confirm is stored in the field btnSure, so this pair has to stay in step with
        // the activity's @BindView.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_confirm, "field 'btnSure'", Button.class);
        btnConfirmClickView = view;
        // The debounced listener lets quick repeated taps reach onViewClicked only once; the
        // activity then applies its own Util.isClickAllowed check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        tvClearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignatureActivity target = this.target;
        // A second unbind throws IllegalStateException because the first one already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.signatureView = null;
        target.btnSure = null;
        target.tvClear = null;
        target.ivClose = null;

        // Detaching the listeners drops the anonymous objects that capture target, so these views
        // no longer keep the activity reachable.
        btnConfirmClickView.setOnClickListener(null);
        btnConfirmClickView = null;
        tvClearClickView.setOnClickListener(null);
        tvClearClickView = null;
        ivCloseClickView.setOnClickListener(null);
        ivCloseClickView = null;
    }
}
