/*
 * Connects AboutCZTActivity to its layout. It fills the activity's two TextView fields and gives
 * six views click listeners that all call onViewClicked. It also keeps each clicked view in a
 * field so that unbind can detach those listeners and clear the activity's fields again.
 */
package com.peldavex.czt.Home.Activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class AboutCZTActivity_ViewBinding implements Unbinder {
  private AboutCZTActivity target;

  private View view7f0904c3;

  private View view7f0905bc;

  private View view7f0904e4;

  private View view7f090426;

  private View view7f0905c8;

  private View view7f0901fb;

  public AboutCZTActivity_ViewBinding(AboutCZTActivity target) {
    // With no root given, the search starts from the window's decor view, so the content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutCZTActivity_ViewBinding(final AboutCZTActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, or the view is not a TextView, ButterKnife throws an
    // IllegalStateException whose message names the field.
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
    // The view is found only for its click method, not stored on the activity. The local field is
    // the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.company_introduce_layout, "method 'onViewClicked'");
    view7f0904c3 = view;
    // This debouncing listener sits in front of Util.isClickAllowed, so a click must pass both checks
    // before any navigation happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prod_introduce_layout, "method 'onViewClicked'");
    view7f0905bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel_us_layout, "method 'onViewClicked'");
    view7f0905c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_layout, "method 'onViewClicked'");
    view7f0904e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_layout, "method 'onViewClicked'");
    view7f090426 = view;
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
    AboutCZTActivity target = this.target;
    // A second call to unbind fails fast here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps stale views from being used after unbind.
    target.rvTitleTvtext = null;
    target.versionText = null;

    // Removing each listener drops the anonymous listener's hold on the activity. Each field is
    // then nulled so the views can be released.
    view7f0904c3.setOnClickListener(null);
    view7f0904c3 = null;
    view7f0905bc.setOnClickListener(null);
    view7f0905bc = null;
    view7f0905c8.setOnClickListener(null);
    view7f0905c8 = null;
    view7f0904e4.setOnClickListener(null);
    view7f0904e4 = null;
    view7f090426.setOnClickListener(null);
    view7f090426 = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
  }
}
