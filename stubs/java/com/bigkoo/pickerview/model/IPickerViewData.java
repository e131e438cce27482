// Stand-in for IPickerViewData of the Android-PickerView library, which no Maven registry serves.
// An item shown in OptionsPickerView gives its label through this interface.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
