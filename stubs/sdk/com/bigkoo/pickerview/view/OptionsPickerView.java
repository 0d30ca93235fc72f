/*
 * Stand-in for PickerView's com.bigkoo.pickerview.view.OptionsPickerView (library not served here): a
 * dialog at the bottom of the screen with a title bar (cancel, title, confirm) over one to three linked
 * option lists side by side (android.widget.ListView): the second list shows options2.get(first
 * choice), the third options3.get(first).get(second); a new choice in a list resets the lists after it
 * to their first option. The selected option of each list shows in the builder's centre colour.
 * Confirm calls the listener with the chosen indexes (0 for a list not shown). Items that implement
 * IPickerViewData show getPickerViewText(), others toString().
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    /** A cyclic list repeats its options this many times, starting in the middle. */
    private static final int CYCLES = 1000;

    private final OptionsPickerBuilder config;
    private List<T> options1;
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;
    private final int[] selected = new int[3];
    private final ListView[] lists = new ListView[3];
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder config) {
        this.config = config;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        selected[0] = clamp(config.option1, items(0).size());
        selected[1] = clamp(config.option2, items(1).size());
        selected[2] = clamp(config.option3, items(2).size());
        dialog = null;
    }

    public void show() {
        if (dialog == null) dialog = build();
        dialog.show();
    }

    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }

    /** The options the given list shows for the current choices. */
    private List<?> items(int level) {
        List<?> items = null;
        if (level == 0) items = options1;
        else if (level == 1 && options2 != null && selected[0] < options2.size()) items = options2.get(selected[0]);
        else if (level == 2 && options3 != null && selected[0] < options3.size()
                && selected[1] < options3.get(selected[0]).size()) items = options3.get(selected[0]).get(selected[1]);
        return items != null ? items : Collections.emptyList();
    }

    private boolean cyclic(int level) {
        return level == 0 ? config.cyclic1 : level == 1 ? config.cyclic2 : config.cyclic3;
    }

    private void select(int level, int index) {
        selected[level] = index;
        for (int next = level + 1; next < 3; next++) selected[next] = 0;
        for (int l = level; l < 3; l++) {
            if (lists[l] == null) continue;
            ((BaseAdapter) lists[l].getAdapter()).notifyDataSetChanged();
            if (l > level) scrollToSelection(l);
        }
    }

    private void scrollToSelection(int level) {
        int size = items(level).size();
        lists[level].setSelection(cyclic(level) ? size * (CYCLES / 2) + selected[level] : selected[level]);
    }

    private Dialog build() {
        Context context = config.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", config.cancelColor, config.subCalSize, pad);
        TextView title = barText(context, config.titleText, config.titleColor, config.titleSize, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, "确定", config.submitColor, config.subCalSize, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(context);
        line.setBackgroundColor(config.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout wheels = new LinearLayout(context);
        int levels = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < levels; i++) {
            int level = i;
            ListView list = new ListView(context);
            list.setDivider(new ColorDrawable(config.dividerColor));
            list.setDividerHeight(Math.max(1, (int) density));
            list.setAdapter(new LevelAdapter(level, pad));
            list.setOnItemClickListener((parent, view, position, id) -> select(level, position % items(level).size()));
            lists[level] = list;
            wheels.addView(list, new LinearLayout.LayoutParams(0, (int) (240 * density), 1));
            scrollToSelection(level);
        }
        root.addView(wheels);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(config.outSideCancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (config.listener != null) config.listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        });
        return dialog;
    }

    private static TextView barText(Context context, String text, int color, int sizeSp, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private class LevelAdapter extends BaseAdapter {
        private final int level;
        private final int pad;

        LevelAdapter(int level, int pad) {
            this.level = level;
            this.pad = pad;
        }

        @Override
        public int getCount() {
            int size = items(level).size();
            return cyclic(level) ? size * CYCLES : size;
        }

        @Override
        public Object getItem(int position) {
            List<?> items = items(level);
            return items.get(position % items.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(config.context);
            Object item = getItem(position);
            view.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.contentTextSize);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, pad);
            boolean chosen = position % items(level).size() == selected[level];
            view.setTextColor(chosen ? config.textColorCenter : 0xFF999999);
            return view;
        }
    }
}
