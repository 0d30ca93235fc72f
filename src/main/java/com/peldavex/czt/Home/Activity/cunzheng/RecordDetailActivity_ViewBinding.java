/*
 * Connects RecordDetailActivity's annotated view fields and its click handler to the views under a
 * given root. The constructor looks up each id, casts the view to the field's type and stores it
 * on the activity, and six of the views also get a click listener that forwards to onViewClicked.
 * unbind reverses this by nulling every field and removing those listeners, and it may be called
 * only once per instance.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavex.czt.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which uses a null here to detect a second call.
   */
  private RecordDetailActivity target;

  /**
   * The clickable views are kept so that unbind can still remove their listeners after the
   * activity's fields are cleared.
   */
  private View rvTitleIcbackView;
  private View recordStartView;
  private View recordPlayView;
  private View recordCancelView;
  private View recordOkView;
  private View recordRepeatView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the text names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rv_title_icback, "field 'rvTitleIcback' and method 'onViewClicked'");
    target.rvTitleIcback = Utils.castView(view, R.id.rv_title_icback, "field 'rvTitleIcback'", ImageView.class);
    rvTitleIcbackView = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks arriving in the same burst,
    // before Util.isClickAllowed is even reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.rvTitleTvtext = Utils.findRequiredViewAsType(source, R.id.rv_title_tvtext, "field 'rvTitleTvtext'", TextView.class);
    target.startRecordText = Utils.findRequiredViewAsType(source, R.id.start_record_text, "field 'startRecordText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_start, "field 'recordStart' and method 'onViewClicked'");
    target.recordStart = Utils.castView(view, R.id.record_start, "field 'recordStart'", ImageView.class);
    recordStartView = view;
    // Each clickable view forwards to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.record_time = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'record_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_play, "field 'recordPlay' and method 'onViewClicked'");
    target.recordPlay = Utils.castView(view, R.id.record_play, "field 'recordPlay'", ImageView.class);
    recordPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", LinearLayout.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", LinearLayout.class);
    target.layoutTotalTime = Utils.findRequiredViewAsType(source, R.id.layout_totalTime, "field 'layoutTotalTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.record_cancel, "field 'recordCancel' and method 'onViewClicked'");
    target.recordCancel = Utils.castView(view, R.id.record_cancel, "field 'recordCancel'", ImageView.class);
    recordCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_ok, "field 'recordOk' and method 'onViewClicked'");
    target.recordOk = Utils.castView(view, R.id.record_ok, "field 'recordOk'", ImageView.class);
    recordOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_repeat, "field 'recordRepeat' and method 'onViewClicked'");
    target.recordRepeat = Utils.castView(view, R.id.record_repeat, "field 'recordRepeat'", ImageView.class);
    recordRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", ProgressBar.class);
    target.tvPlaytime = Utils.findRequiredViewAsType(source, R.id.tv_playtime, "field 'tvPlaytime'", TextView.class);
    target.tvTotaltime = Utils.findRequiredViewAsType(source, R.id.tv_totaltime, "field 'tvTotaltime'", TextView.class);
    target.layoutSeekbar = Utils.findRequiredViewAsType(source, R.id.layout_seekbar, "field 'layoutSeekbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleIcback = null;
    target.rvTitleTvtext = null;
    target.startRecordText = null;
    target.recordStart = null;
    target.record_time = null;
    target.recordPlay = null;
    target.layoutPlay = null;
    target.layoutRecord = null;
    target.layoutTotalTime = null;
    target.recordCancel = null;
    target.recordOk = null;
    target.recordRepeat = null;
    target.totalTime = null;
    target.seekbar = null;
    target.tvPlaytime = null;
    target.tvTotaltime = null;
    target.layoutSeekbar = null;

    // Listener removal goes through the kept View references because the activity's fields were
    // just set to null.
    rvTitleIcbackView.setOnClickListener(null);
    rvTitleIcbackView = null;
    recordStartView.setOnClickListener(null);
    recordStartView = null;
    recordPlayView.setOnClickListener(null);
    recordPlayView = null;
    recordCancelView.setOnClickListener(null);
    recordCancelView = null;
    recordOkView.setOnClickListener(null);
    recordOkView = null;
    recordRepeatView.setOnClickListener(null);
    recordRepeatView = null;
  }
}
