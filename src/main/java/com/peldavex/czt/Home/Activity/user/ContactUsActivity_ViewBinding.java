/*
 * Binds ContactUsActivity's title text, URL and phone views to its fields, and sends clicks on
 * those three and on the back arrow to onViewClicked(View). Each lookup fails fast when an id is
 * missing or of the wrong class. Each view with a listener is kept in a private field so unbind
 * can detach it. unbind clears the three fields and four listeners and may run only once.
 */
package com.peldavex.czt.Home.Activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View rvTitleIcbackView;

  private View rvTitleTvtextView;

  private View tvPhoneView;

  private View tvUrlView;

  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    // The title text is clickable here as well as stored, so taps on it reach onViewClicked too.
    view = Utils.findRequiredView(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext' and method 'onViewClicked'");
    target.rvTitleTvtext = Utils.castView(view, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    rvTitleTvtextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_url, "field 'tvUrl' and method 'onViewClicked'");
    target.tvUrl = Utils.castView(view, R.id.tv_url, "field 'tvUrl'", TextView.class);
    tvUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow gets only a listener; the activity has no field for it, so rvTitleIcbackView
    // is the sole reference unbind can use.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "method 'onViewClicked'");
    rvTitleIcbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of detaching listeners twice.
    this.target = null;

    target.rvTitleTvtext = null;
    target.tvUrl = null;
    target.tvPhone = null;

    rvTitleTvtextView.setOnClickListener(null);
    rvTitleTvtextView = null;
    tvUrlView.setOnClickListener(null);
    tvUrlView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
  }
}
