/*
 * Connects VerifyNameActivity's view fields to the views in its layout and sends clicks on nine of
 * them to the activity's onViewClicked; unbind undoes all of it. The constructor finds each view
 * by id under a source view, checks it against the field's type and assigns it. For each clickable
 * view it also keeps a private reference, so that unbind can detach the listener after the
 * activity's fields are cleared. unbind may run only once: a second call throws because target is
 * already null.
 */
package com.peldavex.czt.Home.Activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class VerifyNameActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private VerifyNameActivity target;

  /**
   * Each view that gets a click listener is also held here. unbind needs these references to
   * remove the listener, because by then the matching fields on target are null.
   */
  private View rvTitleIcbackView;

  private View btnSureView;

  private View ivIdCardOneView;

  private View ivIdCardTwoView;

  private View ivLicenseView;

  private View ivCardOneCloseView;

  private View ivCardTwoCloseView;

  private View ivCardThreeCloseView;

  private View btnLoginRemarkView;

  public VerifyNameActivity_ViewBinding(VerifyNameActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // content view can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyNameActivity_ViewBinding(final VerifyNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source. The description string names the
    // field and method, and it only feeds that error message.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is assigned to the
    // field.
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    rvTitleIcbackView = view;
    // The anonymous listener captures the final target and calls onViewClicked with the clicked
    // view. Clicks from every bound view therefore reach one method, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call.
    // No private reference is kept for them.
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyPeople = Utils.findRequiredViewAsType(source, R.id.et_company_people, "field 'etCompanyPeople'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPeopleIdCard = Utils.findRequiredViewAsType(source, R.id.et_people_id_card, "field 'etPeopleIdCard'", EditText.class);
    target.etCompanyDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_company_detail_address, "field 'etCompanyDetailAddress'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = Utils.castView(view, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_one_close, "field 'ivCardOneClose' and method 'onViewClicked'");
    target.ivCardOneClose = Utils.castView(view, R.id.iv_card_one_close, "field 'ivCardOneClose'", ImageView.class);
    ivCardOneCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_two_close, "field 'ivCardTwoClose' and method 'onViewClicked'");
    target.ivCardTwoClose = Utils.castView(view, R.id.iv_card_two_close, "field 'ivCardTwoClose'", ImageView.class);
    ivCardTwoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_three_close, "field 'ivCardThreeClose' and method 'onViewClicked'");
    target.ivCardThreeClose = Utils.castView(view, R.id.iv_card_three_close, "field 'ivCardThreeClose'", ImageView.class);
    ivCardThreeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the ninth and last view that gets a listener. The two lookups after it only fill
    // fields.
    view = Utils.findRequiredView(source, R.id.btn_login_remark, "field 'btnLoginRemark' and method 'onViewClicked'");
    target.btnLoginRemark = Utils.castView(view, R.id.btn_login_remark, "field 'btnLoginRemark'", Button.class);
    btnLoginRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutRemark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layoutRemark'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyNameActivity target = this.target;
    // Stops a second unbind from acting on an activity whose bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so an exception later in the method still leaves this
    // binding marked as unbound.
    this.target = null;

    // Every field set in the constructor is nulled here, 17 in total, so the activity no longer
    // holds its views.
    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.btnSure = null;
    target.etCompanyName = null;
    target.etCompanyPeople = null;
    target.etMobile = null;
    target.etPeopleIdCard = null;
    target.etCompanyDetailAddress = null;
    target.ivIdCardOne = null;
    target.ivIdCardTwo = null;
    target.ivLicense = null;
    target.ivCardOneClose = null;
    target.ivCardTwoClose = null;
    target.ivCardThreeClose = null;
    target.btnLoginRemark = null;
    target.layoutRemark = null;
    target.tvRemark = null;

    // Each listener captures target, so the view would keep the activity reachable. Setting the
    // listener to null breaks that chain for each of the nine clickable views.
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ivIdCardOneView.setOnClickListener(null);
    ivIdCardOneView = null;
    ivIdCardTwoView.setOnClickListener(null);
    ivIdCardTwoView = null;
    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    ivCardOneCloseView.setOnClickListener(null);
    ivCardOneCloseView = null;
    ivCardTwoCloseView.setOnClickListener(null);
    ivCardTwoCloseView = null;
    ivCardThreeCloseView.setOnClickListener(null);
    ivCardThreeCloseView = null;
    btnLoginRemarkView.setOnClickListener(null);
    btnLoginRemarkView = null;
  }
}
