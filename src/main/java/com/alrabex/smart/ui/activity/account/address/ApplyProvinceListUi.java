/*
 * Turns a loaded province/city/area tree into the three parallel lists the activity's options
 * picker needs, then sets up the picker and attaches a PickerSelectListener that reads those lists
 * back by index. The activity's lists are state shared with that listener, which reaches the
 * activity through this object.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.entity.CityEntity;
import com.alrabex.smart.entity.ProvinceCityAreaEntity;
import com.alrabex.smart.entity.ProvinceEntity;
import com.alrabex.smart.views.LoadProgressDialog;

import java.util.ArrayList;

class ApplyProvinceListUi implements Runnable {
    final AddressNewIncreasedActivity activity;
    final ProvinceCityAreaEntity entity;

    ApplyProvinceListUi(AddressNewIncreasedActivity addressNewIncreasedActivity, ProvinceCityAreaEntity provinceCityAreaEntity) {
        this.activity = addressNewIncreasedActivity;
        this.entity = provinceCityAreaEntity;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        // A null entity or an empty list leaves the earlier picker data as it was; only the dialog
        // is closed.
        if (this.entity != null && this.entity.getList().size() > 0) {
            this.activity.provinces = this.entity.getList();
            // Clearing first keeps a repeated load from appending duplicates.
            this.activity.provinceList.clear();
            this.activity.cityLists.clear();
            this.activity.areaLists.clear();
            this.activity.provinceList.addAll(this.activity.provinces);
            int i = 0;
            // For province i, cityLists[i] holds its cities and areaLists[i][j] holds the areas of
            // city j; e.g. two provinces, the first with three cities, give cityLists.size() == 2
            // and areaLists.get(0).size() == 3.
            while (i < this.activity.provinces.size()) {
                ProvinceEntity provinceEntity = (ProvinceEntity) this.activity.provinces.get(i);
                ArrayList<CityEntity> cityList = provinceEntity.getCityList();
                this.activity.cityLists.add(cityList);
                ArrayList arrayList = new ArrayList();
                for (int i2 = 0; i2 < provinceEntity.getCityList().size(); i2++) {
                    arrayList.add(cityList.get(i2).getAreaList());
                }
                this.activity.areaLists.add(arrayList);
                i++;
            }
            this.activity.pickerView.setPicker(this.activity.provinceList, this.activity.cityLists, this.activity.areaLists, true);
            this.activity.pickerView.setTitle("选择城市");
            this.activity.pickerView.setCyclic(false, false, false);
            this.activity.pickerView.setSelectOptions(0, 0, 0);
            this.activity.pickerView.setOnoptionsSelectListener(new PickerSelectListener(this));
        }
    }
}
