/*
 * Carries one address record together with the response code and message of the call that produced
 * it, pairing the address fields of AddressEntity with the status kept by Result. The constructor
 * passes only the status pair up to Result. Every address field starts null, and the class has
 * getters only, so values reach these fields solely through code that writes them directly.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.io.Serializable;

public class AddressDefalutEntity extends Result implements Serializable{
	private static final long serialVersionUID = -2310689766322320274L;
	/**
	 * getResmsg reads this field, which the constructor leaves null; the constructor's resmsg
	 * argument is stored only by Result.
	 */
	private String resmsg;
	private String addressId;
	private String userId;
	private String mobile;
	private String provinceId;
	private String cityId;
	private String areaId;
	private String detailAddress;
	private String addressByname;
	private String realName;
	private String telephone;
	private String email;
	private String zipCode;
	/**
	 * isDefault is held as text, and nothing shown here defines which value marks the default
	 * address.
	 */
	private String isDefault;
	private String createTime;
	private String updateTime;
	private String province;
	private String city;
	private String area;
	public AddressDefalutEntity(String rescode, String resmsg) {
		super(rescode,resmsg);
	}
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
	public String getResmsg() {
		return resmsg;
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
