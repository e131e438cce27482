/*
 * Order parameters from the server for the payment SDK, added to Result's code and message. The
 * snake_case field names match the response keys, so renaming one changes which key it is read
 * from unless a serialized name is added. Every value is a string with only a getter, so nothing
 * here changes them after parsing.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

/**
 * 连连支付下单参数
 */
public class LianLianPayEntity extends Result {

	private static final long serialVersionUID = 4590918294016240934L;
	private String busi_partner;
	private String dt_order;
	/**
	 * The amount is kept as text exactly as sent, and no parsing is done here.
	 */
	private String money_order;
	private String name_goods;
	private String no_order;
	private String notify_url;
	private String oid_partner;
	private String risk_item;
	private String sign;
	private String sign_type;
	private String user_id;

	public LianLianPayEntity(String rescode, String resmsg) {
		super(rescode, resmsg);
	}

	public String getBusi_partner() {
		return busi_partner;
	}

	public String getDt_order() {
		return dt_order;
	}

	public String getMoney_order() {
		return money_order;
	}

	public String getName_goods() {
		return name_goods;
	}

	public String getNo_order() {
		return no_order;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getOid_partner() {
		return oid_partner;
	}

	public String getRisk_item() {
		return risk_item;
	}

	public String getSign() {
		return sign;
	}

	public String getSign_type() {
		return sign_type;
	}

	public String getUser_id() {
		return user_id;
	}
}
