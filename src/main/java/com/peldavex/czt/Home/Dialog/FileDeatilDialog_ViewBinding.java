/*
 * Connects FileDeatilDialog to its inflated layout, and ButterKnife.bind in the dialog constructs
 * it. The constructor looks up each bound view by id and assigns it to the dialog's fields. It
 * also wires both close controls to onViewClicked. unbind undoes all of it, and a binding can be
 * cleared only once.
 */
package com.peldavex.czt.Home.Dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class FileDeatilDialog_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as already cleared, and unbind checks for this.
   */
  private FileDeatilDialog target;

  /**
   * Kept only so that unbind can detach the listener from this view.
   */
  private View caseDetailCloseView;

  private View caseCloseBtnView;

  public FileDeatilDialog_ViewBinding(FileDeatilDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view has another type. The description string names the field in that message.
    target.caseNameDetail = Utils.findRequiredViewAsType(source, R.id.case_name_detail, "field 'caseNameDetail'", TextView.class);
    target.totalSizeDetail = Utils.findRequiredViewAsType(source, R.id.total_size_detail, "field 'totalSizeDetail'", TextView.class);
    target.caseTypeDetail = Utils.findRequiredViewAsType(source, R.id.case_type_detail, "field 'caseTypeDetail'", TextView.class);
    target.caseCreateTimeDetail = Utils.findRequiredViewAsType(source, R.id.case_create_time_detail, "field 'caseCreateTimeDetail'", TextView.class);
    target.caseLastUpdateTimeDetail = Utils.findRequiredViewAsType(source, R.id.case_last_update_time_detail, "field 'caseLastUpdateTimeDetail'", TextView.class);
    target.caseRemarkDetail = Utils.findRequiredViewAsType(source, R.id.case_remark_detail, "field 'caseRemarkDetail'", TextView.class);
    View view;
    // The dialog has no field for this view, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.case_detail_close, "method 'onViewClicked'");
    caseDetailCloseView = view;
    // DebouncingOnClickListener drops further clicks until its reset is posted. The dialog's own
    // isClickAllowed check runs on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.case_close_btn, "method 'onViewClicked'");
    caseCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FileDeatilDialog target = this.target;
    // A second unbind throws instead of passing silently, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caseNameDetail = null;
    target.totalSizeDetail = null;
    target.caseTypeDetail = null;
    target.caseCreateTimeDetail = null;
    target.caseLastUpdateTimeDetail = null;
    target.caseRemarkDetail = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    caseDetailCloseView.setOnClickListener(null);
    caseDetailCloseView = null;
    caseCloseBtnView.setOnClickListener(null);
    caseCloseBtnView = null;
  }
}
