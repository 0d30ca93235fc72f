/*
 * Stand-in for com.zhouyou.recyclerview.XRecyclerView (library not served here): androidx's
 * RecyclerView with pull-to-refresh and load-more. The set adapter is shown between a refresh header
 * (row 0: grows while the list is pulled down at its top; released past 60 dp, or on refresh() /
 * setRefreshing(true), it stays open and LoadingListener.onRefresh is called until refreshComplete())
 * and, while load-more is enabled, a footer (last row): when a scroll stops with the last item in view,
 * the footer shows the loading text and LoadingListener.onLoadMore is called until loadMoreComplete() or
 * setNoMore(); with setNoMore(true) it shows the no-more text and loads no more. Positions the adapter
 * notifies are taken as rows of this list, where list index i is row i + 1 (the app's adapters notify
 * index + 1). Header and footer show the platform's spinner whatever progress style is set.
 */
package com.zhouyou.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;

    private final int refreshHeight;
    private final Wrapper wrapper = new Wrapper();
    private Adapter inner;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private String loadingText = "正在加载";
    private String noMoreText = "没有更多了";
    private int headerHeight;
    private float lastY = -1;
    private LinearLayout headerView;
    private LinearLayout footerView;

    private final AdapterDataObserver forward = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapper.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapper.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapper.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapper.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapper.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) inner.unregisterAdapterDataObserver(forward);
        inner = adapter;
        if (inner != null) inner.registerAdapterDataObserver(forward);
        super.setAdapter(wrapper);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled && !refreshing) setHeaderHeight(0);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        wrapper.notifyDataSetChanged();
    }

    /** Style of the header's animated indicator; the platform spinner is shown for every style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Style of the footer's animated indicator; the platform spinner is shown for every style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
        applyFooter();
    }

    /** true starts a refresh (header open, onRefresh called); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) refreshComplete();
        else if (pullRefreshEnabled && !this.refreshing) startRefresh();
    }

    /** Scrolls to the top and starts a refresh. */
    public void refresh() {
        if (!pullRefreshEnabled || refreshing) return;
        scrollToPosition(0);
        startRefresh();
    }

    public boolean isRefresh() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        applyFooter();
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        applyFooter();
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(refreshHeight);
        if (loadingListener != null) loadingListener.onRefresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                // At the top the header row (height 0 when closed) is laid out at the list's top edge;
                // canScrollVertically(-1) cannot tell, it estimates the offset from the first row with height.
                View header = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(0);
                if (pullRefreshEnabled && !refreshing && header != null && header.getTop() >= getPaddingTop()
                        && (dy > 0 || headerHeight > 0)) {
                    setHeaderHeight(Math.max(0, headerHeight + (int) (dy / 2)));
                    if (headerHeight > 0) return true;
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && headerHeight > 0) {
                    if (headerHeight >= refreshHeight) startRefresh();
                    else setHeaderHeight(0);
                }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingMore || noMore || refreshing || wrapper.count() == 0) return;
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= wrapper.getItemCount() - 2) {
            loadingMore = true;
            applyFooter();
            scrollToPosition(wrapper.getItemCount() - 1);
            loadingListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        headerHeight = height;
        applyHeader();
    }

    private void applyHeader() {
        if (headerView == null) return;
        headerView.getLayoutParams().height = headerHeight;
        headerView.getChildAt(0).setVisibility(refreshing ? VISIBLE : GONE);
        ((TextView) headerView.getChildAt(1)).setText(refreshing ? "正在刷新..."
                : headerHeight >= refreshHeight ? "释放立即刷新" : "下拉刷新");
        headerView.requestLayout();
    }

    private void applyFooter() {
        if (footerView == null) return;
        footerView.getLayoutParams().height = loadingMore || noMore ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        footerView.getChildAt(0).setVisibility(loadingMore ? VISIBLE : GONE);
        ((TextView) footerView.getChildAt(1)).setText(loadingMore ? loadingText : noMoreText);
        footerView.requestLayout();
    }

    /** A header or footer row: spinner and text, centred. */
    private LinearLayout statusRow() {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        ProgressBar spinner = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        row.addView(spinner);
        TextView text = new TextView(getContext());
        text.setPadding(pad, pad, pad, pad);
        row.addView(text);
        return row;
    }

    /** Header row, the adapter's rows, footer row (while load-more is enabled). */
    private class Wrapper extends Adapter<ViewHolder> {

        int count() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return 1 + count() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_HEADER;
            if (position == count() + 1) return TYPE_FOOTER;
            return inner.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) return new ViewHolder(statusRow()) {
            };
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER) {
                headerView = (LinearLayout) holder.itemView;
                applyHeader();
            } else if (type == TYPE_FOOTER) {
                footerView = (LinearLayout) holder.itemView;
                applyFooter();
            } else {
                inner.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
