/*
 * Connects CaseDetailDialog to its inflated layout. The constructor looks up each view the dialog
 * declares by id, checks its type and stores it in the dialog's package-private fields. It also
 * wires click listeners on the two close controls that forward to onViewClicked. unbind reverses
 * all of this and may be called only once; afterwards the dialog's view fields are null again.
 */
package com.peldavex.czt.Home.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class CaseDetailDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private CaseDetailDialog target;

  /**
   * Kept apart from target.caseDetailClose because unbind nulls the target's fields before it
   * removes the listeners.
   */
  private View caseDetailCloseView;
  private View caseCloseBtnView;

  public CaseDetailDialog_ViewBinding(final CaseDetailDialog target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same object is needed for the cast, for storage
    // and for the listener. A missing id stops construction with an exception whose text names the
    // field.
    view = Utils.findRequiredView(source, R.id.case_detail_close, "field 'caseDetailClose' and method 'onViewClicked'");
    target.caseDetailClose = Utils.castView(view, R.id.case_detail_close, "field 'caseDetailClose'", ImageView.class);
    caseDetailCloseView = view;
    // DebouncingOnClickListener drops further clicks until a reset it posts to the main thread has
    // run, then hands the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need no listener, so lookup and type check happen in one call.
    target.caseNameDetail = Utils.findRequiredViewAsType(source, R.id.case_name_detail, "field 'caseNameDetail'", TextView.class);
    target.caseNumDetail = Utils.findRequiredViewAsType(source, R.id.case_num_detail, "field 'caseNumDetail'", TextView.class);
    target.caseUrlText = Utils.findRequiredViewAsType(source, R.id.case_url_text, "field 'caseUrlText'", TextView.class);
    target.caseUrlLayout = Utils.findRequiredViewAsType(source, R.id.case_url_layout, "field 'caseUrlLayout'", LinearLayout.class);
    target.totalSizeDetail = Utils.findRequiredViewAsType(source, R.id.total_size_detail, "field 'totalSizeDetail'", TextView.class);
    target.layoutSize = Utils.findRequiredViewAsType(source, R.id.layout_size, "field 'layoutSize'", LinearLayout.class);
    target.caseNumberDetail = Utils.findRequiredViewAsType(source, R.id.case_number_detail, "field 'caseNumberDetail'", TextView.class);
    target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layoutNumber'", LinearLayout.class);
    target.caseTypeDetail = Utils.findRequiredViewAsType(source, R.id.case_type_detail, "field 'caseTypeDetail'", TextView.class);
    target.caseCreateTimeDetail = Utils.findRequiredViewAsType(source, R.id.case_create_time_detail, "field 'caseCreateTimeDetail'", TextView.class);
    target.caseLastUpdateTimeDetail = Utils.findRequiredViewAsType(source, R.id.case_last_update_time_detail, "field 'caseLastUpdateTimeDetail'", TextView.class);
    target.caseRemarkDetail = Utils.findRequiredViewAsType(source, R.id.case_remark_detail, "field 'caseRemarkDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.case_close_btn, "field 'caseCloseBtn' and method 'onViewClicked'");
    target.caseCloseBtn = Utils.castView(view, R.id.case_close_btn, "field 'caseCloseBtn'", Button.class);
    caseCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.caseDetailWindow = Utils.findRequiredViewAsType(source, R.id.case_detail_window, "field 'caseDetailWindow'", LinearLayout.class);
    target.caseDetail = Utils.findRequiredViewAsType(source, R.id.case_detail, "field 'caseDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    CaseDetailDialog target = this.target;
    // Copying target to a local and clearing the field first makes a second unbind fail fast
    // instead of nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caseDetailClose = null;
    target.caseNameDetail = null;
    target.caseNumDetail = null;
    target.caseUrlText = null;
    target.caseUrlLayout = null;
    target.totalSizeDetail = null;
    target.layoutSize = null;
    target.caseNumberDetail = null;
    target.layoutNumber = null;
    target.caseTypeDetail = null;
    target.caseCreateTimeDetail = null;
    target.caseLastUpdateTimeDetail = null;
    target.caseRemarkDetail = null;
    target.caseCloseBtn = null;
    target.caseDetailWindow = null;
    target.caseDetail = null;

    // Removing the listeners releases the dialog that each anonymous listener holds through the
    // captured target.
    caseDetailCloseView.setOnClickListener(null);
    caseDetailCloseView = null;
    caseCloseBtnView.setOnClickListener(null);
    caseCloseBtnView = null;
  }
}
