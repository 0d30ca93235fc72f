/*
 * Connects LoginActivity to its layout. The constructor looks up each required view by id, assigns
 * it to the activity's fields and attaches listeners that forward to onCheckCahange and
 * onViewClicked; unbind reverses all of this. The views with listeners are also kept in fields of
 * this class, so unbind can detach their listeners, including on views the activity holds no field
 * for. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. unbind may run only once.
 */
package com.peldavex.czt.Login.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View cbEyeView;

  private View tvVerifyView;

  private View tvAgreementView;

  private View tvPrivacyView;

  private View loginSubmitBtnView;

  private View tvForgetView;

  private View rlCbView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // This searches the whole window; a missing required id makes the lookup throw instead of
    // leaving a null field.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is absent or the view has
    // another type.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // One lookup serves both the field and the listener: the view is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.cb_eye, "field 'cbEye' and method 'onCheckCahange'");
    target.cbEye = Utils.castView(view, R.id.cb_eye, "field 'cbEye'", CheckBox.class);
    cbEyeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards both the button and its new checked state to the activity.
        target.onCheckCahange(p0, p1);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", Button.class);
    tvVerifyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on send-code or login
    // reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here shares onViewClicked, so the activity tells them apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbAgree is bound without a listener; the rl_cb row below carries the click instead.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_submit_btn, "field 'loginSubmitBtn' and method 'onViewClicked'");
    target.loginSubmitBtn = Utils.castView(view, R.id.login_submit_btn, "field 'loginSubmitBtn'", Button.class);
    loginSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three divider lines are plain Views, so no cast is needed.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    // tv_forget and rl_cb have no activity field, so only this class keeps a reference to them,
    // which unbind needs to clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cb, "method 'onViewClicked'");
    rlCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are nulled.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity outlives
    // its layout.
    target.etAccount = null;
    target.etPassword = null;
    target.cbEye = null;
    target.etCode = null;
    target.tvVerify = null;
    target.tvAgreement = null;
    target.tvPrivacy = null;
    target.cbAgree = null;
    target.loginSubmitBtn = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.viewLine3 = null;

    ((CompoundButton) cbEyeView).setOnCheckedChangeListener(null);
    cbEyeView = null;
    // Each listener is removed before its view reference is dropped, because the listeners hold
    // the activity and would otherwise keep it reachable from the views.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    loginSubmitBtnView.setOnClickListener(null);
    loginSubmitBtnView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    rlCbView.setOnClickListener(null);
    rlCbView = null;
  }
}
