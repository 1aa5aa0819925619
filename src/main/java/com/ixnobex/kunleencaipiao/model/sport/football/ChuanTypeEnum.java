/*
 * Lists the pass types a football bet slip can offer. Each has a display label and a short code
 * made of the label's two numbers joined by c, such as 4c11 for 4串11. Three static methods turn a
 * selection count into an ordered list of allowed constants: getEnum gives the TYPE_n_1 entries,
 * getEnumDan narrows those when danSize is 2 or more, and getEnumMore gives the entries whose
 * second number is above one. Each call builds a new ArrayList, so changing a returned list does
 * not affect later calls.
 */
package com.ixnobex.kunleencaipiao.model.sport.football;

import java.util.ArrayList;
import java.util.List;

public enum ChuanTypeEnum {

	/**
	 * 串关彩拟定
	 */
	TYPE_SINGLE("单关", "single"), 
	/**
	 * TYPE_2_1 to TYPE_8_1 are the chain that getEnum and getEnumDan draw from; every group after
	 * TYPE_8_1 is returned only by getEnumMore.
	 */
	TYPE_2_1("2串1", "2c1"),
	TYPE_3_1("3串1", "3c1"),
	TYPE_4_1("4串1", "4c1"),
	TYPE_5_1("5串1", "5c1"),
	TYPE_6_1("6串1", "6c1"),
	TYPE_7_1("7串1", "7c1"),
	TYPE_8_1("8串1", "8c1"),
	
	TYPE_3_3("3串3", "3c3"),
	TYPE_3_4("3串4", "3c4"),
	
	TYPE_4_4("4串4", "4c4"),
	TYPE_4_5("4串5", "4c5"),
	TYPE_4_6("4串6", "4c6"),
	TYPE_4_11("4串11", "4c11"),
	
	TYPE_5_5("5串5", "5c5"),
	TYPE_5_6("5串6", "5c6"),
	TYPE_5_10("5串10", "5c10"),
	TYPE_5_16("5串16", "5c16"),
	TYPE_5_20("5串20", "5c20"),
	TYPE_5_26("5串26", "5c26"),
	
	
	TYPE_6_6("6串6", "6c6"),
	TYPE_6_7("6串7", "6c7"),
	TYPE_6_15("6串15", "6c15"),
	TYPE_6_20("6串20", "6c20"),
	TYPE_6_22("6串22", "6c22"),
	TYPE_6_35("6串35", "6c35"),
	TYPE_6_42("6串42", "6c42"),
	TYPE_6_50("6串50", "6c50"),
	TYPE_6_57("6串57", "6c57"),
	
	
	TYPE_7_7("7串7", "7c7"),
	TYPE_7_8("7串8", "7c8"),
	TYPE_7_21("7串21", "7c21"),
	TYPE_7_35("7串35", "7c35"),
	TYPE_7_120("7串120", "7c120"),
	
	
	TYPE_8_8("8串8", "8c8"),
	TYPE_8_9("8串9", "8c9"),
	TYPE_8_28("8串28", "8c28"),
	TYPE_8_56("8串56", "8c56"),
	TYPE_8_70("8串70", "8c70"),
	TYPE_8_247("8串247", "8c247");
	
	private ChuanTypeEnum(String name, String code) {
		this.name = name;
		this.code = code;
	}

	/**
	 * Both fields are non-final and have public setters, and each constant is a single shared
	 * instance, so setName or setCode changes the value seen by every user of that constant.
	 */
	private String name;
	private String code;
	
	
	/**
	 * Returns TYPE_2_1 through TYPE_n_1 in ascending order, where n is optionSize capped at 8. For
	 * example, 4 gives 2c1, 3c1 and 4c1, and 9 gives the same seven entries as 8. Any optionSize
	 * below 2, including zero or a negative value, yields an empty list.
	 */
	public static List<ChuanTypeEnum> getEnum(int optionSize){
		List<ChuanTypeEnum> list = new ArrayList<ChuanTypeEnum>();
		if(optionSize == 2) {
			list.add(TYPE_2_1);
		} else if(optionSize == 3) {
			list.add(TYPE_2_1);
			list.add(TYPE_3_1);
		} else if(optionSize == 4) {
			list.add(TYPE_2_1);
			list.add(TYPE_3_1);
			list.add(TYPE_4_1);
		} else if(optionSize == 5) {
			list.add(TYPE_2_1);
			list.add(TYPE_3_1);
			list.add(TYPE_4_1);
			list.add(TYPE_5_1);
		} else if(optionSize == 6) {
			list.add(TYPE_2_1);
			list.add(TYPE_3_1);
			list.add(TYPE_4_1);
			list.add(TYPE_5_1);
			list.add(TYPE_6_1);
		} else if(optionSize == 7) {
			list.add(TYPE_2_1);
			list.add(TYPE_3_1);
			list.add(TYPE_4_1);
			list.add(TYPE_5_1);
			list.add(TYPE_6_1);
			list.add(TYPE_7_1);
		} else if(optionSize >= 8) {
			list.add(TYPE_2_1);
			list.add(TYPE_3_1);
			list.add(TYPE_4_1);
			list.add(TYPE_5_1);
			list.add(TYPE_6_1);
			list.add(TYPE_7_1);
			list.add(TYPE_8_1);
		}
		return list;
	}
	
	
	
