/*
 * Row data for a list of game entries: a label, an int img, a times string, a GameType and two
 * flags. Each two-flag constructor sets only one flag and leaves the other at false. The no-arg
 * constructor leaves every field at its default.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

import com.ixnobex.kunleencaipiao.model.game.GameType;

public class HighListViewMoudle {
	private String type;
	private int img;
	private String times;
	private boolean isOpen;
	private GameType gameType;
	private boolean isMakect;

	/**
	 * Sets isMakect; isOpen stays false.
	 */
	public HighListViewMoudle(String type, int img, String times,
			GameType gameType, boolean isMakect) {
		this.type = type;
		this.img = img;
		this.times = times;
		this.gameType = gameType;
		this.isMakect = isMakect;
	}

	/**
	 * Sets isOpen; isMakect stays false. Note that gameType and the flag swap places compared with
	 * the other constructor.
	 */
	public HighListViewMoudle(String type, int img, String times,
			boolean isOpen, GameType gameType) {
		this.type = type;
		this.img = img;
		this.times = times;
		this.isOpen = isOpen;
		this.gameType = gameType;
	}

	public HighListViewMoudle() {
	}

	public boolean isMakect() {
		return isMakect;
	}

	public void setMakect(boolean isMakect) {
		this.isMakect = isMakect;
	}

	public GameType getGameType() {
		return gameType;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

}
