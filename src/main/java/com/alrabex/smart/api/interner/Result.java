package com.alrabex.smart.api.interner;

import android.content.Context;
import android.text.TextUtils;

import com.alrabex.smart.R;

import java.io.Serializable;

/**
 * Response envelope. rescode "00000" is success; Ecommerce makes the local codes "-1" (network),
 * "-2" (bad data) and "-1000" (empty answer) itself.
 */
public class Result implements Serializable {

	private static final long serialVersionUID = -5390367618237434522L;

	private String rescode;
	private String resmsg_cn;

	public Result(String rescode) {
		this.rescode = rescode;
	}

	public Result(String rescode, String resmsg_cn) {
		this.rescode = rescode;
		this.resmsg_cn = resmsg_cn;
	}

	public String getRescode() {
		return rescode;
	}

	public String getResmsg_cn() {
		return resmsg_cn;
	}

	/**
	 * 提示信息: the server's message, else the text for a local code.
	 */
	public String getMsg(Context context) {
		if (!TextUtils.isEmpty(resmsg_cn)) {
			return resmsg_cn;
		}
		if ("-1".equals(rescode)) {
			return context.getString(R.string.network_error);
		}
		if ("-2".equals(rescode)) {
			return context.getString(R.string.data_error);
		}
		if ("-1000".equals(rescode)) {
			return context.getString(R.string.empty_data);
		}
		return context.getString(R.string.unknown_error);
	}
}
