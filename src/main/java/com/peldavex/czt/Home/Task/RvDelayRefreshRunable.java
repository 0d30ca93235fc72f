package com.peldavex.czt.Home.Task;

import android.app.Activity;
import android.content.Context;

import com.zhouyou.recyclerview.XRecyclerView;

/**
 * 搜索任务：输入停顿后由页面的Handler延时执行，刷新列表（列表的onRefresh读取最新的搜索内容）
 */
public class RvDelayRefreshRunable implements Runnable {

    private Context context;

    private XRecyclerView xRecyclerView;

    public RvDelayRefreshRunable(Context context, XRecyclerView xRecyclerView) {
        this.context = context;
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    public void run() {
        // A run that fires while the screen is closing has no list to show.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        xRecyclerView.refresh();
    }
}
