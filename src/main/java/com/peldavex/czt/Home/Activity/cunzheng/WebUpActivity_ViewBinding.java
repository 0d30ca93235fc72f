/*
 * Binds WebUpActivity's views by ID into its fields and sends clicks on the back icon and the
 * upload button to onViewClicked. Each click listener is a DebouncingOnClickListener, which
 * suppresses rapid repeated clicks. Only the two clickable views are kept in fields, so that
 * unbind can later remove their listeners. unbind nulls each bound field and throws if it is
 * called a second time.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class WebUpActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the guard against a second call.
   */
  private WebUpActivity target;

  /**
   * Held only so unbind can clear this view's listener.
   */
  private View view7f0a0353;

  private View view7f0a0459;

  public WebUpActivity_ViewBinding(WebUpActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public WebUpActivity_ViewBinding(final WebUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    // castView throws with the same description if the view is not an ImageView.
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    view7f0a0353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.webCaseName = Utils.findRequiredViewAsType(source, R.id.web_case_name, "field 'webCaseName'", EditText.class);
    target.webCaseRemark = Utils.findRequiredViewAsType(source, R.id.web_case_remark, "field 'webCaseRemark'", EditText.class);
    // The address field is bound without a click handler, since it is only read when upload is
    // clicked.
    target.webUrl = Utils.findRequiredViewAsType(source, R.id.web_url, "field 'webUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_web_btn, "field 'uploadWebBtn' and method 'onViewClicked'");
    target.uploadWebBtn = Utils.castView(view, R.id.upload_web_btn, "field 'uploadWebBtn'", Button.class);
    view7f0a0459 = view;
    // The anonymous listener holds target, which keeps the activity reachable until unbind runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebUpActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call trips the check above.
    this.target = null;

    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.webCaseName = null;
    target.webCaseRemark = null;
    target.webUrl = null;
    target.uploadWebBtn = null;

    // Detaching the listeners drops their references to the activity.
    view7f0a0353.setOnClickListener(null);
    view7f0a0353 = null;
    view7f0a0459.setOnClickListener(null);
    view7f0a0459 = null;
  }
}
