/*
 * Maps each lottery game type to a large and a small drawable icon resource, and looks entries up
 * by numeric game id or by short name. Both lookups scan values() in declaration order and return
 * the first match, or null when nothing matches. The numeric lookup first collapses football and
 * basketball sub-play ids onto the base football and basketball ids. Each constant's fields are
 * set in the constructor but also have public setters, and each constant is one shared instance,
 * so a setter call changes it for every caller.
 */
package com.ixnobex.kunleencaipiao.model.game.config;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.GameType;

public enum GameInfoConfig {


	SSQ(GameType.SSQ , R.drawable.icon_ssq , R.drawable.icon_ssq) ,

	QLC(GameType.C730, R.drawable.icon_qlc , R.drawable.icon_qlc) ,

	FY(GameType.FY , R.drawable.ic_lottery_fy , R.drawable.ic_lottery_fy_small),

	GAME_11X5(GameType.GDD11,R.drawable.icon_gametype_11x5 , R.drawable.icon_gametype_11x5),


	/**
	 * Uses its own large icon but reuses the 11x5 small icon, so getGameIconSmall returns the same
	 * resource as GAME_11X5.
	 */
	HB_GAME_11X5(GameType.HBD11,R.drawable.ic_lottery_hb11x5 , R.drawable.icon_gametype_11x5),

	DLT(GameType.SPORT_C355C122 , R.drawable.icon_dlt , R.drawable.icon_dlt),

	SPORT_FOOTBALL(GameType.JCZQ, R.drawable.icon_football , R.drawable.icon_football),
	
	SPORT_FOOTBALL_HT(GameType.JCZQHT , R.drawable.icon_football , R.drawable.icon_football),

	SPORT_FOOTBALL_SPF(GameType.JCZQSPF , R.drawable.icon_football , R.drawable.icon_football),
	
	SPORT_FOOTBALL_BF(GameType.JCZQBF , R.drawable.icon_football , R.drawable.icon_football),

	SPORT_FOOTBALL_ZJQS(GameType.JCZQZJQS, R.drawable.icon_football, R.drawable.icon_football),

	SPORT_FOOTBALL_BQC(GameType.JCZQBQC, R.drawable.icon_football, R.drawable.icon_football),

	SPORT_FOOTBALL_RQSPF(GameType.JCZQRQSPF, R.drawable.icon_football, R.drawable.icon_football),

	SPORT_FOOTBALL_SINGLE(GameType.JCZQDG, R.drawable.icon_football, R.drawable.icon_football),
	
	PL3(GameType.SPORT_PICK3, R.drawable.icon_pl3 , R.drawable.icon_pl3),
	
	PL5(GameType.SPORT_PICK5, R.drawable.icon_pl5, R.drawable.icon_pl5),

	SPORT_BASKETBALL(GameType.JCLQ, R.drawable.icon_basketball , R.drawable.icon_basketball),

	SPORT_BASKETBALL_HT(GameType.JCLQHT , R.drawable.icon_basketball , R.drawable.icon_basketball),

	SPORT_BASKETBALL_SF(GameType.JCLQSF, R.drawable.icon_basketball, R.drawable.icon_basketball),

	SPORT_BASKETBALL_RFSF(GameType.JCLQRFSF, R.drawable.icon_basketball, R.drawable.icon_basketball),

	SPORT_BASKETBALL_SFC(GameType.JCLQSFC, R.drawable.icon_basketball, R.drawable.icon_basketball),

	SPORT_BASKETBALL_DXF(GameType.JCLQDXF, R.drawable.icon_basketball, R.drawable.icon_basketball),

	SPORT_BASKETBALL_DG(GameType.JCLQDG, R.drawable.icon_basketball, R.drawable.icon_basketball),

	JXK3(GameType.JXK3 , R.drawable.icon_gametype_kuai3,R.drawable.icon_gametype_kuai3),

	SPORT_NUM7(GameType.SPORT_NUM7 , R.drawable.icon_qxc , R.drawable.icon_qxc),

	D3(GameType.D3 , R.drawable.icon_fucai3d , R.drawable.icon_fucai3d);

	
	/**
	 * Overload of the implicit valueOf(String). Example: passing JCZQHT's number rewrites id to
	 * JCZQ's number, so the scan returns the first entry in declaration order with that number
	 * rather than SPORT_FOOTBALL_HT. Basketball sub-plays likewise resolve through JCLQ, and any
	 * other id is matched as is.
	 */
	public static GameInfoConfig valueOf(int id){
		if(id == GameType.JCZQHT.getNumber() || id == GameType.JCZQSPF.getNumber() ||
				id == GameType.JCZQBF.getNumber() || id == GameType.JCZQZJQS.getNumber() ||
				id == GameType.JCZQBQC.getNumber() || id == GameType.JCZQRQSPF.getNumber() ||
				id == GameType.JCZQDG.getNumber()){
			id = GameType.JCZQ.getNumber();
		}
		else if(id == GameType.JCLQDXF.getNumber() || id == GameType.JCLQHT.getNumber()
				|| id == GameType.JCLQRFSF.getNumber() || id == GameType.JCLQSF.getNumber()
				|| id == GameType.JCLQSFC.getNumber()|| id == GameType.JCLQDG.getNumber()){
			id = GameType.JCLQ.getNumber();
		}
		for (GameInfoConfig config : GameInfoConfig.values()) {
			if (config.getGameType().getNumber() == id) {
				return config;
			}
		}
		return null;
	}
	
	/**
	 * The match ignores case, and a null shortName matches nothing because equalsIgnoreCase
	 * returns false for null, so the result is then null.
	 */
	public static GameInfoConfig valueOfShortName(String shortName){
		for(GameInfoConfig config : GameInfoConfig.values()){
			if(config.getGameType().getShortName().equalsIgnoreCase(shortName)){
				return config ;
			}
		}
		return null ;
	}
	
	/**
	 * The third argument is the small icon; most constants pass the same resource for both sizes.
	 */
	private GameInfoConfig(GameType gameType,  int gameIcon , int gameIconSmall) {
		this.gameType = gameType;
		this.gameIcon = gameIcon;
		this.gameIconSmall = gameIconSmall;
	}


	public int getGameIcon() {
		return gameIcon;
	}
	
	public GameType getGameType() {
		return gameType;
	}

	public void setGameIcon(int gameIcon) {
		this.gameIcon = gameIcon;
	}
	
	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}


	public int getGameIconSmall() {
		return gameIconSmall;
	}


	public void setGameIconSmall(int gameIconSmall) {
		this.gameIconSmall = gameIconSmall;
	}

	private int gameIcon;
	
	private GameType gameType;
	
	private int gameIconSmall;
	
	
}
