/*
 * Connects EnvScanDialog to its layout. It looks up both buttons by id, stores them in the
 * dialog's fields and attaches debounced click listeners that forward to onViewClicked. unbind
 * clears those fields and listeners and can run only once.
 */
package com.peldavex.czt.Home.Dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class EnvScanDialog_ViewBinding implements Unbinder {
  private EnvScanDialog target;

  /**
   * The binding's own references to the buttons, kept so unbind can still remove the listeners
   * after nulling the dialog's fields.
   */
  private View btnRefuseView;
  private View btnAgreeView;

  public EnvScanDialog_ViewBinding(final EnvScanDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnvScanDialog target = this.target;
    // A second call finds target already null and throws, so the cleanup never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRefuse = null;
    target.btnAgree = null;

    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
