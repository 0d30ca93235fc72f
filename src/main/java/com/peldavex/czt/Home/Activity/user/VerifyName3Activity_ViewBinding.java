/*
 * Connects VerifyName3Activity's views to its fields and handlers. The constructor finds the title
 * text view and stores it in the activity's field. It also attaches a click listener to the back
 * icon that forwards to onViewClicked. unbind() undoes both steps and drops the reference to the
 * activity.
 */
package com.peldavex.czt.Home.Activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class VerifyName3Activity_ViewBinding implements Unbinder {
  private VerifyName3Activity target;

  /**
   * Kept so that unbind() can detach the listener from this exact view.
   */
  private View rvTitleIcbackView;

  public VerifyName3Activity_ViewBinding(VerifyName3Activity target) {
    // Uses the window's decor view as the root in which the required ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyName3Activity_ViewBinding(final VerifyName3Activity target, View source) {
    this.target = target;

    View view;
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "method 'onViewClicked'");
    rvTitleIcbackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, before onViewClicked applies
    // its own isClickAllowed check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyName3Activity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleTvtext = null;

    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
  }
}
