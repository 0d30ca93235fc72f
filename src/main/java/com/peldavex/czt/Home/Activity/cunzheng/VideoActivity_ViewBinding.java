/*
 * Binds VideoActivity's views by ID into its fields and sends clicks on the back icon, the
 * add-video icon and the upload button to onViewClicked. Each click listener is a
 * DebouncingOnClickListener, which suppresses rapid repeated clicks. The three clickable views are
 * also kept in fields so that unbind can detach their listeners. unbind clears every bound field
 * and can run only once per binding.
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

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the guard against a second call.
   */
  private VideoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0a0353;

  private View view7f0a0081;

  private View view7f0a0458;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    // castView fails with the same description if the view is not an ImageView.
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    view7f0a0353 = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.videoSelFileNum = Utils.findRequiredViewAsType(source, R.id.video_sel_fileNum, "field 'videoSelFileNum'", TextView.class);
    target.videoSelResidueSpace = Utils.findRequiredViewAsType(source, R.id.video_sel_fileSize, "field 'videoSelResidueSpace'", TextView.class);
    target.videoCaseName = Utils.findRequiredViewAsType(source, R.id.video_case_name, "field 'videoCaseName'", EditText.class);
    target.videoCaseRemark = Utils.findRequiredViewAsType(source, R.id.video_case_remark, "field 'videoCaseRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_video, "field 'addVideo' and method 'onViewClicked'");
    target.addVideo = Utils.castView(view, R.id.add_video, "field 'addVideo'", ImageView.class);
    view7f0a0081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.videoCheckList = Utils.findRequiredViewAsType(source, R.id.video_check_list, "field 'videoCheckList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_video_btn, "field 'uploadVideoBtn' and method 'onViewClicked'");
    target.uploadVideoBtn = Utils.castView(view, R.id.upload_video_btn, "field 'uploadVideoBtn'", Button.class);
    view7f0a0458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated call hits the check above.
    this.target = null;

    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.videoSelFileNum = null;
    target.videoSelResidueSpace = null;
    target.videoCaseName = null;
    target.videoCaseRemark = null;
    target.addVideo = null;
    target.videoCheckList = null;
    target.uploadVideoBtn = null;

    // Removing the listeners drops their references to the activity.
    view7f0a0353.setOnClickListener(null);
    view7f0a0353 = null;
    view7f0a0081.setOnClickListener(null);
    view7f0a0081 = null;
    view7f0a0458.setOnClickListener(null);
    view7f0a0458 = null;
  }
}
