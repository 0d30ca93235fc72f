/*
 * Connects FileUpActivity to its layout: looks up each view by id, stores it in the activity's
 * fields and wires the back icon, the add icon and the upload button to onViewClicked. unbind()
 * clears those fields and detaches the listeners, and may run only once. The three clickable views
 * are kept here so their listeners can be removed later.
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

public class FileUpActivity_ViewBinding implements Unbinder {
  private FileUpActivity target;

  private View rvTitleIcbackView;
  private View addFileView;
  private View uploadFileBtnView;

  public FileUpActivity_ViewBinding(FileUpActivity target) {
    // With no source view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FileUpActivity_ViewBinding(final FileUpActivity target, View source) {
    this.target = target;

    View view;
    // Each of the three clickable views is looked up once, cast into its field and given a
    // debouncing click listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    rvTitleIcbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.fileSelFileNum = Utils.findRequiredViewAsType(source, R.id.file_sel_fileNum, "field 'fileSelFileNum'", TextView.class);
    // The view with id file_sel_fileSize is stored in the field fileSelResidueSpace.
    target.fileSelResidueSpace = Utils.findRequiredViewAsType(source, R.id.file_sel_fileSize, "field 'fileSelResidueSpace'", TextView.class);
    target.fileCaseName = Utils.findRequiredViewAsType(source, R.id.file_case_name, "field 'fileCaseName'", EditText.class);
    target.fileCaseRemark = Utils.findRequiredViewAsType(source, R.id.file_case_remark, "field 'fileCaseRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_file, "field 'addFile' and method 'onViewClicked'");
    target.addFile = Utils.castView(view, R.id.add_file, "field 'addFile'", ImageView.class);
    addFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fileUpList = Utils.findRequiredViewAsType(source, R.id.file_up_list, "field 'fileUpList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_file_btn, "field 'uploadFileBtn' and method 'onViewClicked'");
    target.uploadFileBtn = Utils.castView(view, R.id.upload_file_btn, "field 'uploadFileBtn'", Button.class);
    uploadFileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileUpActivity target = this.target;
    // Calling unbind again throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.fileSelFileNum = null;
    target.fileSelResidueSpace = null;
    target.fileCaseName = null;
    target.fileCaseRemark = null;
    target.addFile = null;
    target.fileUpList = null;
    target.uploadFileBtn = null;

    // Removing the listeners stops the views from calling into the activity.
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
    addFileView.setOnClickListener(null);
    addFileView = null;
    uploadFileBtnView.setOnClickListener(null);
    uploadFileBtnView = null;
  }
}
