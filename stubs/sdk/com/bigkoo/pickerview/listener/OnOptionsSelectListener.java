/*
 * Stand-in for PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener (library not served
 * here): receives the chosen index of each list (0 for a list not shown) and the confirm button.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
