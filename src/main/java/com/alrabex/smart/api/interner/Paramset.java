package com.alrabex.smart.api.interner;

import com.alrabex.smart.utils.secret.SecretUtil;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Base classes of the request parameters. A param is sent as its own fields in JSON, encrypted.
 */
public interface Paramset {

	abstract class Param implements Serializable {

		private static final long serialVersionUID = -8036927520337106395L;

		public String toEncryptString() throws EcommerceException {
			return SecretUtil.encryption(new Gson().toJson(this));
		}
	}

	/**
	 * 分页参数: current is the page number (from "1"), pageSize the rows per page.
	 */
	class QueryParam extends Param {

		private static final long serialVersionUID = 3412589374440117468L;

		private String current;
		private String pageSize;

		public QueryParam(String current, String pageSize) {
			this.current = current;
			this.pageSize = pageSize;
		}

		public String getCurrent() {
			return current;
		}

		public void setCurrent(String current) {
			this.current = current;
		}

		/**
		 * 下一页
		 */
		public void setCurrentAddSelf() {
			current = String.valueOf(Integer.parseInt(current) + 1);
		}
	}
}
