/*
 * Describes one payment option: an icon, a pay URL, a type code and a name, plus a mutable isCheck
 * selection flag, the only non-string field.
 */
package com.alrabex.smart.entity;

public class PaymentProductsEntity {

	private String iconUrl;
	private boolean isCheck;
	private String payUrl;

	/** 支付类型(1:微信支付 2:支付宝支付) */
	private String productType;
	/** 支付类型名称 */
	private String productName;

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public boolean getIsCheck() {
		return isCheck;
	}

	public void setCheck(boolean checked) {
		isCheck = checked;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	/**
	 * A text code, so compare it against "1" or "2" as strings.
	 */
	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

}
