/*
 * Wires the views of ChuZheng1Activity's layout into the activity's fields and routes fourteen
 * clickable views to its single onViewClicked(View) method. The constructor looks up each id in
 * the source view, type-checking where a field is filled, and fails at once if a required view is
 * missing or of the wrong class. Each view that gets a listener is also kept in a private View
 * field so unbind can detach it later. The binding holds the activity from construction until
 * unbind, which may run only once; a second call throws.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.Home.View.MyRecyclerView;
import com.peldavex.czt.R;

public class ChuZheng1Activity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ChuZheng1Activity target;

  /**
   * Views with a listener are remembered here; the ivAdd, ivRight and ivChooseProvince entries
   * have no matching activity field, so these references are the only handle unbind has on them.
   */
  private View rvTitleIcbackView;

  private View ivAdd1View;

  private View ivAdd2View;

  private View ivAdd3View;

  private View ivAdd4View;

  private View ivAdd5View;

  private View ivRight1View;

  private View ivRight2View;

  private View ivRight3View;

  private View ivRight4View;

  private View ivChooseProvinceView;

  private View btnCompleteView;

  private View imageSvView;

  private View btnSureView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup fails.
   */
  public ChuZheng1Activity_ViewBinding(ChuZheng1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below goes through source, so a caller can bind against any view tree that holds
   * these ids, not only the window.
   */
  public ChuZheng1Activity_ViewBinding(final ChuZheng1Activity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, carrying it from findRequiredView to
    // setOnClickListener and into its private field.
    View view;
    // The description names both the field and the method, so the exception raised for an absent
    // id says which binding failed.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before storing it, throwing rather than
    // assigning a view of another class.
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    rvTitleIcbackView = view;
    // The debouncing listener drops a further click that arrives before it re-enables itself on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the tapped view, so the activity has to tell
        // the sources apart from that argument.
        target.onViewClicked(p0);
      }
    });
    // Fields bound without a listener are looked up and type-checked in one step.
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // rv1 is bound as MyRecyclerView while rv2 to rv5 are plain RecyclerView; changing a field's
    // declared type requires changing the class passed here to match.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", MyRecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv3'", RecyclerView.class);
    target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv_4, "field 'rv4'", RecyclerView.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
    // btnComplete, imageSv and btnSure follow the same pattern as the back arrow: stored on the
    // activity and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageSv is an ImageView that takes clicks; like the buttons, it is both kept on the activity
    // and detached in unbind.
    view = Utils.findRequiredView(source, R.id.image_sv, "field 'imageSv' and method 'onViewClicked'");
    target.imageSv = Utils.castView(view, R.id.image_sv, "field 'imageSv'", ImageView.class);
    imageSvView = view;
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
    // From here to tvAddress, thirty-eight views are only stored, with no click handling; changing
    // a field's type in the activity means changing the class argument here too.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", TextView.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", TextView.class);
    target.v3 = Utils.findRequiredViewAsType(source, R.id.v3, "field 'v3'", TextView.class);
    target.v4 = Utils.findRequiredViewAsType(source, R.id.v4, "field 'v4'", TextView.class);
    target.layoutProvince = Utils.findRequiredViewAsType(source, R.id.layout_province, "field 'layoutProvince'", LinearLayout.class);
    // etProvince is cast to TextView, not EditText, so the activity's field must be a TextView or
    // one of its supertypes.
    target.etProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'etProvince'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFont1 = Utils.findRequiredViewAsType(source, R.id.tv_font1, "field 'tvFont1'", TextView.class);
    target.tvFont2 = Utils.findRequiredViewAsType(source, R.id.tv_font2, "field 'tvFont2'", TextView.class);
    target.tvFont3 = Utils.findRequiredViewAsType(source, R.id.tv_font3, "field 'tvFont3'", TextView.class);
    target.etCause = Utils.findRequiredViewAsType(source, R.id.et_cause, "field 'etCause'", EditText.class);
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", LinearLayout.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", LinearLayout.class);
    target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", LinearLayout.class);
    target.progress4 = Utils.findRequiredViewAsType(source, R.id.progress4, "field 'progress4'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.error1 = Utils.findRequiredViewAsType(source, R.id.error1, "field 'error1'", LinearLayout.class);
    target.error2 = Utils.findRequiredViewAsType(source, R.id.error2, "field 'error2'", LinearLayout.class);
    target.error3 = Utils.findRequiredViewAsType(source, R.id.error3, "field 'error3'", LinearLayout.class);
    target.error4 = Utils.findRequiredViewAsType(source, R.id.error4, "field 'error4'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.rgSendType = Utils.findRequiredViewAsType(source, R.id.rg_send_type, "field 'rgSendType'", RadioGroup.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The ivAdd1 to ivAdd5, ivRight1 to ivRight4 and ivChooseProvince views are bound only for
    // clicks: no activity field receives them, and the lookup description mentions just the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_add1, "method 'onViewClicked'");
    ivAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add2, "method 'onViewClicked'");
    ivAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add3, "method 'onViewClicked'");
    ivAdd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add4, "method 'onViewClicked'");
    ivAdd4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add5, "method 'onViewClicked'");
    ivAdd5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.iv_right3, "method 'onViewClicked'");
    ivRight3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right4, "method 'onViewClicked'");
    ivRight4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last listener set; if its id is missing, every earlier binding has already been
    // applied to the activity when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.iv_choose_province, "method 'onViewClicked'");
    ivChooseProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set so the activity's views can be released; it is one-shot,
   * because target is cleared first and a second call finds it null.
   */
  @Override
  public void unbind() {
    // A local copy lets the field be cleared first while the remaining lines still reach the
    // activity.
    ChuZheng1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later line threw, a second unbind would be
    // refused rather than repeated.
    this.target = null;

    // All forty-nine view fields assigned in the constructor are reset, including the four that
    // also have listeners.
    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.cbAgree = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.rv4 = null;
    target.rv5 = null;
    target.btnComplete = null;
    target.imageSv = null;
    target.btnSure = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.layoutProvince = null;
    target.etProvince = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFont1 = null;
    target.tvFont2 = null;
    target.tvFont3 = null;
    target.etCause = null;
    target.progress1 = null;
    target.progress2 = null;
    target.progress3 = null;
    target.progress4 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.error1 = null;
    target.error2 = null;
    target.error3 = null;
    target.error4 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.rgSendType = null;
    target.tvType = null;
    target.tvProvince = null;
    target.layoutAddress = null;
    target.etAddress = null;
    target.tvAddress = null;

    // Each of the fourteen listened-to views loses its listener before its reference is dropped,
    // so a view that outlives the activity no longer calls back into it.
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
    ivAdd1View.setOnClickListener(null);
    ivAdd1View = null;
    ivAdd2View.setOnClickListener(null);
    ivAdd2View = null;
    ivAdd3View.setOnClickListener(null);
    ivAdd3View = null;
    ivAdd4View.setOnClickListener(null);
    ivAdd4View = null;
    ivAdd5View.setOnClickListener(null);
    ivAdd5View = null;
    ivRight1View.setOnClickListener(null);
    ivRight1View = null;
    ivRight2View.setOnClickListener(null);
    ivRight2View = null;
    ivRight3View.setOnClickListener(null);
    ivRight3View = null;
    ivRight4View.setOnClickListener(null);
    ivRight4View = null;
    ivChooseProvinceView.setOnClickListener(null);
    ivChooseProvinceView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    imageSvView.setOnClickListener(null);
    imageSvView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
