/*
 * Wires ReadPrivacyDialog's views when ButterKnife.bind runs: the constructor looks up the text
 * view and both buttons, stores them in the dialog's fields and routes both button clicks to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package com.peldavex.czt.Home.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class ReadPrivacyDialog_ViewBinding implements Unbinder {
  private ReadPrivacyDialog target;

  private View btnRefuseView;
  private View btnAgreeView;

  public ReadPrivacyDialog_ViewBinding(ReadPrivacyDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the id, and the message names the field.
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    // The raw view is kept so unbind can detach its listener.
    btnRefuseView = view;
    // The debouncing listener filters repeat clicks, and onViewClicked adds its own
    // Util.isClickAllowed() check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadPrivacyDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacy = null;
    target.btnRefuse = null;
    target.btnAgree = null;

    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
