/*
 * Connects CunZhengFragment's seven annotated views to its fields and sends clicks on each of them
 * to onViewClicked, then undoes that in unbind. For each id the constructor finds the required
 * view, casts it to the field's type, stores it in a private field and installs a debouncing click
 * listener. unbind nulls the fragment's fields, removes each stored listener and may run only
 * once.
 */
package com.peldavex.czt.Home.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.Home.View.CZTImageView;
import com.peldavex.czt.R;

public class CunZhengFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats a null value as a repeated call.
   */
  private CunZhengFragment target;

  /**
   * Each of these seven view fields is kept only so unbind can detach that view's listener.
   */
  private View recordView;

  private View screenVideoView;

  private View fileUpView;

  private View videoView;

  private View webUpView;

  private View photoView;

  private View scanView;

  public CunZhengFragment_ViewBinding(final CunZhengFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout, naming
    // both the field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.home_record, "field 'homeRecord' and method 'onViewClicked'");
    // castView checks the found view against CZTImageView before assigning it to the fragment's
    // field.
    target.homeRecord = Utils.castView(view, R.id.home_record, "field 'homeRecord'", CZTImageView.class);
    recordView = view;
    // ButterKnife's debounce comes on top of the Util.isClickAllowed() check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so the listener calls the fragment captured
        // at bind time even after this.target is cleared.
        target.onViewClicked(v);
      }
    });
    // The field homeScreenVideo is bound to the view home_screen_video.
    view = Utils.findRequiredView(source, R.id.home_screen_video, "field 'homeScreenVideo' and method 'onViewClicked'");
    target.homeScreenVideo = Utils.castView(view, R.id.home_screen_video, "field 'homeScreenVideo'", CZTImageView.class);
    screenVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_web_up, "field 'homeWebUp' and method 'onViewClicked'");
    target.homeWebUp = Utils.castView(view, R.id.home_web_up, "field 'homeWebUp'", CZTImageView.class);
    webUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_video, "field 'homeVideo' and method 'onViewClicked'");
    target.homeVideo = Utils.castView(view, R.id.home_video, "field 'homeVideo'", CZTImageView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_photo, "field 'homePhoto' and method 'onViewClicked'");
    target.homePhoto = Utils.castView(view, R.id.home_photo, "field 'homePhoto'", CZTImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_file_up, "field 'homeFileUp' and method 'onViewClicked'");
    target.homeFileUp = Utils.castView(view, R.id.home_file_up, "field 'homeFileUp'", CZTImageView.class);
    fileUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    // tv_scan is cast to TextView, unlike the six CZTImageView buttons.
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CunZhengFragment target = this.target;
    // Checking and clearing target first makes a second unbind throw before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecord = null;
    target.homeScreenVideo = null;
    target.homeWebUp = null;
    target.homeVideo = null;
    target.homePhoto = null;
    target.homeFileUp = null;
    target.tvScan = null;

    // Each listener is removed before its view reference is dropped, so these views no longer call
    // into the fragment after unbinding.
    recordView.setOnClickListener(null);
    recordView = null;
    screenVideoView.setOnClickListener(null);
    screenVideoView = null;
    webUpView.setOnClickListener(null);
    webUpView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    fileUpView.setOnClickListener(null);
    fileUpView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
