/*
 * Finds progress_view and tv_scan_detail under the activity's decor view, or under a given root,
 * and assigns them to GuideActivity's fields. unbind clears both fields and works once; a second
 * call throws IllegalStateException.
 */
package com.peldavex.czt.Login.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or of another type, naming the field in its message.
    target.lLProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'lLProgressView'", LinearLayout.class);
    target.tvScanDetail = Utils.findRequiredViewAsType(source, R.id.tv_scan_detail, "field 'tvScanDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lLProgressView = null;
    target.tvScanDetail = null;
  }
}
