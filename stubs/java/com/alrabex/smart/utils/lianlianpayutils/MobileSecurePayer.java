package com.alrabex.smart.utils.lianlianpayutils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the LianLian secure-pay bridge (the SDK's payer, which opens LianLian's pay screen
 * and reports its JSON result to the caller's Handler). There is no LianLian pay service here, so
 * no order is ever paid: every request is answered "1006" (payment not completed) for the order
 * it names, the way the SDK answers when the user leaves its pay screen without paying.
 */
public class MobileSecurePayer {

	/**
	 * Sends the result as a JSON string in msg.obj with msg.what = myWhat to callback.
	 *
	 * @param content the PayOrder as JSON (BaseHelper.toJSONString)
	 * @param isTestServer true for LianLian's test environment
	 */
	public void pay(String content, Handler callback, int myWhat, Activity activity, boolean isTestServer) {
		JSONObject order = BaseHelper.string2JSON(content);
		JSONObject answer = new JSONObject();
		try {
			answer.put("ret_code", "1006");
			answer.put("ret_msg", "支付未完成");
			answer.put("no_order", order.optString("no_order"));
			answer.put("oid_partner", order.optString("oid_partner"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Message msg = callback.obtainMessage(myWhat, answer.toString());
		callback.sendMessage(msg);
	}
}
