/*
 * Response body of the version check. It adds the update type, its description and the download
 * address to Result's code and message.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.io.Serializable;

/**
 * 版本信息。updateType: "1" 无需更新, "2" 选择性更新, "3" 强制性更新
 */
public class AppVersionInfoEntityResult extends Result implements Serializable {

	private static final long serialVersionUID = 6733131366023003391L;
	/**
	 * The type is held as a string, so compare it with "1", "2" or "3", not with numbers.
	 */
	private String updateType;
	private String updateDesc;
	private String downloadUrl;

	public AppVersionInfoEntityResult(String rescode, String resmsg) {
		super(rescode, resmsg);
	}

	public String getUpdateType() {
		return updateType;
	}

	public String getUpdateDesc() {
		return updateDesc;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
