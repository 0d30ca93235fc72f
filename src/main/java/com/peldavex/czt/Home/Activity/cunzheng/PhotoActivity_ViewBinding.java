/*
 * Binds the views of PhotoActivity's layout into its fields by id and sends clicks on the back
 * icon, the add-photo icon and the upload button to onViewClicked. The constructor does all
 * lookups at once, and unbind reverses them. The three clickable views are kept in fields so that
 * their listeners can be cleared later.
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

public class PhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private PhotoActivity target;

  private View rvTitleIcbackView;

  private View addPhotoView;

  private View uploadPhotoBtnView;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // With only an activity given, the ids are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent; castView throws
    // likewise when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    rvTitleIcbackView = view;
    // The debouncing wrapper suppresses rapid repeat clicks before they reach onViewClicked, on
    // top of the Util.isClickAllowed check there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in a single call.
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.selFileNum = Utils.findRequiredViewAsType(source, R.id.sel_fileNum, "field 'selFileNum'", TextView.class);
    target.selResidueSpace = Utils.findRequiredViewAsType(source, R.id.sel_fileSize, "field 'selResidueSpace'", TextView.class);
    target.caseName = Utils.findRequiredViewAsType(source, R.id.case_name, "field 'caseName'", EditText.class);
    target.caseRemark = Utils.findRequiredViewAsType(source, R.id.case_remark, "field 'caseRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'addPhoto' and method 'onViewClicked'");
    target.addPhoto = Utils.castView(view, R.id.add_photo, "field 'addPhoto'", ImageView.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photoCheckList = Utils.findRequiredViewAsType(source, R.id.photo_check_list, "field 'photoCheckList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_photo_btn, "field 'uploadPhotoBtn' and method 'onViewClicked'");
    target.uploadPhotoBtn = Utils.castView(view, R.id.upload_photo_btn, "field 'uploadPhotoBtn'", Button.class);
    uploadPhotoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at the views.
    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.selFileNum = null;
    target.selResidueSpace = null;
    target.caseName = null;
    target.caseRemark = null;
    target.addPhoto = null;
    target.photoCheckList = null;
    target.uploadPhotoBtn = null;

    // Removes the listeners, which capture target, so the views stop referencing the activity.
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    uploadPhotoBtnView.setOnClickListener(null);
    uploadPhotoBtnView = null;
  }
}
