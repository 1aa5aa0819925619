/*
 * Index and code differ here: WIN reads odds[0] for code "3", FLAT reads odds[1] for "1", and LOSE
 * reads odds[2] for "0", so a code cannot serve as an index.
 */
package com.ixnobex.kunleencaipiao.model.sport.football;

/**
 * 胜平负. index 为赔率数组中的位置(赔率按 "3","1","0" 的顺序排列), code 为投注编码.
 */
public enum WinFlatLoseEnum {
	WIN(0, "胜", "3"), FLAT(1, "平", "1"), LOSE(2, "负", "0");

	private WinFlatLoseEnum(int index, String name, String code) {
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
