/*
 * Maps each total-goals pick to its odds slot and bet code; for every constant the index equals
 * the numeric code, so THREE reads odds[3] for code "3".
 */
package com.ixnobex.kunleencaipiao.model.sport.football;

/**
 * 总进球数. index 为赔率数组中的位置(赔率按 "0" 到 "7" 的顺序排列), code 为投注编码, 7 表示7球及以上.
 */
public enum TotalGoalEnum {
	ZERO(0, "0球", "0"), ONE(1, "1球", "1"), TWO(2, "2球", "2"), THREE(3, "3球", "3"),
	FOUR(4, "4球", "4"), FIVE(5, "5球", "5"), SIX(6, "6球", "6"), SEVEN(7, "7+球", "7");

	private TotalGoalEnum(int index, String name, String code) {
		this.index = index;
		this.name = name;
		this.code = code;
	}

	private int index;
	private String name;
	private String code;

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

}
