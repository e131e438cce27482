/*
 * District entry; the picker shows areaName as the item's text.
 */
package com.alrabex.smart.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 区县，地址选择器的第三列
 */
public class AreaEntity implements IPickerViewData {

	private String areaName;

	@Override
	public String getPickerViewText() {
		return areaName;
	}
}
