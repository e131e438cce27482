package com.alrabex.smart.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 格式化工具
 */
public class FormatUtil {

	/**
	 * 金额格式化: two decimals, half up, e.g. "12.5" gives "12.50" and "3.456" gives "3.46".
	 */
	public static String getFormateMoney(String money) {
		return new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 秒数转为 "X天X时X分钟", e.g. 90061 gives "1天1时1分钟"; leftover seconds are dropped.
	 */
	public static String getStrOfSeconds(long seconds) {
		long days = seconds / (24 * 3600);
		long hours = seconds % (24 * 3600) / 3600;
		long minutes = seconds % 3600 / 60;
		return days + "天" + hours + "时" + minutes + "分钟";
	}
}