	/**
	 * For optionSize 4 to 7, the branch is picked by teamSize, and the list runs from
	 * TYPE_(danSize+1)_1 up to TYPE_optionSize_1. For example, optionSize 6 with danSize 2 gives
	 * teamSize 4 and returns 3c1, 4c1, 5c1 and 6c1.
	 */
	public static List<ChuanTypeEnum> getEnumDan(int optionSize, int danSize){
		
		// fewer than two dan picks: the plain combinations apply
		if(danSize < 2) {
			return getEnum(optionSize);
		}
		
		// teamSize is read only in the optionSize 4 to 7 branches; sizes 2, 3 and 8 or more ignore
		// it.
		int teamSize = optionSize - danSize;
		
		List<ChuanTypeEnum> list = new ArrayList<ChuanTypeEnum>();
		// Sizes 2 and 3 each return one fixed entry whatever danSize is, so optionSize 2 with
		// danSize 2 still gives 2c1.
		if(optionSize == 2) {
			list.add(TYPE_2_1);
		} else if(optionSize == 3) {
			list.add(TYPE_3_1);
		} else if(optionSize == 4 && teamSize == 2) {
			list.add(TYPE_3_1);
			list.add(TYPE_4_1);
		} else if(optionSize == 4 && teamSize == 1) {
			list.add(TYPE_4_1);
		} else if(optionSize == 5 && teamSize==3) {
			list.add(TYPE_3_1);
			list.add(TYPE_4_1);
			list.add(TYPE_5_1);
		} else if(optionSize == 5 && teamSize==2) {
			list.add(TYPE_4_1);
			list.add(TYPE_5_1);
		} else if(optionSize == 5 && teamSize==1) {
			list.add(TYPE_5_1);
		} else if(optionSize == 6 && teamSize==4) {
			list.add(TYPE_3_1);
			list.add(TYPE_4_1);
			list.add(TYPE_5_1);
			list.add(TYPE_6_1);
		} else if(optionSize == 6 && teamSize==3) {
			list.add(TYPE_4_1);
			list.add(TYPE_5_1);
			list.add(TYPE_6_1);
		} else if(optionSize == 6 && teamSize==2) {
			list.add(TYPE_5_1);
			list.add(TYPE_6_1);
		} else if(optionSize == 6 && teamSize==1) {
			list.add(TYPE_6_1);
		} else if(optionSize == 7 && teamSize==5) {
			list.add(TYPE_3_1);
			list.add(TYPE_4_1);
			list.add(TYPE_5_1);
			list.add(TYPE_6_1);
			list.add(TYPE_7_1);
		} else if(optionSize == 7 && teamSize == 4) {
			list.add(TYPE_4_1);
			list.add(TYPE_5_1);
			list.add(TYPE_6_1);
			list.add(TYPE_7_1);
		} else if(optionSize == 7 && teamSize == 3) {
			list.add(TYPE_5_1);
			list.add(TYPE_6_1);
			list.add(TYPE_7_1);
		}else if(optionSize == 7 && teamSize == 2) {
			list.add(TYPE_6_1);
			list.add(TYPE_7_1);
		} else if(optionSize == 7 && teamSize == 1) {
			list.add(TYPE_7_1);
		} else if(optionSize >= 8 && danSize == 2) {
			list.add(TYPE_3_1);
			list.add(TYPE_4_1);
			list.add(TYPE_5_1);
			list.add(TYPE_6_1);
			list.add(TYPE_7_1);
			list.add(TYPE_8_1);
		}else if(optionSize >= 8 && danSize == 3) {
			list.add(TYPE_4_1);
			list.add(TYPE_5_1);
			list.add(TYPE_6_1);
			list.add(TYPE_7_1);
			list.add(TYPE_8_1);
		}else if(optionSize >= 8 && danSize == 4) {
			list.add(TYPE_5_1);
			list.add(TYPE_6_1);
			list.add(TYPE_7_1);
			list.add(TYPE_8_1);
		}else if(optionSize >= 8 && danSize == 5) {
			list.add(TYPE_6_1);
			list.add(TYPE_7_1);
			list.add(TYPE_8_1);
		}else if(optionSize >= 8 && danSize == 6) {
			list.add(TYPE_7_1);
			list.add(TYPE_8_1);
		}else if(optionSize >= 8 && danSize == 7) {
			list.add(TYPE_8_1);
		}
		// A pair that matches no branch comes back empty. Examples are optionSize 4 with danSize 4
		// (teamSize 0), optionSize 5 with danSize 6 (teamSize -1), and danSize 8 or more with 8 or
		// more selections.
		return list;
	}
	
