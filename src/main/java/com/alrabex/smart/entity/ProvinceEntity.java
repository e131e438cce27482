/*
 * Province entry; the picker shows provinceName. cityList holds the cities for the second column,
 * each with its own districts.
 */
package com.alrabex.smart.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;

/**
 * 省份，地址选择器的第一列
 */
public class ProvinceEntity implements IPickerViewData {

	private String provinceName;
	private ArrayList<CityEntity> cityList;

	@Override
	public String getPickerViewText() {
		return provinceName;
	}

	public ArrayList<CityEntity> getCityList() {
		return cityList;
	}
}
