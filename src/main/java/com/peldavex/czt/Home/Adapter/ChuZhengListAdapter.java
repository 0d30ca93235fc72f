/*
 * Binds each certificate application record to a row. The row shows the case name, applicant,
 * handler, formatted apply time and refusal cause, plus a status label whose text, colour and
 * follow-up button are chosen from getCretStatus(). The follow-up button is shown only for
 * statuses 3 and 6. Its click goes, with the row position, to the IRvClick given to the
 * constructor, so the host decides what happens next.
 */
package com.peldavex.czt.Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peldavex.czt.Home.Bean.ResponseCretInfoList;
import com.peldavex.czt.Home.Model.IRvClick;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class ChuZhengListAdapter extends HelperRecyclerViewAdapter<ResponseCretInfoList.CretInfoListBean> {

    /**
     * Receives the follow-up button clicks; it is set once in the constructor and never replaced.
     */
    IRvClick iRvClick;
    public ChuZhengListAdapter(Context context, List<ResponseCretInfoList.CretInfoListBean> dataSet, IRvClick iRvClick) {
        super(dataSet, context, R.layout.layout_chuzheng);
        this.iRvClick = iRvClick;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ResponseCretInfoList.CretInfoListBean item) {
        // Reads the row through getData(position) rather than using the item argument.
        ResponseCretInfoList.CretInfoListBean data = getData(position);
        //设置数据
        viewHolder.setText(R.id.chuzheng_name,  data.getCaseName());
        viewHolder.setText(R.id.chuzheng_shenqing_people,  data.getApplyName());
        viewHolder.setText(R.id.chuzheng_jingban_people,  "经办人: "+data.getNotaryName());
        viewHolder.setText(R.id.chuzheng_time,  "申请时间: "+ Util.formatStringDateToString(data.getApplyTime()));

        TextView status = viewHolder.getView(R.id.chuzheng_status);
        Button add = viewHolder.getView(R.id.btn_add);
        TextView tv_refuse = viewHolder.getView(R.id.tv_refuse);

        tv_refuse.setText(data.getCause());
        // Codes 1 to 7 each get their own label; any other value, e.g. 0 or 8, shows 未知状态. Every
        // branch sets the button visibility explicitly because a recycled row view keeps whatever
        // state the previous row left on it.
        if (data.getCretStatus() == 1) {
            add.setVisibility(View.GONE);
            status.setText("已申请");
            status.setTextColor(Color.parseColor("#4566FF"));
        }else if (data.getCretStatus() == 2) {
            add.setVisibility(View.GONE);
            status.setText("拒绝受理");
            status.setTextColor(Color.parseColor("#E61D1D"));
        }else if (data.getCretStatus() == 3) {
            add.setVisibility(View.VISIBLE);
            add.setText("补充材料");
            status.setText("补充材料");
            status.setTextColor(Color.parseColor("#E61D1D"));
        }else if (data.getCretStatus() == 4) {
            add.setVisibility(View.GONE);
            status.setText("审核通过");
            status.setTextColor(Color.parseColor("#15CE31"));
        }else if (data.getCretStatus() == 6) {
            add.setVisibility(View.VISIBLE);
            add.setText("补充笔录");
            status.setText("补充笔录");
            status.setTextColor(Color.parseColor("#E61D1D"));
        }else if (data.getCretStatus() == 7) {
            add.setVisibility(View.GONE);
            status.setText("已补充笔录");
            status.setTextColor(Color.parseColor("#15CE31"));
        }else if (data.getCretStatus() == 5) {
            add.setVisibility(View.GONE);
            status.setText("补充材料完成");
            status.setTextColor(Color.parseColor("#15CE31"));
        }else {
            add.setVisibility(View.GONE);
            status.setText("未知状态");
            status.setTextColor(Color.parseColor("#E61D1D"));
        }

        viewHolder.setOnClickListener(R.id.btn_add, v -> {
            // The click goes ahead only when Util.isClickAllowed() returns true.
            if (!Util.isClickAllowed()){
                return;
            }
            // Only statuses 6 and 3 act: 6 calls onSvaeFile and 3 calls onLookResult. Other
            // statuses do nothing, which matches the button being hidden for them. The position is
            // the one captured when this row was bound.
            if (data.getCretStatus() == 6) {
                iRvClick.onSvaeFile(position);
            }else if (data.getCretStatus() == 3) {
                iRvClick.onLookResult(position);
            }
        });
    }
}
