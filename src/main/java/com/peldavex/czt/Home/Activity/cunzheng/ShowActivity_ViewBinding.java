/*
 * Connects a ShowActivity to its content layout, back icon and title text. Taps on the last two go
 * to the activity's onViewClicked. The constructor looks up each view by id, and unbind clears the
 * fields and listeners again, once only.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  private View view7f0a0353;

  private View view7f0a0354;

  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowActivity_ViewBinding(final ShowActivity target, View source) {
    this.target = target;

    View view;
    // The layout is only stored, because the activity adds its viewer to it later.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    view7f0a0353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text gets a click listener too, although onViewClicked does nothing for it.
    view = Utils.findRequiredView(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext' and method 'onViewClicked'");
    target.rvTitleTvtext = Utils.castView(view, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    view7f0a0354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;

    view7f0a0353.setOnClickListener(null);
    view7f0a0353 = null;
    view7f0a0354.setOnClickListener(null);
    view7f0a0354 = null;
  }
}
