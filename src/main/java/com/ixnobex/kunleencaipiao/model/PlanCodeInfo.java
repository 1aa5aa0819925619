/*
 * Serializable record of one lottery plan line: play type, game type, a plain code string and an
 * HTML code string, plus a derived UI play type. Setting either code string recomputes uiPlayType
 * from the game type and play type. For some games it also uses how many numbers the code holds or
 * whether the HTML contains "blue". Game type and play type must therefore be set before either
 * code string.
 */
package com.ixnobex.kunleencaipiao.model;

import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.vo.PlayType;
import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;

import java.io.Serializable;

public class PlanCodeInfo implements Serializable {
	private static final long serialVersionUID = 1442129087201592606L;

	private PlayType playType;

	private UiPlayType uiPlayType;

	private GameType gameType;

	private String codeStr;

	private String codeHmtlStr;

	public UiPlayType getUiPlayType() {
		return uiPlayType;
	}

	/**
	 * When no branch matches, uiPlayType keeps its previous value, which is null at first. Each
	 * matched branch dereferences playType, so it must be non-null by then.
	 */
	public void setUiPlayType() {
		if (gameType == GameType.SSQ) {
			if (playType.getType() != 5) {
				// Needs codeStr to be non-null. For this game, setCodeHmtlStr must therefore not
				// come before setCodeStr.
				int lenth = getSSQNumLenth(codeStr);
				// "01,02,03,04,05,06,07#08" has seven separators and so eight numbers, giving
				// 1101; a ninth number gives 1102.
				if ((lenth > 8)) {
					uiPlayType = UiPlayType.valueOf(1102);
				} else {
					uiPlayType = UiPlayType.valueOf(1101);
				}
			} else {
				uiPlayType = UiPlayType.valueOf(1103);
			}
		}

		if (gameType == GameType.SPORT_C355C122) {
			if (playType.getType() != 5) {
				int lenth = getSSQNumLenth(codeStr);
				if ((lenth > 7)) {
					uiPlayType = UiPlayType.valueOf(102);
				} else {
					uiPlayType = UiPlayType.valueOf(101);
				}
			} else {
				uiPlayType = UiPlayType.valueOf(103);
			}
		}

		// Only play types 8, 25 and 26 map here; any other type leaves uiPlayType unchanged.
		if (gameType == GameType.SPORT_PICK3) {
			if (playType.getType() == 8) {
				uiPlayType = UiPlayType.valueOf(300);

			}
			if (playType.getType() == 25) {
				uiPlayType = UiPlayType.valueOf(301);

			}
			if (playType.getType() == 26) {
				uiPlayType = UiPlayType.valueOf(302);

			}
		}

		if (gameType == GameType.D3) {
			if (playType.getType() == 8) {
				uiPlayType = UiPlayType.valueOf(999);

			}
			if (playType.getType() == 25) {
				uiPlayType = UiPlayType.valueOf(997);

			}
			if (playType.getType() == 26) {
				uiPlayType = UiPlayType.valueOf(996);

			}
		}

		if (gameType == GameType.SPORT_PICK5) {
			if (playType.getType() == 8) {
				uiPlayType = UiPlayType.valueOf(400);
			}
		}
		if (gameType == GameType.C730) {
			if (playType.getType() == 99) {
				uiPlayType = UiPlayType.valueOf(801);
			}
		}

		// 11选5: 任选二至七与前二、前三组选的胆拖码分两段（第二段在 codeHmtlStr 里是蓝色）
		if (gameType == GameType.HBD11 || gameType == GameType.GDD11) {
			boolean danTuo = codeHmtlStr != null && codeHmtlStr.contains("blue");
			int type = playType.getType();
			if (type >= 2 && type <= 7) {
				// The id is the base plus the type. Plain type 3 gives 201, and dan-tuo type 3
				// gives 213.
				uiPlayType = UiPlayType.valueOf((danTuo ? 210 : 198) + type);
			}
			if (type == 8) {
				uiPlayType = UiPlayType.valueOf(206);
			}
			if (type == 1) {
				uiPlayType = UiPlayType.valueOf(207);
			}
			if (type == 9) {
				uiPlayType = UiPlayType.valueOf(208);
			}
			if (type == 10) {
				uiPlayType = UiPlayType.valueOf(210);
			}
			if (type == 11) {
				uiPlayType = UiPlayType.valueOf(danTuo ? 218 : 209);
			}
			if (type == 12) {
				uiPlayType = UiPlayType.valueOf(danTuo ? 219 : 211);
			}
		}

	}

	/**
	 * Falls back to the SimpleCombo type when no play type has been set.
	 */
	public int getPlayType() {
		int defaultPlayType = PlayType.SimpleCombo.getType();
		return playType != null ? playType.getType() : defaultPlayType;
	}

	public String getPlayTypeName() {
		String playTypeName = "";
		if (playType != null) {
			playTypeName = playType.getName();
			if (gameType != null) {
				if (playType == PlayType.SimpleCombo
						&& gameType == GameType.SPORT_C355C122) {
					// A 20-character code in this game is shown as the single-entry name. This
					// check needs codeStr to be non-null.
					if (codeStr.length() == 20) {
						playTypeName = "单式";
					}
				}
			}
		}
		return playTypeName;
	}

	public void setPlayType(PlayType playType) {
		this.playType = playType;
	}

	public GameType getGameType() {
		return gameType;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public String getCodeStr() {
		return codeStr;
	}

	public void setCodeStr(String codeStr) {
		this.codeStr = codeStr;
		setUiPlayType();
	}

	public String getCodeHmtlStr() {
		return codeHmtlStr;
	}

	public void setCodeHmtlStr(String codeHmtlStr) {
		this.codeHmtlStr = codeHmtlStr;
		setUiPlayType();
	}

	// 获得一行中号码的个数（分隔符个数加一）
	private int getSSQNumLenth(String str) {
		// '$' and '#' count the same as ','. An empty string still yields 1.
		int num = 0;
		for (int j = 0; j < str.length(); j++) {
			if ((str.charAt(j) == ',') || (str.charAt(j) == '$')
					|| (str.charAt(j) == '#')) {
				num++;
			}
		}
		num = num + 1;
		return num;
	}

}
