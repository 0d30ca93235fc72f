/*
 * Connects ForgetActivity4 to its layout: four required views are found in the source view and
 * stored in the activity's fields, and the back icon and sure button get click listeners that call
 * onViewClicked. References to those two views are kept so unbind() can null the activity's fields
 * and detach both listeners. unbind() can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.peldavex.czt.Login.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class ForgetActivity4_ViewBinding implements Unbinder {
  private ForgetActivity4 target;

  private View rvTitleIcbackView;

  private View btnSureView;

  /**
   * Defaults the source to the window's decor view, so setContentView must already have run.
   */
  public ForgetActivity4_ViewBinding(ForgetActivity4 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity4_ViewBinding(final ForgetActivity4 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    rvTitleIcbackView = view;
    // Both clickable views route to onViewClicked, where Util.isClickAllowed() gates them again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvTitleTvtext and ivOk get no listener, so no separate view reference is kept for them.
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity4 target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.ivOk = null;
    target.btnSure = null;

    // Detaching the listeners keeps these views from calling onViewClicked on a released activity.
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
