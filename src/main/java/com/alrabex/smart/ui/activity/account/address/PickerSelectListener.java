package com.alrabex.smart.ui.activity.account.address;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alrabex.smart.entity.AreaEntity;
import com.alrabex.smart.entity.CityEntity;
import com.alrabex.smart.entity.ProvinceEntity;

import java.util.ArrayList;

/**
 * Maps the picker's three indices back to names and shows the joined region.
 */
class PickerSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final ApplyProvinceListUi owner;

    PickerSelectListener(ApplyProvinceListUi applyProvinceListUi) {
        this.owner = applyProvinceListUi;
    }

    @Override
    public void onOptionsSelect(int i, int i2, int i3) {
        // The indices must match the lists built in ApplyProvinceListUi. i selects the province,
        // i2 a city within it, and i3 an area within that city.
        this.owner.activity.province = ((ProvinceEntity) this.owner.activity.provinces.get(i)).getPickerViewText();
        this.owner.activity.city = ((CityEntity) ((ArrayList) this.owner.activity.cityLists.get(i)).get(i2)).getPickerViewText();
        this.owner.activity.area = ((AreaEntity) ((ArrayList) ((ArrayList) this.owner.activity.areaLists.get(i)).get(i2)).get(i3)).getPickerViewText();
        // Joined with '/'. Province "A", city "B" and area "C" give "A/B/C".
        this.owner.activity.regionName = this.owner.activity.province + "/" + this.owner.activity.city + "/" + this.owner.activity.area;
        this.owner.activity.regionText.setText(this.owner.activity.regionName);
    }
}
