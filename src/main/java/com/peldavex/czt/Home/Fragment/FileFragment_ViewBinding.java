/*
 * Generated ButterKnife binding for FileFragment. It looks up the two tab buttons and the
 * ViewPager in the inflated layout, stores them in the fragment's fields, and routes both button
 * clicks to onViewClicked. unbind reverses this: it clears the fields and removes the listeners.
 */
package com.peldavex.czt.Home.Fragment;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class FileFragment_ViewBinding implements Unbinder {
  private FileFragment target;

  private View butFileView;

  private View butUploadView;

  /**
   * findRequiredView fails with a message naming the field when the id is missing from the layout,
   * so a layout without these views cannot bind.
   */
  public FileFragment_ViewBinding(final FileFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.but_file, "field 'butFile' and method 'onViewClicked'");
    target.butFile = Utils.castView(view, R.id.but_file, "field 'butFile'", Button.class);
    butFileView = view;
    // Clicks go through DebouncingOnClickListener, which drops rapid repeat taps before
    // onViewClicked applies its own isClickAllowed check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_upload, "field 'butUpload' and method 'onViewClicked'");
    target.butUpload = Utils.castView(view, R.id.but_upload, "field 'butUpload'", Button.class);
    butUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fileViewpager = Utils.findRequiredViewAsType(source, R.id.file_viewpager, "field 'fileViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FileFragment target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.butFile = null;
    target.butUpload = null;
    target.fileViewpager = null;

    butFileView.setOnClickListener(null);
    butFileView = null;
    butUploadView.setOnClickListener(null);
    butUploadView = null;
  }
}
