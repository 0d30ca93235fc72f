/*
 * Connects ChuZhengFragment's annotated fields and its sort-layout click handler to views in an
 * inflated layout, and undoes that in unbind. The constructor looks up each required view by id,
 * assigns it to the fragment and keeps the sort layout view so unbind can remove its listener.
 * unbind clears the fields and the listener, and it may run only once.
 */
package com.peldavex.czt.Home.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class ChuZhengFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call finds it null and throws.
   */
  private ChuZhengFragment target;

  private View sortLayoutView;

  public ChuZhengFragment_ViewBinding(final ChuZhengFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", XRecyclerView.class);
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.rvTitleIcback = Utils.findRequiredViewAsType(source, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    target.chuzhengSort = Utils.findRequiredViewAsType(source, R.id.chuzheng_sort, "field 'chuzhengSort'", ImageView.class);
    target.chuzhengKeyword = Utils.findRequiredViewAsType(source, R.id.chuzheng_keyword, "field 'chuzhengKeyword'", EditText.class);
    // Looked up only for its click listener; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.chuzheng_sort_layout, "method 'onViewClicked'");
    sortLayoutView = view;
    // ButterKnife's own debounce comes on top of the Util.isClickAllowed() check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the fragment captured as the final constructor parameter, not this.target.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChuZhengFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rvTitleTvtext = null;
    target.rvTitleIcback = null;
    target.chuzhengSort = null;
    target.chuzhengKeyword = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
  }
}
