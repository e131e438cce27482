/*
 * Result wrapper for a user's coupon types. getList hands back the stored ArrayList itself, so
 * changes a caller makes are seen by every other reader.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

import java.util.ArrayList;

public class CoupontypesListByUserEntityResult extends Result {

	private static final long serialVersionUID = -3714398619281770261L;
	private ArrayList<CoupontypesListByUserEntity> list;

	public CoupontypesListByUserEntityResult(String result, String message) {
		super(result, message);
	}

	public ArrayList<CoupontypesListByUserEntity> getList() {
		return list;
	}

}
