/*
 * Connects Message1Dialog to its layout. It assigns the message text and the confirm button, and
 * routes the button's clicks to onViewClicked. unbind reverses this once.
 */
package com.peldavex.czt.Home.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class Message1Dialog_ViewBinding implements Unbinder {
  private Message1Dialog target;

  private View dialogRemoveFileSureView;

  public Message1Dialog_ViewBinding(Message1Dialog target, View source) {
    this.target = target;

    target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'dialogMessage'", TextView.class);
    View view;
    // One lookup serves both the field and the click. castView checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.dialog_remove_file_sure, "field 'dialogRemoveFileSure' and method 'onViewClicked'");
    target.dialogRemoveFileSure = Utils.castView(view, R.id.dialog_remove_file_sure, "field 'dialogRemoveFileSure'", Button.class);
    dialogRemoveFileSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Message1Dialog target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogMessage = null;
    target.dialogRemoveFileSure = null;

    // The listener is removed before the reference is dropped.
    dialogRemoveFileSureView.setOnClickListener(null);
    dialogRemoveFileSureView = null;
  }
}
