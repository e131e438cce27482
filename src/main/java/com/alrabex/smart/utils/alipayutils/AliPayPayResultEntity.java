package com.alrabex.smart.utils.alipayutils;

import java.util.Map;

/**
 * 支付宝支付结果: reads the map PayTask.payV2 returns. resultStatus "9000" is paid, "8000" still
 * being confirmed, "6001" cancelled by the user.
 */
public class AliPayPayResultEntity {

	private String resultStatus;
	private String result;

	public AliPayPayResultEntity(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
