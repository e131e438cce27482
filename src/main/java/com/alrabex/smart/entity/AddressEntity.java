/*
 * Holds one postal address record as Strings: the owning user, contact numbers, region ids beside
 * region names, detail text, and create and update times. It has no constructor and no setters, so
 * every field is null until code writes the fields directly, and the getters return the stored
 * values unchanged. Unlike AddressDefalutEntity, it carries no response code or message.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;

public class AddressEntity implements Serializable{
	private static final long serialVersionUID = -3767564437330046296L;

	private String addressId;
	private String userId;
	private String mobile;
	/**
	 * provinceId, cityId and areaId sit beside the province, city and area name fields, and
	 * nothing here checks that an id and its name agree.
	 */
	private String provinceId;
	private String cityId;
	private String areaId;
	private String detailAddress;
	private String addressByname;
	private String realName;
	private String telephone;
	private String email;
	private String zipCode;
	private String isDefault;
	private String createTime;
	private String updateTime;
	private String province;
	private String city;
	private String area;

	public String getAddressByname() {
		return addressByname;
	}
	public String getAddressId() {
		return addressId;
	}
	public String getArea() {
		return area;
	}
	public String getAreaId() {
		return areaId;
	}
	public String getCity() {
		return city;
	}
	public String getCityId() {
		return cityId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getDetailAddress() {
		return detailAddress;
	}
	public String getEmail() {
		return email;
	}
	public String getIsDefault() {
		return isDefault;
	}
	public String getMobile() {
		return mobile;
	}
	public String getProvince() {
		return province;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public String getRealName() {
		return realName;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getUserId() {
		return userId;
	}
	public String getZipCode() {
		return zipCode;
	}
}
