/*
 * Connects a RecorderVideoActivity to the views in its layout and sends taps on the cancel,
 * capture and reverse views to the activity's single onViewClicked. The constructor finds each
 * view by id under a source view, stores it in the activity's field and keeps the clickable ones,
 * so unbind can later remove their listeners. A missing id or a view of the wrong type makes the
 * constructor throw. unbind may run once: it nulls the activity's fields and listeners, and a
 * second call throws.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class RecorderVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null, the binding counts as spent.
   */
  private RecorderVideoActivity target;

  private View view7f0a0412;

  private View view7f0a00b2;

  private View view7f0a0256;

  public RecorderVideoActivity_ViewBinding(RecorderVideoActivity target) {
    // Binds against the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecorderVideoActivity_ViewBinding(final RecorderVideoActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0a0412 = view;
    // All three listeners forward to the same onViewClicked, which has to tell the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", ImageView.class);
    view7f0a00b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSeconds is only looked up, with no listener, so unbind has no listener to remove for it.
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reverse, "field 'ivReverse' and method 'onViewClicked'");
    target.ivReverse = Utils.castView(view, R.id.iv_reverse, "field 'ivReverse'", ImageView.class);
    view7f0a0256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecorderVideoActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.tvCancel = null;
    target.btn = null;
    target.tvSeconds = null;
    target.ivReverse = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view7f0a0412.setOnClickListener(null);
    view7f0a0412 = null;
    view7f0a00b2.setOnClickListener(null);
    view7f0a00b2 = null;
    view7f0a0256.setOnClickListener(null);
    view7f0a0256 = null;
  }
}
