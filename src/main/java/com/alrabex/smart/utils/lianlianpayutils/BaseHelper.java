package com.alrabex.smart.utils.lianlianpayutils;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连连支付 JSON helpers.
 */
public class BaseHelper {

	/**
	 * @return the object's fields as JSON, under their own names
	 */
	public static String toJSONString(Object obj) {
		return new Gson().toJson(obj);
	}

	/**
	 * @return the parsed object, or an empty one when str is not a JSON object
	 */
	public static JSONObject string2JSON(String str) {
		try {
			return new JSONObject(str);
		} catch (JSONException e) {
			Log.e("BaseHelper", e.getMessage(), e);
			return new JSONObject();
		}
	}
}
