/*
 * Wraps one CommodityDetailEntity in data beside the response status held by Result; getData
 * returns null when no payload was set.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

public class CommodityDetailEntityResult extends Result {
    private static final long serialVersionUID = -2481186866784697608L;

	private CommodityDetailEntity data;

	public CommodityDetailEntityResult(String rescode, String resmsg) {
        super(rescode, resmsg);
    }

	public CommodityDetailEntity getData() {
		return data;
	}
}
