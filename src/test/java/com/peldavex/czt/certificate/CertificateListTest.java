/*
 * Checks the 出证 tab against 16 applications seeded before the main screen exists: page size,
 * newest-first order, status labels, pull-to-refresh, load-more, debounced search and sort.
 * Statuses changed after the first load show only after a refresh.
 */
package com.peldavex.czt.certificate;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Home.Fragment.ChuZhengFragment;
import com.peldavex.czt.R;
import com.zhouyou.recyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CertificateListTest extends CertificateTestBase {

    /** The 出证 tab: 15 a page, newest first, status labels, pull-to-refresh, load-more, search after a pause, sort. */
    @Test
    public void listsRefreshesLoadsMoreSearchesAndSorts() throws Exception {
        signIn("czt_company", "Czt@2024");
        int[] crets = new int[16];
        for (int i = 0; i < crets.length; i++) {
            // Two digits keep the names aligned, e.g. 出证案件07. 出证案件16 is made last, so it is the
            // newest.
            crets[i] = applied(webCase(String.format("出证案件%02d", i + 1)));
        }
        // crets[15] is 出证案件16 and crets[14] is 出证案件15, the first two rows.
        state().decide(crets[15], 2, "材料不符合要求");
        state().decide(crets[14], 3, "请补充授权书");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.item_chuzheng));
        ChuZhengFragment tab = (ChuZhengFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ChuZhengFragment.class.getName());
        XRecyclerView list = tab.rv;
        View first = row(list, 0, R.id.chuzheng_status);
        assertEquals("出证案件16", text(first, R.id.chuzheng_name));
        assertEquals("拒绝受理", text(first, R.id.chuzheng_status));
        assertEquals("材料不符合要求", text(first, R.id.tv_refuse));
        assertEquals(View.GONE, first.findViewById(R.id.btn_add).getVisibility());
        View second = row(list, 1, R.id.chuzheng_status);
        assertEquals("补充材料", text(second, R.id.chuzheng_status));
        assertEquals(View.VISIBLE, second.findViewById(R.id.btn_add).getVisibility());
        // Row 2 is 出证案件14, still in the applied state.
        assertEquals("经办人: 孙立", text(row(list, 2, R.id.chuzheng_status), R.id.chuzheng_jingban_people));
        assertEquals("已申请", text(row(list, 2, R.id.chuzheng_status), R.id.chuzheng_status));
        assertEquals(17, list.getAdapter().getItemCount()); // refresh header, 15 rows, load-more footer

        // The notary approves one; the user pulls the list down.
        state().decide(crets[13], 4, null);
        // The pull gesture starts a refresh only while the list is at its top.
        list.scrollToPosition(0);
        advance(10);
        pullDown(list);
        // A refresh in progress right after release shows the gesture was taken as a pull.
        assertTrue(list.isRefresh());
        waitFor(() -> !list.isRefresh());
        assertEquals("审核通过", text(row(list, 2, R.id.chuzheng_status), R.id.chuzheng_status));

        // Scrolled to the end: the 16th application is loaded.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // 18 = header, 16 rows, footer.
        waitFor(() -> list.getAdapter().getItemCount() == 18);
        // Row 15 is the oldest application, the only one on the second page.
        assertEquals("出证案件01", text(row(list, 15, R.id.chuzheng_status), R.id.chuzheng_name));

        EditText keyword = main.findViewById(R.id.chuzheng_keyword);
        // Two quick edits: only the last text should be searched.
        keyword.setText("案件0");
        keyword.setText("案件07");
        advance(900);
        // After 900 ms the list is unchanged, so the search pause is longer than that.
        assertEquals("出证案件16", text(row(list, 0, R.id.chuzheng_status), R.id.chuzheng_name));
        advance(200);
        // At 1100 ms the search has run; 3 = header, one row, footer.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("出证案件07", text(row(list, 0, R.id.chuzheng_status), R.id.chuzheng_name));

        // Clearing the keyword reloads the full list before sorting.
        keyword.setText("");
        advance(1100);
        waitFor(() -> !list.isRefresh());
        tap(main.findViewById(R.id.chuzheng_sort_layout));
        waitFor(() -> !list.isRefresh());
        // The sort tap reverses the order, so the oldest comes first.
        assertEquals("出证案件01", text(row(list, 0, R.id.chuzheng_status), R.id.chuzheng_name));
    }

    /** The user's finger drags the list down from its top and lets go. */
    private static void pullDown(View list) {
        // The finger goes down at y = 20 and moves from 60 to 500 in 40 px steps, 12 moves, then
        // lifts at 500: a 480 px drag.
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 60; y <= 500; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x, 500, 0));
    }
}
