/*
 * Connects FileReceiptDialog to its layout. It assigns the close icon, the container, the receipt
 * image and the title to the dialog's fields. Both close controls are routed to onViewClicked.
 * unbind clears the fields and the listeners and may be called only once.
 */
package com.peldavex.czt.Home.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class FileReceiptDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to detect a repeated call.
   */
  private FileReceiptDialog target;

  private View ivCloseView;

  private View caseCloseBtnView;

  public FileReceiptDialog_ViewBinding(FileReceiptDialog target, View source) {
    this.target = target;

    View view;
    // iv_close is both a field and a click target, so one lookup serves both. castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutFileReceipt = Utils.findRequiredViewAsType(source, R.id.layout_file_receipt, "field 'layoutFileReceipt'", LinearLayout.class);
    target.iv_receipt = Utils.findRequiredViewAsType(source, R.id.iv_receipt, "field 'iv_receipt'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The close button must exist in the layout even though the dialog keeps no field for it; if
    // it is absent, binding throws.
    view = Utils.findRequiredView(source, R.id.case_close_btn, "method 'onViewClicked'");
    caseCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FileReceiptDialog target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.layoutFileReceipt = null;
    target.iv_receipt = null;
    target.tvTitle = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // dialog through them.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    caseCloseBtnView.setOnClickListener(null);
    caseCloseBtnView = null;
  }
}
