/*
 * Connects ChangePasswordActivity to its layout. It assigns nine view fields, routes clicks on
 * four views to onViewClicked, and routes checked changes on the two eye checkboxes to
 * onCheckCahange. Each view that has a listener is also kept in a field so unbind can remove the
 * listener and clear the activity's fields.
 */
package com.peldavex.czt.Home.Activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view7f0901fb;

  private View view7f090134;

  private View view7f0901c5;

  private View view7f090158;

  private View view7f0901c6;

  private View view7f09015a;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Starting from the decor view requires setContentView to have run first, as
    // ChangePasswordActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and used for both the field and the click listener. castView throws,
    // naming the field, if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    // The checkbox gets its field and a checked-change listener; it does not get a click listener.
    view = Utils.findRequiredView(source, R.id.cb_eye, "field 'cbEye' and method 'onCheckCahange'");
    target.cbEye = Utils.castView(view, R.id.cb_eye, "field 'cbEye'", CheckBox.class);
    view7f0901c5 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckCahange(p0, p1);
      }
    });
    // The rl_cb layout only receives clicks; onViewClicked forwards them to cbEye.
    view = Utils.findRequiredView(source, R.id.rl_cb, "field 'rlCb' and method 'onViewClicked'");
    target.rlCb = Utils.castView(view, R.id.rl_cb, "field 'rlCb'", RelativeLayout.class);
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_eye2, "field 'cbEye2' and method 'onCheckCahange'");
    target.cbEye2 = Utils.castView(view, R.id.cb_eye2, "field 'cbEye2'", CheckBox.class);
    view7f0901c6 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckCahange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cb2, "field 'rlCb2' and method 'onViewClicked'");
    target.rlCb2 = Utils.castView(view, R.id.rl_cb2, "field 'rlCb2'", RelativeLayout.class);
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Throws on a second call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.btnSure = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.cbEye = null;
    target.rlCb = null;
    target.cbEye2 = null;
    target.rlCb2 = null;

    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    ((CompoundButton) view7f0901c5).setOnCheckedChangeListener(null);
    view7f0901c5 = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    ((CompoundButton) view7f0901c6).setOnCheckedChangeListener(null);
    view7f0901c6 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
  }
}
