/*
 * Maps each over/under pick to its odds-array slot and bet code; BIG reads odds[0] for code "1",
 * and SMALL reads odds[1] for code "2".
 */
package com.ixnobex.kunleencaipiao.model.sport.basketball;

/**
 * 大小分. index 为赔率数组中的位置(赔率按 "1","2" 的顺序排列), code 为投注编码.
 */
public enum SizeEnum {
	BIG(0, "大分", "1"), SMALL(1, "小分", "2");

	SizeEnum(int index, String name, String code) {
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
