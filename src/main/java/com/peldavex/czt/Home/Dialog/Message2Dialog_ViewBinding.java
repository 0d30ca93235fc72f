/*
 * Connects Message2Dialog to its layout. It assigns the message text and both buttons, and sends
 * both buttons' clicks to the same onViewClicked, which tells them apart by id. unbind clears the
 * fields and listeners and may run only once.
 */
package com.peldavex.czt.Home.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class Message2Dialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding is already gone.
   */
  private Message2Dialog target;

  private View dialogRemoveFileCancelView;

  private View dialogButtonRightView;

  public Message2Dialog_ViewBinding(Message2Dialog target, View source) {
    this.target = target;

    target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'dialogMessage'", TextView.class);
    View view;
    // Each button needs only one lookup, which serves both the field assignment and the click
    // wiring.
    view = Utils.findRequiredView(source, R.id.dialog_remove_file_cancel, "field 'dialogRemoveFileCancel' and method 'onViewClicked'");
    target.dialogRemoveFileCancel = Utils.castView(view, R.id.dialog_remove_file_cancel, "field 'dialogRemoveFileCancel'", Button.class);
    dialogRemoveFileCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The right button is fetched and checked as a Button in the same way as the cancel button.
    view = Utils.findRequiredView(source, R.id.dialog_button_right, "field 'dialogButtonRight' and method 'onViewClicked'");
    target.dialogButtonRight = Utils.castView(view, R.id.dialog_button_right, "field 'dialogButtonRight'", Button.class);
    dialogButtonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Message2Dialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogMessage = null;
    target.dialogRemoveFileCancel = null;
    target.dialogButtonRight = null;

    // Listeners are detached so the buttons no longer reference the dialog.
    dialogRemoveFileCancelView.setOnClickListener(null);
    dialogRemoveFileCancelView = null;
    dialogButtonRightView.setOnClickListener(null);
    dialogButtonRightView = null;
  }
}
