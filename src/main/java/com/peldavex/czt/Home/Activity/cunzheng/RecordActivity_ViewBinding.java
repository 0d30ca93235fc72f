/*
 * Binds RecordActivity's layout views into its fields by id and sends clicks on the back icon, the
 * add-record icon and the upload button to onViewClicked. All lookups happen in the constructor,
 * and unbind reverses them once. The three clickable views are held in fields so that their
 * listeners can be removed.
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

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already gone.
   */
  private RecordActivity target;

  private View rvTitleIcbackView;

  private View addRecordView;

  private View uploadRecordBtnView;

  public RecordActivity_ViewBinding(RecordActivity target) {
    // The decor view of the activity's window is the root the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method in the message, when the id is missing or the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    rvTitleIcbackView = view;
    // Each clickable view gets a debouncing listener that suppresses quick repeat taps and then
    // calls onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.recordSelFileNum = Utils.findRequiredViewAsType(source, R.id.record_sel_fileNum, "field 'recordSelFileNum'", TextView.class);
    target.recordSelResidueSpace = Utils.findRequiredViewAsType(source, R.id.record_sel_fileSize, "field 'recordSelResidueSpace'", TextView.class);
    target.recordCaseName = Utils.findRequiredViewAsType(source, R.id.record_case_name, "field 'recordCaseName'", EditText.class);
    target.recordCaseRemark = Utils.findRequiredViewAsType(source, R.id.record_case_remark, "field 'recordCaseRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_record, "field 'addRecord' and method 'onViewClicked'");
    target.addRecord = Utils.castView(view, R.id.add_record, "field 'addRecord'", ImageView.class);
    addRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordCheckList = Utils.findRequiredViewAsType(source, R.id.record_check_list, "field 'recordCheckList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_record_btn, "field 'uploadRecordBtn' and method 'onViewClicked'");
    target.uploadRecordBtn = Utils.castView(view, R.id.upload_record_btn, "field 'uploadRecordBtn'", Button.class);
    uploadRecordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity.
    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.recordSelFileNum = null;
    target.recordSelResidueSpace = null;
    target.recordCaseName = null;
    target.recordCaseRemark = null;
    target.addRecord = null;
    target.recordCheckList = null;
    target.uploadRecordBtn = null;

    // Detaches the listeners, which hold target, so the views no longer keep the activity
    // reachable.
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
    addRecordView.setOnClickListener(null);
    addRecordView = null;
    uploadRecordBtnView.setOnClickListener(null);
    uploadRecordBtnView = null;
  }
}
