/*
 * Serializable holder of private fields for an hm entry: title, linked GameInfo, user, money
 * amounts, commission, residue, progress and description.
 */
package com.ixnobex.kunleencaipiao.model;

import java.io.Serializable;

public class HmInfo implements Serializable{
	
	private static final long serialVersionUID = 6117636666837793228L;
	private String hmId;
	private String hmTitle;
	private GameInfo gameInfo;
	private String userName;
	private int  totalMoney;
	private float  perMoney;
	
	private int commission;
	
	private int residue;
	
	private int percentProgress;
	
	private String userId;
	
	private int  perCentBao;
	
	private String hmDesc;
	
	private String userWinHistory;
	

}
