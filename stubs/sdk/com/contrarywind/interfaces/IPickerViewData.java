/*
 * Stand-in for PickerView's com.contrarywind.interfaces.IPickerViewData (library not served here): an
 * option that gives its own text to com.bigkoo.pickerview.view.OptionsPickerView.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
