/*
 * Connects eight fields of VerifyNameChildrenActivity to views in its layout and sends clicks on
 * four of them to onViewClicked. Those four are the same ids listed in the activity's @OnClick.
 * unbind nulls the fields and removes the listeners, and a second call throws because target is
 * already cleared.
 */
package com.peldavex.czt.Home.Activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class VerifyNameChildrenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private VerifyNameChildrenActivity target;

  /**
   * These views are kept so unbind can remove their listeners after target's fields are nulled.
   */
  private View rvTitleIcbackView;

  private View ivIdCardOneView;

  private View ivIdCardTwoView;

  private View btnSureView;

  public VerifyNameChildrenActivity_ViewBinding(VerifyNameChildrenActivity target) {
    // The decor view is used as the root, so any id in the activity's content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyNameChildrenActivity_ViewBinding(final VerifyNameChildrenActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message built from the description string if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    rvTitleIcbackView = view;
    // The listener captures target and passes the clicked view on, so onViewClicked tells the
    // clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text and the three input fields have no click handler, so they are bound in one
    // call each and no reference is kept for them.
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_one, "field 'ivIdCardOne' and method 'onViewClicked'");
    target.ivIdCardOne = Utils.castView(view, R.id.iv_id_card_one, "field 'ivIdCardOne'", ImageView.class);
    ivIdCardOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_two, "field 'ivIdCardTwo' and method 'onViewClicked'");
    target.ivIdCardTwo = Utils.castView(view, R.id.iv_id_card_two, "field 'ivIdCardTwo'", ImageView.class);
    ivIdCardTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    VerifyNameChildrenActivity target = this.target;
    // Stops a second unbind from running against bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.etName = null;
    target.etIdCard = null;
    target.etMobile = null;
    target.ivIdCardOne = null;
    target.ivIdCardTwo = null;
    target.btnSure = null;

    // Removing each listener drops its captured reference to the activity, for all four clickable
    // views.
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
    ivIdCardOneView.setOnClickListener(null);
    ivIdCardOneView = null;
    ivIdCardTwoView.setOnClickListener(null);
    ivIdCardTwoView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
