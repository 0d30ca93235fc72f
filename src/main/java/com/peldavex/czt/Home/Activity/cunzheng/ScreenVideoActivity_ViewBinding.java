/*
 * Connects a ScreenVideoActivity to its title bar, file count and size labels, case name and
 * remark fields, file list and buttons. Taps on the back icon, the add icon and the upload button
 * all go to the activity's onViewClicked. The constructor looks up each view by id, and unbind
 * clears the fields and listeners again, once only.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class ScreenVideoActivity_ViewBinding implements Unbinder {
  private ScreenVideoActivity target;

  private View view7f0a0353;

  private View view7f0a0080;

  private View view7f0a0457;

  public ScreenVideoActivity_ViewBinding(ScreenVideoActivity target) {
    // Uses the window's decor view, so setContentView must already have run; the activity binds
    // right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenVideoActivity_ViewBinding(final ScreenVideoActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are also kept in this object's fields, so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    view7f0a0353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast; nothing else is kept for them.
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.scrSelFileNum = Utils.findRequiredViewAsType(source, R.id.scr_sel_fileNum, "field 'scrSelFileNum'", TextView.class);
    // The field name and the layout id differ here; the lookup uses the id.
    target.scrSelResidueSpace = Utils.findRequiredViewAsType(source, R.id.scr_sel_fileSize, "field 'scrSelResidueSpace'", TextView.class);
    target.screenPhoCaseName = Utils.findRequiredViewAsType(source, R.id.screen_pho_case_name, "field 'screenPhoCaseName'", EditText.class);
    target.screenPhoCaseRemark = Utils.findRequiredViewAsType(source, R.id.screen_pho_case_remark, "field 'screenPhoCaseRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_screen_pho, "field 'addScreenPho' and method 'onViewClicked'");
    target.addScreenPho = Utils.castView(view, R.id.add_screen_pho, "field 'addScreenPho'", ImageView.class);
    view7f0a0080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.screenPhoCheckList = Utils.findRequiredViewAsType(source, R.id.screen_pho_check_list, "field 'screenPhoCheckList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_screen_pho_btn, "field 'uploadScreenPhoBtn' and method 'onViewClicked'");
    target.uploadScreenPhoBtn = Utils.castView(view, R.id.upload_screen_pho_btn, "field 'uploadScreenPhoBtn'", Button.class);
    view7f0a0457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenVideoActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.scrSelFileNum = null;
    target.scrSelResidueSpace = null;
    target.screenPhoCaseName = null;
    target.screenPhoCaseRemark = null;
    target.addScreenPho = null;
    target.screenPhoCheckList = null;
    target.uploadScreenPhoBtn = null;

    // Each kept view loses its listener before the reference is dropped, so no listener that holds
    // the activity outlives the binding.
    view7f0a0353.setOnClickListener(null);
    view7f0a0353 = null;
    view7f0a0080.setOnClickListener(null);
    view7f0a0080 = null;
    view7f0a0457.setOnClickListener(null);
    view7f0a0457 = null;
  }
}
