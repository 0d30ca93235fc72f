/*
 * Connects FileFileActivity to its layout: looks up each view by id, stores it in the activity's
 * fields and sends clicks on three views to onViewClicked. unbind() reverses this and may run only
 * once. The three clickable views are kept in fields here so their listeners can be removed later.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class FileFileActivity_ViewBinding implements Unbinder {
  private FileFileActivity target;

  private View fileSortLayoutView;
  private View rvTitleTvtextView;
  private View rvTitleIcbackView;

  public FileFileActivity_ViewBinding(FileFileActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FileFileActivity_ViewBinding(final FileFileActivity target, View source) {
    this.target = target;

    View view;
    target.fileSort = Utils.findRequiredViewAsType(source, R.id.file_sort, "field 'fileSort'", ImageView.class);
    target.fileSortText = Utils.findRequiredViewAsType(source, R.id.file_sort_text, "field 'fileSortText'", TextView.class);
    // The sort layout is both stored as a field and wired for clicks, so the lookup is done once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.file_sort_layout, "field 'fileSortLayout' and method 'onViewClicked'");
    target.fileSortLayout = Utils.castView(view, R.id.file_sort_layout, "field 'fileSortLayout'", LinearLayout.class);
    fileSortLayoutView = view;
    // Clicks go through DebouncingOnClickListener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
    target.fileSearch = Utils.findRequiredViewAsType(source, R.id.file_search, "field 'fileSearch'", ImageView.class);
    target.fileRecyclerview = Utils.findRequiredViewAsType(source, R.id.file_recyclerview, "field 'fileRecyclerview'", XRecyclerView.class);
    target.noDataCaseLayout = Utils.findRequiredViewAsType(source, R.id.no_data_case_layout, "field 'noDataCaseLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext' and method 'onViewClicked'");
    target.rvTitleTvtext = Utils.castView(view, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    rvTitleTvtextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon gets only a click listener and no field, so it is kept only in
    // rvTitleIcbackView.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "method 'onViewClicked'");
    rvTitleIcbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileFileActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileSort = null;
    target.fileSortText = null;
    target.fileSortLayout = null;
    target.keyword = null;
    target.fileSearch = null;
    target.fileRecyclerview = null;
    target.noDataCaseLayout = null;
    target.rvTitleTvtext = null;

    // The listeners are detached so the views no longer call into the activity.
    fileSortLayoutView.setOnClickListener(null);
    fileSortLayoutView = null;
    rvTitleTvtextView.setOnClickListener(null);
    rvTitleTvtextView = null;
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
  }
}
