/*
 * Names the nine combined half and full match outcomes, each with a fixed index 0 to 8, a label
 * and a code. The code joins two symbols with a hyphen, using 3, 1 and 0 where the constant name
 * has WIN, FLAT and LOSE, so WIN_FLAT is 3-1.
 */
package com.ixnobex.kunleencaipiao.model.sport.football;

import java.util.ArrayList;
import java.util.List;

public enum HalfFullWinEnum {
	WIN_WIN(0, "胜胜", "3-3"), WIN_FLAT(1, "胜平", "3-1"), WIN_LOSE(2, "胜负", "3-0"), 
	FLAT_WIN(3, "平胜", "1-3"), FLAT_FLAT(4, "平平", "1-1"), FLAT_LOSE(5, "平负", "1-0"),
	LOSE_WIN(6, "负胜", "0-3"), LOSE_FLAT(7, "负平", "0-1"), LOSE_LOSE(8, "负负", "0-0");

	private HalfFullWinEnum(int index, String name, String code) {
		this.index = index;
		this.name = name;
		this.code = code;
	}
	
	private int index;
	private String name;
	private String code;
	
	
	/**
	 * Scans values() in order for the matching index; any index outside 0 to 8 returns null, so
	 * the result needs a null check before use.
	 */
	public static HalfFullWinEnum valuesOf(int index) {
		for(HalfFullWinEnum hfwe : HalfFullWinEnum.values()) {
			if(hfwe.index == index) {
				return hfwe;
			}
		}
		return null;
	}
	/**
	 * Builds a new list in index order, 0 first, which is also declaration order.
	 */
	public static List<HalfFullWinEnum> getValues(){
		List<HalfFullWinEnum> list = new ArrayList<HalfFullWinEnum>();
		list.add(HalfFullWinEnum.WIN_WIN);
		list.add(HalfFullWinEnum.WIN_FLAT);
		list.add(HalfFullWinEnum.WIN_LOSE);
		list.add(HalfFullWinEnum.FLAT_WIN);
		list.add(HalfFullWinEnum.FLAT_FLAT);
		list.add(HalfFullWinEnum.FLAT_LOSE);
		list.add(HalfFullWinEnum.LOSE_WIN);
		list.add(HalfFullWinEnum.LOSE_FLAT);
		list.add(HalfFullWinEnum.LOSE_LOSE);
		
		return list;
	}
	
	public int getIndex() {
		return index;
	}


	public void setIndex(int index) {
		this.index = index;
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