	/**
	 * Returns the entries whose second number is above one, grouped by first number from 3 up to
	 * optionSize capped at 8, each group in declaration order. Group sizes are 2, 4, 6, 9, 5 and 6
	 * for first numbers 3 to 8, so optionSize 4 gives six entries and 8 or more gives all 32.
	 * Below 3 the list is empty.
	 */
	public static List<ChuanTypeEnum> getEnumMore(int optionSize){
		
		List<ChuanTypeEnum> list = new ArrayList<ChuanTypeEnum>();
		if(optionSize == 3) {
			list.add(TYPE_3_3);
			list.add(TYPE_3_4);
		} else if(optionSize == 4) {
			list.add(TYPE_3_3);
			list.add(TYPE_3_4);
			list.add(TYPE_4_4);
			list.add(TYPE_4_5);
			list.add(TYPE_4_6);
			list.add(TYPE_4_11);
		} else if(optionSize == 5) {
			list.add(TYPE_3_3);
			list.add(TYPE_3_4);
			list.add(TYPE_4_4);
			list.add(TYPE_4_5);
			list.add(TYPE_4_6);
			list.add(TYPE_4_11);
			list.add(TYPE_5_5);
			list.add(TYPE_5_6);
			list.add(TYPE_5_10);
			list.add(TYPE_5_16);
			list.add(TYPE_5_20);
			list.add(TYPE_5_26);

		} else if(optionSize == 6) {
			list.add(TYPE_3_3);
			list.add(TYPE_3_4);
			list.add(TYPE_4_4);
			list.add(TYPE_4_5);
			list.add(TYPE_4_6);
			list.add(TYPE_4_11);
			list.add(TYPE_5_5);
			list.add(TYPE_5_6);
			list.add(TYPE_5_10);
			list.add(TYPE_5_16);
			list.add(TYPE_5_20);
			list.add(TYPE_5_26);
			list.add(TYPE_6_6);
			list.add(TYPE_6_7);
			list.add(TYPE_6_15);
			list.add(TYPE_6_20);
			list.add(TYPE_6_22);
			list.add(TYPE_6_35);
			list.add(TYPE_6_42);
			list.add(TYPE_6_50);
			list.add(TYPE_6_57);
		} else if(optionSize == 7) {
			list.add(TYPE_3_3);
			list.add(TYPE_3_4);
			list.add(TYPE_4_4);
			list.add(TYPE_4_5);
			list.add(TYPE_4_6);
			list.add(TYPE_4_11);
			list.add(TYPE_5_5);
			list.add(TYPE_5_6);
			list.add(TYPE_5_10);
			list.add(TYPE_5_16);
			list.add(TYPE_5_20);
			list.add(TYPE_5_26);
			list.add(TYPE_6_6);
			list.add(TYPE_6_7);
			list.add(TYPE_6_15);
			list.add(TYPE_6_20);
			list.add(TYPE_6_22);
			list.add(TYPE_6_35);
			list.add(TYPE_6_42);
			list.add(TYPE_6_50);
			list.add(TYPE_6_57);
			list.add(TYPE_7_7);
			list.add(TYPE_7_8);
			list.add(TYPE_7_21);
			list.add(TYPE_7_35);
			list.add(TYPE_7_120);
		} else if( optionSize>=8) {
			list.add(TYPE_3_3);
			list.add(TYPE_3_4);
			list.add(TYPE_4_4);
			list.add(TYPE_4_5);
			list.add(TYPE_4_6);
			list.add(TYPE_4_11);
			list.add(TYPE_5_5);
			list.add(TYPE_5_6);
			list.add(TYPE_5_10);
			list.add(TYPE_5_16);
			list.add(TYPE_5_20);
			list.add(TYPE_5_26);
			list.add(TYPE_6_6);
			list.add(TYPE_6_7);
			list.add(TYPE_6_15);
			list.add(TYPE_6_20);
			list.add(TYPE_6_22);
			list.add(TYPE_6_35);
			list.add(TYPE_6_42);
			list.add(TYPE_6_50);
			list.add(TYPE_6_57);
			list.add(TYPE_7_7);
			list.add(TYPE_7_8);
			list.add(TYPE_7_21);
			list.add(TYPE_7_35);
			list.add(TYPE_7_120);
			list.add(TYPE_8_8);
			list.add(TYPE_8_9);
			list.add(TYPE_8_28);
			list.add(TYPE_8_56);
			list.add(TYPE_8_70);
			list.add(TYPE_8_247);
		}
		return list;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
}
