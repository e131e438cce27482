/*
 * City entry; the picker shows cityName, and areaList supplies the district column for this city.
 */
package com.alrabex.smart.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;

/**
 * 城市，地址选择器的第二列
 */
public class CityEntity implements IPickerViewData {

	private String cityName;
	private ArrayList<AreaEntity> areaList;

	@Override
	public String getPickerViewText() {
		return cityName;
	}

	public ArrayList<AreaEntity> getAreaList() {
		return areaList;
	}
}
