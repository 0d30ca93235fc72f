/*
 * Connects ForgetActivity2's fields to views in its layout and routes taps on the countdown text,
 * back icon and confirm button to onViewClicked. tv_time is bound both as a field and as a click
 * target. The back icon and confirm button only get listeners, since the activity declares no
 * fields for them. unbind clears the fields and listeners and throws IllegalStateException if
 * called twice.
 */
package com.peldavex.czt.Login.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class ForgetActivity2_ViewBinding implements Unbinder {
  private ForgetActivity2 target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View tvTimeView;

  private View rvTitleIcbackView;

  private View btnSureView;

  public ForgetActivity2_ViewBinding(ForgetActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity2_ViewBinding(final ForgetActivity2 target, View source) {
    this.target = target;

    View view;
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etEms = Utils.findRequiredViewAsType(source, R.id.et_ems, "field 'etEms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // DebouncingOnClickListener filters rapid repeat taps before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is attached here, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "method 'onViewClicked'");
    rvTitleIcbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity2 target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleTvtext = null;
    target.tvPhone = null;
    target.etEms = null;
    target.tvTime = null;

    // Removing the listeners stops these views calling into the activity after unbind.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
