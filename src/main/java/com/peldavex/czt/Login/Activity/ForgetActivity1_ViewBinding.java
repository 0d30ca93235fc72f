/*
 * Connects ForgetActivity1's fields to views in its layout and routes taps on the back icon and
 * the send button to onViewClicked. The one-argument constructor searches from the window's decor
 * view. A required view that is absent fails with an error naming the field. unbind clears the
 * fields and listeners, and a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.peldavex.czt.Login.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class ForgetActivity1_ViewBinding implements Unbinder {
  private ForgetActivity1 target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View rvTitleIcbackView;

  private View btnSendView;

  public ForgetActivity1_ViewBinding(ForgetActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity1_ViewBinding(final ForgetActivity1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    rvTitleIcbackView = view;
    // DebouncingOnClickListener filters rapid repeat taps before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity1 target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.etAccount = null;
    target.btnSend = null;

    // Removing the listeners stops these views calling into the activity after unbind.
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
