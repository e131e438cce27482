/*
 * One line of the points history, read-only after parsing.
 */
package com.alrabex.smart.entity;

/**
 * 智豆明细。inOutType: "1" 支出, "2" 收入
 */
public class PointEntity {

	private String inOutType;
	/**
	 * In and out amounts are separate text fields; inOutType tells which one applies to the line.
	 */
	private String inScore;
	private String outScore;
	private String description;
	private String createTimeStr;

	public String getInOutType() {
		return inOutType;
	}

	public String getInScore() {
		return inScore;
	}

	public String getOutScore() {
		return outScore;
	}

	public String getDescription() {
		return description;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}
}
