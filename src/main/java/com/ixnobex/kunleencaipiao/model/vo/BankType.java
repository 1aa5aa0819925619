/*
 * Maps each supported bank code to its display name; every constant's value matches its own
 * constant name.
 */
package com.ixnobex.kunleencaipiao.model.vo;

/**
 * 银行类型
 */
public enum BankType {
	ICBC("ICBC", "工商银行"),
	ABC("ABC", "农业银行"),
	BOC("BOC", "中国银行"),
	CCB("CCB", "建设银行"),
	BOCOM("BOCOM", "交通银行"),
	CMB("CMB", "招商银行"),
	PSBC("PSBC", "邮政储蓄银行"),
	CIB("CIB", "兴业银行"),
	CMBC("CMBC", "民生银行"),
	CEB("CEB", "光大银行"),
	CITIC("CITIC", "中信银行"),
	SPDB("SPDB", "浦发银行"),
	GDB("GDB", "广发银行"),
	HXB("HXB", "华夏银行"),
	PAB("PAB", "平安银行");

	private String value;
	private String text;

	private BankType(String value, String text) {
		this.value = value;
		this.text = text;
	}

	public String getValue() {
		return value;
	}

	public String getText() {
		return text;
	}

	/**
	 * 按银行代码查找，没有对应的银行时返回 null
	 */
	public static BankType getBankTypeWithValue(String value) {
		// Scans in declaration order with a case-sensitive match, so "CMB" returns CMB while "cmb"
		// or a null argument falls through to null.
		for (BankType type : values()) {
			if (type.value.equals(value)) {
				return type;
			}
		}
		return null;
	}
}
