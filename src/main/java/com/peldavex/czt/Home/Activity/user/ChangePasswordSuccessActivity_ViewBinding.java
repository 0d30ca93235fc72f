/*
 * Connects ChangePasswordSuccessActivity to its layout. It fills the title TextView field and
 * gives the confirm button and back icon debouncing click listeners that call onViewClicked.
 * unbind reverses this, and calling it a second time throws.
 */
package com.peldavex.czt.Home.Activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class ChangePasswordSuccessActivity_ViewBinding implements Unbinder {
  private ChangePasswordSuccessActivity target;

  private View view7f090134;

  private View view7f0901fb;

  public ChangePasswordSuccessActivity_ViewBinding(ChangePasswordSuccessActivity target) {
    // With no root given, the search starts from the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordSuccessActivity_ViewBinding(final ChangePasswordSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    // The views are stored only so unbind can detach their listeners; the activity has no fields
    // for them.
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "method 'onViewClicked'");
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordSuccessActivity target = this.target;
    // The target is read and nulled before the cleanup, so any later call to unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleTvtext = null;

    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
  }
}
