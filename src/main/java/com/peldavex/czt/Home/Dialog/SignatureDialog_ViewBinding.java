/*
 * Binds SignatureDialog's views when ButterKnife.bind runs in onCreateView: it fills the
 * signatureView, btnSure and btnClear fields and routes clicks from both buttons and the close
 * icon to onViewClicked through debouncing listeners. unbind clears those fields and listeners and
 * throws if called a second time.
 */
package com.peldavex.czt.Home.Dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.Home.View.SignatureView;
import com.peldavex.czt.R;

public class SignatureDialog_ViewBinding implements Unbinder {
  private SignatureDialog target;

  private View btnSureView;
  private View btnClearView;
  private View imCloseView;

  public SignatureDialog_ViewBinding(SignatureDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type.
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signatureView, "field 'signatureView'", SignatureView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close icon has no field in the dialog, so only its view is kept here, solely so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.im_close, "method 'onViewClicked'");
    imCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignatureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.signatureView = null;
    target.btnSure = null;
    target.btnClear = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    imCloseView.setOnClickListener(null);
    imCloseView = null;
  }
}
