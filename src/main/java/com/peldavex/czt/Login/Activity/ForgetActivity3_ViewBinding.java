/*
 * Connects ForgetActivity3 to its layout: each required view is looked up in the source view, cast
 * and stored in the activity's field, and the interactive ones get listeners that call
 * onViewClicked for clicks or onCheckCahange for checkbox changes. The binding keeps its own
 * reference to every view it attached a listener to, so unbind() can null the activity's fields
 * and then detach those listeners. unbind() can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.peldavex.czt.Login.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class ForgetActivity3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which doubles as the already-unbound flag.
   */
  private ForgetActivity3 target;

  private View rvTitleIcbackView;

  private View btnSendView;

  private View cbEye1View;

  private View cbEye2View;

  /**
   * The two row views have no field in the activity, so these references are the only way unbind()
   * can reach them.
   */
  private View rlCb1View;

  private View rlCb2View;

  public ForgetActivity3_ViewBinding(ForgetActivity3 target) {
    // Searches the whole window's decor view, so it only works after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity3_ViewBinding(final ForgetActivity3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so a
    // renamed or removed view surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    rvTitleIcbackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked runs its own
    // Util.isClickAllowed() check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_eye1, "field 'cbEye1' and method 'onCheckCahange'");
    target.cbEye1 = Utils.castView(view, R.id.cb_eye1, "field 'cbEye1'", CheckBox.class);
    cbEye1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckCahange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_eye2, "field 'cbEye2' and method 'onCheckCahange'");
    target.cbEye2 = Utils.castView(view, R.id.cb_eye2, "field 'cbEye2'", CheckBox.class);
    cbEye2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckCahange(p0, p1);
      }
    });
    // Bound only for its click method; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.rl_cb1, "method 'onViewClicked'");
    rlCb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cb2, "method 'onViewClicked'");
    rlCb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so this.target can be cleared first while the old activity's
    // fields are still reset.
    ForgetActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.etNewPassword = null;
    target.layout1 = null;
    target.etSurePassword = null;
    target.btnSend = null;
    target.cbEye1 = null;
    target.cbEye2 = null;

    // Removing listeners stops them from calling into the activity after unbinding and drops their
    // hold on it.
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    ((CompoundButton) cbEye1View).setOnCheckedChangeListener(null);
    cbEye1View = null;
    ((CompoundButton) cbEye2View).setOnCheckedChangeListener(null);
    cbEye2View = null;
    rlCb1View.setOnClickListener(null);
    rlCb1View = null;
    rlCb2View.setOnClickListener(null);
    rlCb2View = null;
  }
}
