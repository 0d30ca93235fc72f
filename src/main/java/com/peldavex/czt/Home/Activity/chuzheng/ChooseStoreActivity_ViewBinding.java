/*
 * Connects ChooseStoreActivity's annotated fields to views found by id and routes clicks on the
 * back icon, both picker icons and the confirm button to onViewClicked. Each listener is a
 * DebouncingOnClickListener, which briefly ignores repeated clicks. unbind() clears the fields and
 * listeners and may run only once.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class ChooseStoreActivity_ViewBinding implements Unbinder {
  private ChooseStoreActivity target;

  private View rvTitleIcbackView;

  private View ivRight1View;

  private View ivRight2View;

  private View btnSureView;

  public ChooseStoreActivity_ViewBinding(ChooseStoreActivity target) {
    // Uses the window's decor view as the search root, so any view in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseStoreActivity_ViewBinding(final ChooseStoreActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so one lookup fills the field and is kept
    // in rvTitleIcbackView for unbinding.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    rvTitleIcbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain each of these views.
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.etGzc = Utils.findRequiredViewAsType(source, R.id.et_gzc, "field 'etGzc'", TextView.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", TextView.class);
    target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'etPlace'", EditText.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    // The icons and the confirm button have no field; their references are kept only so unbind()
    // can remove the listeners.
    view = Utils.findRequiredView(source, R.id.iv_right1, "method 'onViewClicked'");
    ivRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right2, "method 'onViewClicked'");
    ivRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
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
    ChooseStoreActivity target = this.target;
    // A null target means unbind() already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.etGzc = null;
    target.etUser = null;
    target.etPlace = null;
    target.layout1 = null;
    target.etMobile = null;
    target.layout2 = null;

    // Removing the listeners stops clicks from reaching the activity after its view fields were
    // cleared.
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
    ivRight1View.setOnClickListener(null);
    ivRight1View = null;
    ivRight2View.setOnClickListener(null);
    ivRight2View = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
