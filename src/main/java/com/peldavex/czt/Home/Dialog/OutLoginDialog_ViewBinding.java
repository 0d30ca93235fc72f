/*
 * Routes clicks on btn_sure to the dialog's no-argument onViewClicked. No fields are assigned,
 * since the dialog has no annotated views. unbind detaches the listener and may run only once.
 */
package com.peldavex.czt.Home.Dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class OutLoginDialog_ViewBinding implements Unbinder {
  private OutLoginDialog target;

  private View btnSureView;

  public OutLoginDialog_ViewBinding(OutLoginDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OutLoginDialog target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes the listener that holds target.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
