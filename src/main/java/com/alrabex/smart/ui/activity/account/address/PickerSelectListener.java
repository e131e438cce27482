/*
 * Handles a picker selection by looking up the chosen province, city and area names in the lists
 * ApplyProvinceListUi stored on the activity. It saves them on the activity and shows them joined
 * in the region text view.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.bigkoo.pickerview.OptionsPickerView;

class PickerSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final ApplyProvinceListUi owner;

    PickerSelectListener(ApplyProvinceListUi applyProvinceListUi) {
        this.owner = applyProvinceListUi;
    }

    @Override
    public void onOptionsSelect(int provinceIndex, int cityIndex, int areaIndex) {
        // The indices must match the lists built in ApplyProvinceListUi: a province, a city within
        // it, and an area within that city.
        this.owner.activity.province = this.owner.activity.provinces.get(provinceIndex).getPickerViewText();
        this.owner.activity.city = this.owner.activity.cityLists.get(provinceIndex).get(cityIndex).getPickerViewText();
        this.owner.activity.area = this.owner.activity.areaLists.get(provinceIndex).get(cityIndex).get(areaIndex).getPickerViewText();
        // For example, names A, B and C become "A/B/C", and the joined value is also kept in
        // regionName.
        this.owner.activity.regionName = this.owner.activity.province + "/" + this.owner.activity.city + "/" + this.owner.activity.area;
        this.owner.activity.regionText.setText(this.owner.activity.regionName);
    }
}
