/*
 * Static helpers for lottery betting that turn play and selection settings into bet codes, counts,
 * award ranges and display strings. machinRandomCode draws random numbers per code part, joins
 * them with the play type's separators, and asks the game from GameFactory to count the resulting
 * bets. calculateAboutAwards picks a fixed award or one of six private range helpers by game type
 * and play code. getSportFootballCout enumerates match groups with combine, counts each group with
 * getSportFootballCount, and calls itself to add up compound pass types. The rest parse or
 * reformat delimited strings ('#' between sections, ',' between codes, '$' for dan/tuo, ';' and
 * '*' in plans) into HTML or model objects; each call works only on its arguments and locals.
 */
package com.ixnobex.kunleencaipiao.util;

import android.text.TextUtils;

import com.ixnobex.kunleencaipiao.model.PlanCodeInfo;
import com.ixnobex.kunleencaipiao.model.game.BetInfo;
import com.ixnobex.kunleencaipiao.model.game.CodePartConfigInfo;
import com.ixnobex.kunleencaipiao.model.game.GameFactory;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.model.game.common.exception.GameException;
import com.ixnobex.kunleencaipiao.model.game.common.game.util.GameUtil;
import com.ixnobex.kunleencaipiao.model.game.common.game.vo.Stake;
import com.ixnobex.kunleencaipiao.model.sport.football.ChuanTypeEnum;
import com.ixnobex.kunleencaipiao.model.vo.GameOmit;
import com.ixnobex.kunleencaipiao.model.vo.PlayType;
import com.ixnobex.kunleencaipiao.model.vo.UiPlayType;
import com.ixnobex.kunleencaipiao.update.moudle.BallCodeArray;
import com.ixnobex.kunleencaipiao.update.moudle.SportTeam;
import com.ixnobex.kunleencaipiao.update.moudle.UnSupportModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

/**
 * 彩票工具类
 */
public final class LotteryUtil {

	/**
	 * Log tag passed to LogUtil by machinRandomCode.
	 */
	private static final String TAG = "LotteryUtil";
	//竞彩足球代码分段分隔符
	public static String SPORT_FOOTBALL_PART_SPLIT = "#";		
	//竞彩足球各选项分隔符
	public static String SPORT_FOOTBALL_CODE_SPLIT = ",";
	
	/**
     * 机选一定数量的投注号码
     * 
     * @param gameType 彩票游戏
     * @param playTypeInfo 玩法信息
     * @param total
     *            机选数量
     * @return
     */
	public static synchronized ArrayList<BetInfo> machinRandomCode(GameType gameType, PlayTypeInfo playTypeInfo, int total){	
		// For each requested bet, every code part in partSet gets exactly getDrawCountMin() random
		// zero-based indices below getCodeMax(); each is shifted to one-based when getCodeMin() is
		// above zero and formatted with the part's pattern. Example: codeMin 1, codeMax 33,
		// pattern "00", drawn index 4 gives "05". The plain code joins values with codeSep and
		// parts with partSep, while the HTML copy wraps each value in a font tag of the part's
		// colour.
		ArrayList<BetInfo> betInfos = new ArrayList<BetInfo>();
		// indexSet holds the current part's draws; allCodes holds every draw of the current bet
		// across all its parts and is what the duplicate check searches.
		List<Integer> indexSet = new ArrayList<Integer>();
		List<Integer> allCodes = new ArrayList<Integer>();
		int drawingId; // 注数
		int money; // 总钱数
		StringBuilder sbHtml = new StringBuilder();
		StringBuilder sbCode = new StringBuilder();
		// The TreeSet's iteration order fixes the order of parts in the built code string.
		TreeSet<CodePartConfigInfo> partSet = playTypeInfo.getCodePartSet();
		int sportPlaytype = playTypeInfo.getPlayType();
		Random rand = new Random();
		String codeSep = playTypeInfo.getCodeSplitString();
		String partSep = playTypeInfo.getPartSplitString();
		BetInfo betInfo = null;
		// One pass builds one bet; both builders and allCodes are reset first so bets never share
		// numbers or text.
		for (int a = 0; a < total; a++) {
			sbHtml.delete(0, sbHtml.length());
			sbCode.delete(0, sbCode.length());
			allCodes.clear();
			for (CodePartConfigInfo configInfo : partSet) {
				// Min and max of the part config are used differently: the minimum count is drawn,
				// codeMax is the exclusive random bound, and codeMin only decides the +1 shift.
				int partRandomCount = configInfo.getDrawCountMin();
				int index = configInfo.getCodeMax();
				int w = configInfo.getCodeMin();
				String pattern = configInfo.getPattern();
				String textColor = configInfo.getTextColorName();
				String partSplit = configInfo.getSplitSymbol();
				indexSet.clear();
				// 随机生成球号
				while (indexSet.size() < partRandomCount) {
					// nextInt needs a positive bound, so a part with codeMax of zero or less
					// throws here.
					int index2 = rand.nextInt(index);
					// The condition never changes inside the loop, so for the listed play codes
					// and games it redraws until the value is not already in allCodes, and for
					// every other play the loop is skipped and repeats are allowed. Since allCodes
					// covers earlier parts of the bet too, a later part also avoids their indices;
					// a part must therefore need no more distinct values than remain free, or this
					// loop cannot finish.
					while (sportPlaytype == 208 || sportPlaytype == 210 ||
							   sportPlaytype == 501 || sportPlaytype == 502 ||
							   gameType == GameType.SSQ ||
							   gameType == GameType.SPORT_C355C122 ||
							gameType == GameType.C730 ||
							sportPlaytype == 301 ||
							sportPlaytype == 302 ||
							sportPlaytype == 997 ||
							sportPlaytype == 996) {
						if (allCodes.contains(index2)) {
							LogUtil.d(TAG, "machinRandomCode has repeat code...");
							index2 = rand.nextInt(index);
						}else{
							break;
						}
					}

					indexSet.add(index2);
					allCodes.add(index2);
				}
				// Only these three games get ascending order; others keep draw order, which for
				// positional plays is the order of the positions.
				if(gameType == GameType.SSQ ||
						gameType == GameType.SPORT_C355C122 ||
						gameType == GameType.C730){
					Collections.sort(indexSet);
				}
				// 获取随机选择的球号
				int count = 0;
				for (Integer boll : indexSet) {
					count++;
					// The pattern controls zero padding, e.g. "00" formats 7 as "07".
					DecimalFormat df = new DecimalFormat(pattern);
					int b = boll;
					if (w > 0) {
						b = boll + 1;
					}
					sbCode.append(df.format(b) + codeSep);
					sbHtml.append("<font color='" + textColor + "'>"
							+ df.format(b) + "</font>" + partSplit);
				}
				// deleteCharAt removes one character, which trims a one-character separator:
				// "01,05," becomes "01,05". With an empty codeSep nothing is appended or removed.
				if (count > 0 && codeSep.length() > 0) {
					sbCode.deleteCharAt(sbCode
							.lastIndexOf(codeSep));
				}
				// Every part, the last included, is followed by partSep, and the HTML parts by a
				// space.
				sbCode.append(partSep);
				sbHtml.append(" ");
			}
			// Same one-character trim for the part separator: "01,05#07#" becomes "01,05#07".
			if (partSep.length() > 0) {
				sbCode.deleteCharAt(sbCode.lastIndexOf(partSep));
			}

			try {
				// The game counts how many single bets the built code represents; on GameException
				// this bet is logged and dropped, so the list can hold fewer than total entries.
				drawingId = GameFactory.getGame(gameType).getDrawings(new Stake(sbCode.toString(), playTypeInfo),playTypeInfo.getPlayType());
				// The cast applies to getSumPerDraw alone, then the product is integer-divided by
				// 100. Example: sumPerDraw 200 and 3 bets give 600 / 100 = 6.
				money = (int) playTypeInfo.getSumPerDraw() * drawingId / 100;
				// Play codes 100 and 1100 are passed to UiPlayType.valueOf as 101 and 1101; all
				// others pass unchanged.
				int fixPlayType = sportPlaytype;
				if (sportPlaytype == 100) {
					fixPlayType = 101;
				}
				if (sportPlaytype == 1100) {
					fixPlayType = 1101;
				}
				betInfo = new BetInfo(drawingId, money, sbCode.toString(),
						sbHtml.toString(), UiPlayType.valueOf(fixPlayType));
				betInfos.add(betInfo);
			} catch (GameException e) {
				LogUtil.e(TAG, e);
			}
		}
		indexSet.clear();
		return betInfos;
	}
	
	/**
	 * 计算奖金、盈利
	 * 
	 * @param type:彩票游戏
	 * @param playMethod:玩法
	 * @param selnums:选号个数
	 * @param danCount:胆码个数
	 * @param tuoCount:拖码个数
	 * @param multi:投注倍数
	 * @return 0:投注税前最高奖金 1:投注税前最低奖金 2:投注税前最高盈利 3:投注税前最低盈利
	 */
	public static synchronized float[] calculateAboutAwards(GameType type,int playMethod,int selnums,int danCount,int tuoCount, int multi) {
		// Shared fixed award returned by five of the FY play codes.
		int awardP = 75;//单个彩票奖金
		float zxMax = 0;//最高奖金
		float zxMin = 0;//最低奖金
		float maxProfit = 0;//最高盈利
		float minProfit = 0;//最低盈利
		// These three games share one table; a playMethod without a case leaves both awards and
		// both profits at zero.
		if (type == GameType.SPORT_ZJD11 ||
			type == GameType.GDD11||
			type == GameType.HBD11) {
			switch (playMethod) { 
				case 200:
					// Helper arguments are the count of picks, the number of matches a combination
					// needs, and the award per winning combination; the helper returns {max, min}.
					int[] zxMinMax = get11x5AboutAwardsMinMaxForAllTwo(selnums,2,6);
					zxMax = zxMinMax[0];
					zxMin = zxMinMax[1];
					break;
				case 201:
					int[] zxMinMax2 = get11x5AboutAwardsMinMaxForAllTwo(selnums,3,19);
					zxMax = zxMinMax2[0];
					zxMin = zxMinMax2[1];
					break;
				case 202:
					int[] zxMinMax3 = get11x5AboutAwardsMinMaxForAllTwo(selnums,4,78);
					zxMax = zxMinMax3[0];
					zxMin = zxMinMax3[1];
					break;
				case 203:
				// Fixed award values do not depend on selnums, danCount or tuoCount.
				case 215://012胆拖
					zxMax = 540;
					zxMin = 540;
					break;
				case 204:
					int[] zxMinMax5 = get11x5AboutAwardsMinMaxForAllSix(selnums,6,90);
					zxMax = zxMinMax5[0];
					zxMin = zxMinMax5[1];
					break;
				case 205:
					int[] zxMinMax6 = get11x5AboutAwardsMinMaxForAllSix(selnums,7,26);
					zxMax = zxMinMax6[0];
					zxMin = zxMinMax6[1];
					break;
				case 206:
					int[] zxMinMax7 = get11x5AboutAwardsMinMaxForAllSix(selnums,8,9);
					zxMax = zxMinMax7[0];
					zxMin = zxMinMax7[1];
					break;
				case 207:
					zxMax = 13;
					zxMin = 13;
					break;
				case 208:
					zxMax = 130;
					zxMin = 130;
					break;
				case 209://乐选4
				case 218://乐选4胆拖
					zxMax = 65;
					zxMin = 65;
					break;
				case 210:
					zxMax = 1170;
					zxMin = 1170;
					break;
				case 211://乐选5
				case 219://乐选5胆拖
					zxMax = 195;
					zxMin = 195;
					break;
				case 212:
					int[] zxMinMax13 = get11x5AboutAwardsMinMaxForAllTwoDanTuo(danCount,tuoCount,2,6);
					zxMax = zxMinMax13[0];
					zxMin = zxMinMax13[1];
					break;
				case 213:
					int[] zxMinMax14 = get11x5AboutAwardsMinMaxForAllTwoDanTuo(danCount,tuoCount,3,19);
					zxMax = zxMinMax14[0];
					zxMin = zxMinMax14[1];
					break;
				case 214:
					int[] zxMinMax15 = get11x5AboutAwardsMinMaxForAllTwoDanTuo(danCount,tuoCount,4,78);
					zxMax = zxMinMax15[0];
					zxMin = zxMinMax15[1];
					break;
				case 216:
					int[] zxMinMax17 = get11x5AboutAwardsMinMaxForAllSixDanTuo(danCount,tuoCount,6,90);
					zxMax = zxMinMax17[0];
					zxMin = zxMinMax17[1];
					break;
				case 217:
					int[] zxMinMax18 = get11x5AboutAwardsMinMaxForAllSixDanTuo(danCount,tuoCount,7,26);
					zxMax = zxMinMax18[0];
					zxMin = zxMinMax18[1];
					break;
			}
		}else if(type == GameType.SPORT_PICK3){
			switch (playMethod) { 
				case 300://直选
					zxMax = 1040;
					zxMin = 1040;
					break;
				case 301://直选组3
					zxMax = 346;
					zxMin = 346;
					break;
				case 302://直选组6
					zxMax = 173;
					zxMin = 173;
					break;
			}
		}else if(type == GameType.SPORT_PICK5){
			// SPORT_PICK5 ignores playMethod and always reports 1000*100 as both values.
			zxMax = 1000*100;
			zxMin = 1000*100;
		}else if(type == GameType.FY){
			switch (playMethod) {
				case 500://任选一
				case 506://单选
					zxMax = 10;
					zxMin = 10;
					break;
				case 501://任二
				case 505://二不同号
				case 507://趣味2D
				case 511://热奖中奖号码
				case 513://任十二
					zxMax = awardP;
					zxMin = awardP;
					break;
				case 502://任选二
				case 508://定位胆
					zxMax = 450;
					zxMin = 450;
					break;
				case 503://任选三
				case 509://三不同号
					// selnums 1 gives min 3.5, selnums 2 or 3 gives 3.5 times
					// countCombination(selnums, 1), above 3 gives 3.5*3 = 10.5, and zero or
					// negative gives 0 for both and skips the max assignment. In all non-zero
					// cases the max is set to 3.5 afterwards.
					if(selnums == 1){
						zxMin = 3.5f;
					}else if(selnums > 1 && selnums <= 3){
						zxMin = 3.5f * GameUtil.countCombination(selnums, 1);
					}else{
						if(selnums > 3){
							zxMin = 3.5f * 3;
						}else{
							zxMin  = 0;
							zxMax = 0;
							break;
						}
					}
					zxMax = 3.5f;
					break;
				case 504://任选四
				case 510://趣味3D
					int[] zxMinMax = getFyAboutAwardsMinMaxForAllTwo(selnums,2,12);
					zxMax = zxMinMax[0];
					zxMin = zxMinMax[1];
					break;
				case 512://任十
					int[] zxMinMax2 = getFyAboutAwardsMinMaxForAllTwoDanTuo(danCount,tuoCount,2,12);
					zxMax = zxMinMax2[0];
					zxMin = zxMinMax2[1];
					break;
			}
		}
		
		// 最高奖金
		if( zxMax > 0 && zxMin > 0 ){
			// Profit subtracts 2 per multiple from the award. Example: award 540 and multi 3 give
			// 534.
			maxProfit = zxMax - 2*multi;
		}
		
		// 最小奖金
		if( zxMax > 0 && zxMin > 0 ){
			minProfit = zxMin - 2*multi;
		}
		
		// 奖金和盈利
		float[] awardsProfit = new float[4];
		awardsProfit[0] = zxMax;
		awardsProfit[1] = zxMin;
		awardsProfit[2] = maxProfit;
		awardsProfit[3] = minProfit;
		return awardsProfit;
	}

	//11x5全复式最高，最低中奖注数
	private static int[] get11x5AboutAwardsMinMaxForAllTwo(int selnums,int minCount,int times){
		// Returns {max, min} as times multiplied by a count of winning combinations, using 5 and
		// 11 as fixed constants. With minCount to 5 picks, max is times*countCombination(selnums,
		// minCount) and min is times. With more picks, at most 11-selnums of the 5 values fall
		// outside the picks, so when 5-minCount exceeds 11-selnums at least 5-(11-selnums) picks
		// must be among them and min uses that count; max is then times*10. Picks below minCount
		// leave both at 0.
		int zxMax = 0;//最高奖金
		int zxMin = 0;//最低奖金
		
		if(selnums >= minCount && selnums <= 5){
			//最高
			zxMax = times*GameUtil.countCombination(selnums, minCount);
			//最低
			zxMin = times*1;
		}else{
			// Example: selnums 9, minCount 2, times 6: 3 > 2, so min is 6*countCombination(3, 2)
			// and max is 60. With selnums 7: 3 <= 4, so min 6 and max 60.
			if((5-minCount) > (11-selnums)){
				//最低
				zxMin = times*GameUtil.countCombination(5-(11-selnums), minCount);
				//最高
				zxMax = times*10;
			}else if(selnums > 5 && (5-minCount) <= (11-selnums)){
				//最低
				zxMin = times*1;
				//最高
				zxMax = times*10;
			}
		}
		// Index 0 holds the maximum and index 1 the minimum, which is how calculateAboutAwards
		// reads it.
		int[] result = new int[2];
		result[0] = zxMax;
		result[1] = zxMin;
		return result;
	}
	
	//11x5胆拖最高，最低中奖注数
	private static int[] get11x5AboutAwardsMinMaxForAllTwoDanTuo(int danCount,int tuoCount,int minCount,int times){
		// Dan/tuo variant of the helper above: dans are always in every combination, so only
		// minCount-danCount tuo values are chosen. Five or fewer picks give max
		// times*countCombination(tuoCount, minCount-danCount) and min times; all 11 picked gives a
		// single fixed value; otherwise max is times*(5-danCount) and min depends on whether the
		// total leaves fewer than minCount numbers unpicked.
		int zxMax = 0;//最高奖金
		int zxMin = 0;//最低奖金
		
		// Total of dan and tuo picks, the value every branch below tests.
		int allCount = danCount + tuoCount;
		if(allCount <= 5){
			//最高
			zxMax = times*GameUtil.countCombination(tuoCount, minCount - danCount);
			//最低
			zxMin = times*1;
		}else if(allCount == 11){
			//最高最低一样
			zxMax = times*GameUtil.countCombination(5 - danCount, minCount - danCount);
			zxMin = zxMax;
		}else{
			// Example: dan 1, tuo 9, minCount 2, times 6: total 10 > 9, so max is 6*(5-1) = 24,
			// needTuoFullCode is 2 and min is 6*countCombination(3, 1).
			if(allCount > 11 - minCount){
				//最高
				if( allCount <= 5 ){
					zxMax = times*(minCount - danCount);
				}else{
					zxMax = times*(5 - danCount);
				}
				//最低
				int needTuoFullCode = 11 - tuoCount;//能胆拖成中奖号码的最小胆数
				zxMin = times*GameUtil.countCombination(5 - needTuoFullCode, minCount - danCount);
			}else{
				//最高
				zxMax = times*(5 - danCount);
				//最低
				zxMin = times*1;
			}
		}
		
		int[] result = new int[2];
		result[0] = zxMax;
		result[1] = zxMin;
		return result;
	}
	
	//选6(选7)组选，根号码，计算最低最高的中奖注数
	private static int[] get11x5AboutAwardsMinMaxForAllSix(int selnums,int minCount,int times){
		// Both values are equal: times*countCombination(selnums-5, minCount-5), i.e. the 5 fixed
		// values are covered and the remaining minCount-5 come from the other selnums-5 picks.
		// Example: selnums 8, minCount 6, times 90 gives 90*countCombination(3, 1). Fewer than
		// minCount picks return {0, 0}.
		int zxMax = 0;//最高奖金
		int zxMin = 0;//最低奖金
		
		if(selnums >= minCount){
			//最高
			zxMax = times*GameUtil.countCombination(selnums-5, minCount-5);
			//最低
			zxMin = zxMax;
		}
		int[] result = new int[2];
		result[0] = zxMax;
		result[1] = zxMin;
		return result;
	}
	
	//选6(选7)组选，胆拖，计算最低最高的中奖注数
	private static int[] get11x5AboutAwardsMinMaxForAllSixDanTuo(int danCount,int tuoCount,int minCount,int times){
		// Max is always times*1. Min uses the tuo values left over after filling the 5 with tuos
		// beyond the dans: with dan 2, tuo 6, minCount 6 and times 90 it is
		// 90*countCombination(6-3, 1); five or more dans choose minCount-danCount from all tuos
		// instead.
		int zxMax = times*1;//最高奖金
		int zxMin = 0;//最低奖金
		
		if( danCount < 5 ){
			//最低
			zxMin = times*GameUtil.countCombination(tuoCount-(5-danCount), minCount-5);
		}else{
			//最低
			zxMin = times*GameUtil.countCombination(tuoCount, minCount-danCount);
		}
		
		int[] result = new int[2];
		result[0] = zxMax;
		result[1] = zxMin;
		return result;
	}
	
	
	//福彩3D奖金计算方式
	//单式，复式最高，最低中奖注数
	private static int[] getFyAboutAwardsMinMaxForAllTwo(int selnums,int minCount,int times){
		// Same case structure as get11x5AboutAwardsMinMaxForAllTwo with 3 in place of 5, 8 in
		// place of 11 and a fixed max of times*3. Example: selnums 8, minCount 2, times 12: 1 > 0,
		// so min is 12*countCombination(3, 2) and max 36; selnums 1 returns {0, 0}.
		int zxMax = 0;//最高奖金
		int zxMin = 0;//最低奖金
		
		if(selnums >= minCount && selnums <= 3){
			//最高
			zxMax = times*GameUtil.countCombination(selnums, minCount);
			//最低
			zxMin = times*1;
		}else{
			if((3-minCount) > (8-selnums)){
				//最低
				zxMin = times*GameUtil.countCombination(3-(8-selnums), minCount);
				//最高
				zxMax = times*3;
			}else if(selnums > 3 && (3-minCount) <= (8-selnums)){
				//最低
				zxMin = times*1;
				//最高
				zxMax = times*3;
			}
		}
		int[] result = new int[2];
		result[0] = zxMax;
		result[1] = zxMin;
		return result;
	}
	
	//任十胆拖，最高，最低中奖注数
	private static int[] getFyAboutAwardsMinMaxForAllTwoDanTuo(int danCount,int tuoCount,int minCount,int times){
		// Dan/tuo branch structure of get11x5AboutAwardsMinMaxForAllTwoDanTuo with 3 in place of 5
		// and 8 in place of 11. Example: dan 1, tuo 6, minCount 2, times 12: total 7 > 6, so max
		// is 12*2 = 24, needTuoFullCode is 2 and min is 12*countCombination(1, 1).
		int zxMax = 0;//最高奖金
		int zxMin = 0;//最低奖金
		
		int allCount = danCount + tuoCount;
		if(allCount <= 3){
			//最高
			zxMax = times*GameUtil.countCombination(tuoCount, minCount - danCount);
			//最低
			zxMin = times*1;
		}else if(allCount == 8){
			//最高最低一样
			zxMax = times*GameUtil.countCombination(3 - danCount, minCount - danCount);
			zxMin = zxMax;
		}else{
			if(allCount > 8 - minCount){
				//最高
				if( allCount <= 3 ){
					zxMax = times*(minCount - danCount);
				}else{
					zxMax = times*(3 - danCount);
				}
				//最低
				int needTuoFullCode = 8 - tuoCount;//能胆拖成中奖号码的最小胆数
				zxMin = times*GameUtil.countCombination(3 - needTuoFullCode, minCount - danCount);
			}else{
				//最高
				zxMax = times*(3 - danCount);
				//最低
				zxMin = times*1;
			}
		}
		
		int[] result = new int[2];
		result[0] = zxMax;
		result[1] = zxMin;
		return result;
	}
	

	/**
	 * Copies the set into a new list in the TreeSet's sort order; null or empty input yields an
	 * empty list.
	 */
	public static List<CodePartConfigInfo> parseTreeSetToList(TreeSet<CodePartConfigInfo>ts){
		List<CodePartConfigInfo> ll = new ArrayList<CodePartConfigInfo>();
		if(null != ts && ts.size() > 0){
			for(CodePartConfigInfo item :ts){
				ll.add(item);
			}
		}
		return ll;
	}
	
	/**
	 * 全复式投注拆包指定方法
	 * @param longCode 投注字符串
	 * @param keyword 投注字符串用来分段的字段
	 * @return 分割后的号码字符对象
	 */
	public static String[] splitCode(String longCode,String keyword) {
		// Builds the cartesian product of single characters: keyword is a regex splitting the code
		// into segments, and each character of a segment is one option. Example: "12#3" with "#"
		// gives ["1,3", "2,3"]. An empty segment makes row zero, so the result is an empty array.
		String tStr[] = longCode.split(keyword);
	    int row = 1;
	    for (int i = 0; i < tStr.length; i++) {
	      int length = tStr[i].length();
	      row *= length;
	    }
	    int tab, q = 0;
	    String[] myStr = new String[row];
	    for (int i = 0; i < row; i++) {
	      tab = i;
	      myStr[i] = "";
	      for (int j = 0; j < tStr.length; j++) {
	        // Each output index is read as a mixed-radix number whose first digit is the first
	        // segment, so the first segment cycles fastest.
	        q = tab % tStr[j].length();
	        tab = (tab / tStr[j].length());
	        if (j == 0) {
	          myStr[i] += (tStr[j].charAt(q));
	        } else {
	          myStr[i] += ("," + tStr[j].charAt(q));
	        }
	      }
	    }
	    return myStr;
	}
	
	/**
	 * 组合算法
	 * @param a 字符串数组
	 * @param codeStr 拼接分隔符
	 * @param c 元素个数
	 * @param n 每组选取个数
	 * @return 组合后单式注码集合
	 */
	//字典算法
	public static List<String> combine(String[] a,String codeStr ,int c, int n) {
		// Enumerates every n-of-c index combination in lexicographic order and joins the chosen
		// elements with codeStr. Example: a = [A, B, C], n = 2 gives "A,B", "A,C", "B,C" with
		// codeStr ",". n greater than c returns an empty list; c must not exceed a.length.
		List<String> result = new ArrayList<String>();
		if (n > c)
			return result;
		int[] b = null;
		// b[1..n] hold the chosen indices and b[0] is a sentinel at -1; the enumeration stops when
		// the cursor k backs up to 0 and increments it.
		b = new int[(n + 1)];
		for (int i = 0; i <= n; i++)
			b[i] = (i - 1);
		int k = n;
		boolean print = true;
		while (b[0] == -1) {
			if (print) {
				// 输出
				print = false;
				String result1 = "";
				for (int i = 1; i <= n; i++) {
					result1 += (a[b[i]] + codeStr);
				}
				// Dropping one character removes the trailing separator, so codeStr is expected to
				// be one character long.
				result.add(result1.substring(0, result1.length() - 1));
			}else {
				// Advance the cursor position; overflow resets it and moves k left, and moving
				// right seeds the next position from its left neighbour so the following increment
				// keeps indices strictly rising.
				b[k]++;
				if (b[k] == c) {// k位为b[k-1]+1到c-1
					b[k] = 0;
					k--;
				} else if (k < n) {// k位上的数不再是n
									// 后面n-k位都是相继的
					k++;
					b[k] = b[k - 1];
				} else if (k == n) {// 最后一位还没到b-1
					print = true;
				}
			}
		}
		return result;
	}


	/**
	 * 根据过关方式计算某一玩法下所有投注串注数
	 * @param playType 玩法
	 * @param codeChuanType 过关方式
	 * @param betCode 投注串（比赛号)
	 * @param codeSplit 投注号码分隔符
	 * @param partSplit 场次分隔符
	 * @return double[]
	 * double[0] 注数
	 * double[1] 最小中奖奖金
	 * double[2] 最大中奖奖金
	 */
	public static synchronized double[] getSportFootballCout(int playType,ChuanTypeEnum codeChuanType,String betCode,String codeSplit,String partSplit) {	
		// Returns {bet count, lowest minimum award, summed maximum award}, all zero for a null
		// pass type, empty code, empty codeSplit or too few matches. partSplit is used as a regex
		// to split matches here and also as the literal join string inside combine, so it must
		// mean the same in both, e.g. "#".
		if (codeChuanType == null || StringUtil.isNullOrEmpty(betCode) || StringUtil.isNullOrEmpty(codeSplit)) {
			return new double[3];
		}
		
		String[] sportCodeArray = betCode.split(partSplit);
		int sportCodeArrayLength = sportCodeArray.length;
		// 这两种玩法按单场计算
		if (playType == 609 || playType == 88) {
			if(sportCodeArrayLength < 1){
				return new double[3];
			}
			double[] result = getSportFootballCount(sportCodeArray, codeSplit,partSplit, sportCodeArrayLength, 1);
			return result;
		}else{
			if(sportCodeArrayLength < 2){
				return new double[3];
			}
			// 过关方式
			if (codeChuanType == ChuanTypeEnum.TYPE_2_1) {
				// M_1 pass types count every M-match combination. Example: "1.5,2.0#3.0" with
				// TYPE_2_1 gives one group with 2*1 = 2 bets, min 1.5*3.0 = 4.5 and max 2.0*3.0 =
				// 6.0, if each option parses to its decimal value.
				double[] result = getSportFootballCount(sportCodeArray, codeSplit,partSplit, sportCodeArrayLength, 2);
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_3_1) {
				double[] result = getSportFootballCount( sportCodeArray, codeSplit,partSplit, sportCodeArrayLength, 3);
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_4_1) {
				double[] result = getSportFootballCount( sportCodeArray, codeSplit,partSplit, sportCodeArrayLength, 4);
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_5_1) {
				double[] result = getSportFootballCount( sportCodeArray, codeSplit,partSplit, sportCodeArrayLength, 5);
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_6_1) {
				double[] result = getSportFootballCount( sportCodeArray, codeSplit,partSplit, sportCodeArrayLength, 6);
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_7_1) {
				double[] result = getSportFootballCount( sportCodeArray, codeSplit,partSplit, sportCodeArrayLength, 7);
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_8_1) {
				double[] result = getSportFootballCount( sportCodeArray, codeSplit,partSplit, sportCodeArrayLength, 8);
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_3_3) {
				// Every 3-match group from combine is split back into matches and counted as all
				// its 2-match pairs; counts and maxima add up across groups.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,3);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 2);
					result[0] += result2[0];
					// A zero minimum means nothing has been recorded yet, so the first group's
					// minimum is always taken.
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_3_4) {
				// Compound type counted as TYPE_3_3 plus TYPE_3_1 over the same code; the minimum
				// is the lower of the two minima.
				double[] result1 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_3_3, betCode, codeSplit,partSplit);
				double[] result2 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_3_1, betCode, codeSplit,partSplit);
				double[] result = new double[3];
				result[0] = result1[0] + result2[0];
				result[1] = result1[1];
				if(result[1] > result2[1]){
					result[1] = result2[1];
				}
				result[2] = result1[2] + result2[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_4_4) {
				// Each 4-match group is passed as a joined string to a recursive TYPE_3_1 call,
				// which re-splits it and needs at least 2 matches.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,4);
				for (String oneCode : allCodes) {
					double[] result2 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_3_1, oneCode, codeSplit,partSplit);
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_4_5) {
				// TYPE_4_4 plus TYPE_4_1, combined as sum, lower minimum, sum.
				double[] result1 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_4_4, betCode, codeSplit,partSplit);
				double[] result2 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_4_1, betCode, codeSplit,partSplit);
				double[] result = new double[3];
				result[0] = result1[0] + result2[0];
				result[1] = result1[1];
				if(result[1] > result2[1]){
					result[1] = result2[1];
				}
				result[2] = result1[2] + result2[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_4_6) {
				// Every 4-match group is counted as its 2-match pairs.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,4);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 2);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_4_11) {
				// TYPE_4_5 plus TYPE_4_6, combined the same way.
				double[] result1 = getSportFootballCout( playType, ChuanTypeEnum.TYPE_4_5, betCode, codeSplit,partSplit);
				double[] result2 = getSportFootballCout( playType, ChuanTypeEnum.TYPE_4_6, betCode, codeSplit,partSplit);
				double[] result = new double[3];
				result[0] = result1[0] + result2[0];
				result[1] = result1[1];
				if(result[1] > result2[1]){
					result[1] = result2[1];
				}
				result[2] = result1[2] + result2[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_5_5) {
				// Every 5-match group is counted as its 4-match combinations.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,5);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 4);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_5_6) {
				// TYPE_5_5 plus TYPE_5_1.
				double[] result1 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_5_5, betCode, codeSplit,partSplit);
				double[] result2 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_5_1, betCode, codeSplit,partSplit);
				double[] result = new double[3];
				result[0] = result1[0] + result2[0];
				result[1] = result1[1];
				if(result[1] > result2[1]){
					result[1] = result2[1];
				}
				result[2] = result1[2] + result2[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_5_10) {
				// Every 5-match group is counted as its 2-match pairs.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,5);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 2);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_5_16) {
				// Every 5-match group's 3-match combinations, then TYPE_5_6 added on top.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,5);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 3);
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				
				double[] value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_5_6, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_5_20) {
				// Every 5-match group's 3-match combinations, then TYPE_5_10 added on top.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,5);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 3);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				
				double[] value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_5_10, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_5_26) {
				// TYPE_5_10 plus TYPE_5_16.
				double[] result1 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_5_10, betCode, codeSplit,partSplit);
				double[] result2 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_5_16, betCode, codeSplit,partSplit);
				double[] result = new double[3];
				result[0] = result1[0] + result2[0];
				result[1] = result1[1];
				if(result[1] > result2[1]){
					result[1] = result2[1];
				}
				result[2] = result1[2] + result2[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_6_6) {
				// Every 6-match group is counted as its 5-match combinations.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,6);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 5);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_6_7) {
				// Every 6-match group counted as one 6-match combination, then TYPE_6_6 added.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,6);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 6);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				
				double[] value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_6_6, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_6_15) {
				// Every 6-match group is counted as its 2-match pairs.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,6);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 2);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_6_20) {
				// Every 6-match group is counted as its 3-match combinations.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,6);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 3);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_6_22) {
				// Every 6-match group's 4-match combinations, then TYPE_6_7 added.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,6);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 4);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				
				double[] value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_6_7, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_6_35) {
				// TYPE_6_15 plus TYPE_6_20.
				double[] result1 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_6_15, betCode, codeSplit,partSplit);
				double[] result2 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_6_20, betCode, codeSplit,partSplit);
				double[] result = new double[3];
				result[0] = result1[0] + result2[0];
				result[1] = result1[1];
				if(result[1] > result2[1]){
					result[1] = result2[1];
				}
				result[2] = result1[2] + result2[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_6_42) {
				// TYPE_6_22 plus TYPE_6_20.
				double[] result1 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_6_22, betCode, codeSplit,partSplit);
				double[] result2 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_6_20, betCode, codeSplit,partSplit);
				double[] result = new double[3];
				result[0] = result1[0] + result2[0];
				result[1] = result1[1];
				if(result[1] > result2[1]){
					result[1] = result2[1];
				}
				result[2] = result1[2] + result2[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_6_50) {
				// Every 6-match group's 4-match combinations, then TYPE_6_35 added.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,6);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 4);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				
				double[] value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_6_35, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_6_57) {
				// TYPE_6_22 plus TYPE_6_35.
				double[] result1 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_6_22, betCode, codeSplit,partSplit);
				double[] result2 = getSportFootballCout(playType, ChuanTypeEnum.TYPE_6_35, betCode, codeSplit,partSplit);
				double[] result = new double[3];
				result[0] = result1[0] + result2[0];
				result[1] = result1[1];
				if(result[1] > result2[1]){
					result[1] = result2[1];
				}
				result[2] = result1[2] + result2[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_7_7) {
				// Every 7-match group is counted as its 6-match combinations.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,7);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 6);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_7_8) {
				// Every 7-match group counted as one 7-match combination, then TYPE_7_7 added.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,7);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 7);				
					result[0] += result2[0];
					result[1] += result2[1];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				
				double[] value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_7_7, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_7_21) {
				// Every 7-match group is counted as its 5-match combinations.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,7);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 5);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}				
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_7_35) {
				// Every 7-match group is counted as its 4-match combinations.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,7);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 4);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_7_120) {
				// The same 7-match groups are counted twice, first as pairs and then as triples,
				// before TYPE_7_35, TYPE_7_21 and TYPE_7_8 are added; the second loop has no zero
				// check because the first has already set a minimum when any group exists.
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,7);
				double[] result = new double[3];
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 2);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 3);				
					result[0] += result2[0];
					if(result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				
				double[] value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_7_35, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				
				value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_7_21, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				
				value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_7_8, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_8_8) {
				// Every 8-match group is counted as its 7-match combinations.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,8);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 7);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_8_9) {
				// Every 8-match group counted as one 8-match combination, then TYPE_8_8 added.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,8);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 8);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				
				double[] value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_8_8, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_8_28) {
				// Every 8-match group is counted as its 6-match combinations.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,8);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 6);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_8_56) {
				// Every 8-match group is counted as its 5-match combinations.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,8);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 5);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_8_70) {
				// Every 8-match group is counted as its 4-match combinations.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,8);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 4);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				return result;
			}else if (codeChuanType == ChuanTypeEnum.TYPE_8_247) {
				// Triples and pairs of every 8-match group, then TYPE_8_70, TYPE_8_56, TYPE_8_28
				// and TYPE_8_9 added in turn.
				double[] result = new double[3];
				List<String> allCodes = LotteryUtil.combine(sportCodeArray, partSplit, sportCodeArrayLength,8);
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 3);				
					result[0] += result2[0];
					if(result[1] == 0 || result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				
				for (String oneCode : allCodes) {
					String[] arrays = oneCode.split(partSplit);
					double[] result2 = getSportFootballCount( arrays, codeSplit,partSplit, arrays.length, 2);				
					result[0] += result2[0];
					if(result[1] > result2[1]){
						result[1] = result2[1];
					}
					result[2] += result2[2];
				}
				
				double[] value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_8_70, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				
				value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_8_56, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				
				value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_8_28, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				
				value = getSportFootballCout(playType, ChuanTypeEnum.TYPE_8_9, betCode, codeSplit,partSplit);
				result[0] += value[0];
				if(result[1] > value[1]){
					result[1] = value[1];
				}
				result[2] += value[2];
				return result;
			}
		}
		// Pass types without a branch here report zero bets.
		return new double[3];
	}
	
	/**
	 * 格式化未拆包记录投注串htm
	 * @param codeHtmlPlanStr 投注串
	 * @param partSplit 场次分隔字符
	 * @param codeSplit	号码分隔字符
	 * @param danSplit	胆号分隔字符
	 * @return String
	 */
	public static String getCodeHtmlStr(String codeHtmlPlanStr,String partSplit,String codeSplit,String danSplit){
		// 计划为空
		if(codeHtmlPlanStr == null || StringUtil.isNullOrEmpty(codeHtmlPlanStr)) {
			return "";
		}
		// 分隔符为空
		if (StringUtil.isNullOrEmpty(partSplit)) {
			// Empty separators fall back to the same defaults the one-argument overload passes.
			partSplit = "#";
		}
		if (StringUtil.isNullOrEmpty(codeSplit)) {
			codeSplit = ",";
		}
		if (StringUtil.isNullOrEmpty(danSplit)) {
			danSplit = "$";
		}
		
		String[] codes = null;
		StringBuilder codeHtmlStr = new StringBuilder();
		
		// codeSplit is a regex here, while the indexOf below is a literal search and the split
		// after it a regex again. Example with defaults: "01,02$03#04" becomes red "(01 02)03" and
		// blue "04", the dan part in parentheses; a string without partSplit is shown wholly red,
		// and sections beyond the second are not shown.
		String codeStr = codeHtmlPlanStr.replaceAll(codeSplit, " ");
		// 无红蓝区别
		if (codeStr.indexOf(partSplit) < 0) {	
			codeHtmlStr.append("<font color=\"red\">");
			codeHtmlStr.append(codeStr);
			codeHtmlStr.append("</font>");
		}else{ // 有红蓝区别		
			codes = codeStr.split(partSplit);
			String redBall = codes[0];
			// 红球胆拖
			if (redBall.contains(danSplit)) {					
				// A backslash is prefixed so a one-character separator such as "$" is matched
				// literally by the regex split.
				String[] danTuoRed = redBall.split("\\"+danSplit);
				codeHtmlStr.append("<font color=\"red\">");
				codeHtmlStr.append("(");
				codeHtmlStr.append(danTuoRed[0]);// 红球胆
				codeHtmlStr.append(")");
				codeHtmlStr.append(danTuoRed[1]);// 红球拖
				codeHtmlStr.append("</font>");
			}else{ // 红球非胆拖
				codeHtmlStr.append("<font color=\"red\">");
				codeHtmlStr.append(codes[0]);
				codeHtmlStr.append("</font>");
			}
			
			// 蓝球存在
			if (codes.length > 1) {
				String blueBall = codes[1];
				codeHtmlStr.append(" ");
				// 蓝球胆拖
				if (blueBall.contains(danSplit)) {					
					String[] danTuoRed = blueBall.split("\\"+danSplit);
					codeHtmlStr.append("<font color=\"blue\">");
					codeHtmlStr.append("(");
					codeHtmlStr.append(danTuoRed[0]);// 蓝球胆
					codeHtmlStr.append(")");
					codeHtmlStr.append(danTuoRed[1]);// 蓝球拖
					codeHtmlStr.append("</font>");
				}else{ // 蓝球非胆拖
					codeHtmlStr.append("<font color=\"blue\">");
					codeHtmlStr.append(blueBall);
					codeHtmlStr.append("</font>");
				}
			}	
		}	
		return codeHtmlStr.toString();
	}
	
	/**
	 * 格式化未拆包记录投注串
	 * @param codeHtmlPlanStr 投注串
	 * @return String
	 */
	public static String getCodeHtmlStr(String codeHtmlPlanStr){
		// 计划为空
		if(codeHtmlPlanStr == null || StringUtil.isNullOrEmpty(codeHtmlPlanStr)) {
			return "";
		}		
		
		// Same defaults as the four-argument version, which does the parsing.
		String partSplit = "#";
		String codeSplit = ",";
		String danSplit = "$";
		
		return getCodeHtmlStr(codeHtmlPlanStr, partSplit, codeSplit, danSplit);
	}
	
	/**
	 * 得到方案批次html投注串
	 * 
	 * @param codeHtmlPlanStr 投注串
	 * @param type:彩票游戏
	 * @param betCodeSeparator 红球与蓝球分隔符
	 * @param separator 号码与号码分隔符
	 * @param danSeparator 胆分隔符
	 */
	private static List<PlanCodeInfo> getPlanCode(String codeHtmlPlanStr,GameType type,
				String betCodeSeparator,String separator,String danSeparator){
		// Parses ';'-separated plans, each "codes*playType" with an optional trailing "*..." part,
		// into PlanCodeInfo entries holding a plain display string and an HTML one. Example:
		// "01,02|03*1*2" gives codes "01,02|03" and play type text "1". Empty input gives an empty
		// list.
		List<PlanCodeInfo> planCodes = new ArrayList<PlanCodeInfo>();
		if(StringUtil.isNullOrEmpty(codeHtmlPlanStr)) {
			return planCodes;
		}
		
		if(StringUtil.isNullOrEmpty(betCodeSeparator)){
			betCodeSeparator = "#";
		}
		
		if(StringUtil.isNullOrEmpty(separator)){
			separator = ",";
		}
		
		if(StringUtil.isNullOrEmpty(danSeparator)){
			danSeparator = "$";
		}
		
		
		String[] codeHtmlArr = codeHtmlPlanStr.split(";");
		for(String plan : codeHtmlArr){
			PlanCodeInfo planCodeInfo = new PlanCodeInfo();
			planCodeInfo.setGameType(type);
			// Each plan must contain '*'; without it indexOf returns -1 and substring throws.
			int multiFrist = plan.indexOf("*");			
			String betCodes = plan.substring(0, multiFrist);
			String playTypeStr = "";
			// With a single '*' the play type runs to the end; with more it stops at the last '*',
			// so any text after it is ignored here.
			if(plan.lastIndexOf("*") == multiFrist){
				playTypeStr = plan.substring(multiFrist + 1);
			}else{
				playTypeStr = plan.substring(multiFrist + 1, plan.lastIndexOf("*"));
			}
			// The play type text must be an integer, or Integer.valueOf throws
			// NumberFormatException.
			PlayType playType = PlayType.valueOf(Integer.valueOf(playTypeStr).intValue());
			if (type != null) {
				// Codes "5" and "8" are reassigned by game type after the generic lookup, so the
				// same number maps to different plays in different games.
				if (StringUtil.equals(playTypeStr, "5")) {
					if (type == GameType.SPORT_C355C122) {
						playType = PlayType.DLT_DANTUO;
					}else if (type == GameType.SSQ) {
						playType = PlayType.SSQ_DANTUO;
					}else {
						playType = PlayType.RENXUAN_FIVE;
					}					
				}else if(StringUtil.equals(playTypeStr, "8")){
					if (type == GameType.SPORT_PICK3 || 
						type == GameType.SPORT_PICK5 || 
						type == GameType.D3) {
						playType = PlayType.DirectCombo;						
					}else{
						playType = PlayType.RENXUAN_EIGHT;
					}
				}
			}	
			planCodeInfo.setPlayType(playType);
		
			// Two plays keep '|' visible as " | "; for the rest '|' becomes '#', so with the
			// default separators "1,2|3" ends up as red "1 2" and blue "3".
			if (playType == PlayType.ZHIXUAN_QIANSAN || playType == PlayType.ZHIXUAN_QIANER){
				//竖线替换为 " | "
				betCodes = betCodes.replaceAll("\\|", " | ");
			}else{
				//竖线替换为 #
				betCodes = betCodes.replaceAll("\\|", "#");
			}
			// innerBetCodes gets the same text as htmlBetCode without font tags; partBuilder is
			// cleared and reused for each section.
			StringBuilder innerBetCodes = new StringBuilder();
			StringBuilder htmlBetCode = new StringBuilder();
			StringBuilder partBuilder = new StringBuilder();
			//分隔符替换为空格
			betCodes = betCodes.replaceAll(separator, " ");
			
			String[] codes = null;
			//无分隔符
			if (betCodes.indexOf(betCodeSeparator) < 0) {
				htmlBetCode.append("<font color=\"red\">");
				partBuilder.delete(0, partBuilder.length());
				partBuilder.append(betCodes);
				innerBetCodes.append(partBuilder.toString());
				htmlBetCode.append(partBuilder.toString());
				htmlBetCode.append("</font>");
			}else{
				codes = betCodes.split(betCodeSeparator);
				String redCodes = codes[0];
				//红球胆拖
				if(redCodes.contains(danSeparator)){ 				
					String[] danTuoRed = redCodes.split("\\" + danSeparator);
					htmlBetCode.append("<font color=\"red\">");
					partBuilder.delete(0, partBuilder.length());
					partBuilder.append("(");
					partBuilder.append(danTuoRed[0]);//红球胆
					partBuilder.append(")");
					partBuilder.append(danTuoRed[1]);//红球拖
					
					innerBetCodes.append(partBuilder.toString());
					htmlBetCode.append(partBuilder.toString());
					htmlBetCode.append("</font>");
					
				 //红球单复式
				}else{ 
					htmlBetCode.append("<font color=\"red\">");
					partBuilder.delete(0, partBuilder.length());
					partBuilder.append(codes[0]);
					
					innerBetCodes.append(partBuilder.toString());
					htmlBetCode.append(partBuilder.toString());
					htmlBetCode.append("</font>");
				}
				
				//蓝色部分
				if(codes.length > 1){
					String blueCodes = codes[1];
					innerBetCodes.append(" ");
					htmlBetCode.append(" ");
					//蓝球胆拖
					if(blueCodes.contains(danSeparator)){ 
						String[] danTuoBlue = blueCodes.split("\\" + danSeparator);
						htmlBetCode.append("<font color=\"blue\">");
						partBuilder.delete(0, partBuilder.length());
						partBuilder.append("(");
						partBuilder.append(danTuoBlue[0]);//蓝球胆
						partBuilder.append(")");
						partBuilder.append(danTuoBlue[1]);//蓝球拖
						
						innerBetCodes.append(partBuilder.toString());
						htmlBetCode.append(partBuilder.toString());
						htmlBetCode.append("</font>");
					}else{ //蓝球单复式
						htmlBetCode.append("<font color=\"blue\">");
						partBuilder.delete(0, partBuilder.length());
						partBuilder.append(blueCodes);
						
						innerBetCodes.append(partBuilder.toString());
						htmlBetCode.append(partBuilder.toString());
						htmlBetCode.append("</font>");
					}
				}	
			}	
			planCodeInfo.setCodeStr(innerBetCodes.toString());
			planCodeInfo.setCodeHmtlStr(htmlBetCode.toString());
			planCodes.add(planCodeInfo);
		}
		return planCodes;
	}
	
	/**
	 * 获取方案批次html投注串
	 * @param codeHtmlPlanStr 投注串
	 * @param type 彩票游戏
	 * @return
	 */
	public static List<PlanCodeInfo> getPlanCode(String codeHtmlPlanStr,GameType type){
		// Delegates to the private overload with '#', ',' and '$' as separators.
		List<PlanCodeInfo> planCodes = new ArrayList<PlanCodeInfo>();
		if(StringUtil.isNullOrEmpty(codeHtmlPlanStr)) {
			return planCodes;
		}
		
		String betCodeSeparator = "#";
		String separator = ",";
		String danSeparator = "$";
		
		return getPlanCode(codeHtmlPlanStr, type, betCodeSeparator, separator, danSeparator);
	}
	
	/**
	 * 按 # 与 $ 拆分投注串
	 * @param betCodes 投注串
	 * @return 拆分后的号码段集合
	 */
	public static List<String> splitBetInfoBetCodes(String betCodes){
		// Flattens sections and dan/tuo halves into one list without splitting on commas. Example:
		// "01,02$03#04" gives ["01,02", "03", "04"]. String.split drops trailing empty pieces, and
		// empty or null input returns an empty list.
		List<String> codes = new ArrayList<String>();
		if(!StringUtil.isNullOrEmpty(betCodes)){
			String[] parts = betCodes.split("#");
			for(String part : parts){
				String[] items = part.split("\\$");
				for(String item : items){
					codes.add(item);
				}
			}
		}
		return codes;
	}
	
	/**
	 * 计算串关注数及最小、最大奖金
	 * 
	 * @param a 各场投注串
	 * @param codeSplit 投注号码分隔符
	 * @param partSplit 场次分隔符
	 * @param c 场次数
	 * @param n 串关场数
	 * @return 0:注数 1:最小奖金 2:最大奖金
	 */
	private static double[] getSportFootballCount(String[] a,String codeSplit,String partSplit, 
			int c, int n) {
		// For every n-match combination the bet count is the product of option counts, the minimum
		// the product of each match's smallest option and the maximum the product of each match's
		// largest. Counts and maxima add up across combinations while only the smallest minimum
		// product is kept.
		List<String> result = LotteryUtil.combine(a, partSplit, c,n );
		double[] results = new double[3];
		for(String codes : result){
			String[] arrays = codes.split(partSplit);
			int count = 1;
			double count2 = 1;
			double count3 = 1;
			for(String code : arrays){
				String[] arrays2 = code.split(codeSplit);
				count *= arrays2.length;
				count2 *= getMinFromCodes(code, codeSplit);
				count3 *= getMaxFromCodes(code, codeSplit);	
			}
			results[0]+=count;
			
			if(results[1] == 0 || (count2 < results[1])){			
				results[1] = count2;
			}
			results[2] += count3;		
		}
		return results;
	}
	
	//字符串逗分隔中最小数
	private static double getMinFromCodes(String codes,String codeSplit){
		// Zero marks "unset", so options parsing to zero are passed over unless all are zero.
		// Example: "0,2.5" gives 2.5.
		if(StringUtil.isNullOrEmpty(codes)||StringUtil.isNullOrEmpty(codeSplit)){
			return 0;
		}
		double result = 0;
		String[] arrays = codes.split(codeSplit);
		for(String code : arrays){
			double temp = StringUtil.strToDouble(code);
			if(result == 0 || temp < result){
				result = temp;
			}
		}
		return result;
	}
	
	//字符串逗分隔中最大数
	private static double getMaxFromCodes(String codes,String codeSplit){
		// Starts from zero, so negative values are never chosen and all-non-positive input gives
		// 0.
		if(StringUtil.isNullOrEmpty(codes)||StringUtil.isNullOrEmpty(codeSplit)){
			return 0;
		}
		double result = 0;
		String[] arrays = codes.split(codeSplit);
		for(String code : arrays){
			double temp = StringUtil.strToDouble(code);
			if(temp > result){
				result = temp;
			}
		}
		return result;
	}
	
	/**
	 * 单场注数：各场选项个数之和
	 * 
	 * @param a 各场投注串
	 * @param separtor 投注号码分隔符
	 * @param betCodeString 场次分隔符
	 * @param n 场次数
	 * @return 0:注数
	 */
	private static double[] getSportFootballSingleCount(String[] a, String separtor, String betCodeString, int n) {
		// Sums option counts over all matches with no combination step. Example: ["3,1", "0"] with
		// "," gives {3, 0, 0}; n below 1 gives all zeros.
		if (n < 1) {
			return new double[3];
		}
		double count = 0;
		for(String code : a){
			count += code.split(separtor).length;
		}
		return new double[]{count, 0, 0};
	}
	
	/**
	 * 过滤投注记录中盘口详情列表
	 * @param gameOmitMap
	 * @param type 彩票游戏
	 * @param playType 玩法
	 * @return Map<String,GameOmit>
	 */
	public static Map<String,GameOmit> parseGameOmitMap(Map<String,GameOmit>gameOmitMap,GameType type,int playType){
		// Keys are matched on their first character against playType as text, so a playType of 10
		// or more matches no key. One-character keys are stored under "999"; longer keys under the
		// text after their first '#' (the whole key when there is none). Example: key "1#05" with
		// playType 1 is stored as "05".
		Map<String,GameOmit> gameOmitsMap = new HashMap<String, GameOmit>();
		if(gameOmitMap == null || gameOmitMap.size()<=0){
			return gameOmitsMap;
		}
		
		for(String playTypeCode : gameOmitMap.keySet()){
			String playTypeStr = playTypeCode.substring(0, 1);
			// For these two games the same matching is done through parseMapUtil, but only for
			// play types 1 to 5; other play types leave the result empty.
			if(type == GameType.SPORT_PICK3 || type == GameType.SPORT_PICK5){				
				switch (playType) {
					case 1://直选
						gameOmitsMap = parseMapUtil(gameOmitMap, gameOmitsMap,playTypeCode,playTypeStr,playType);
						break;
						
					case 2://组三
						gameOmitsMap = parseMapUtil(gameOmitMap, gameOmitsMap,playTypeCode,playTypeStr,playType);
						break;
						
					case 3://组六
						gameOmitsMap = parseMapUtil(gameOmitMap, gameOmitsMap,playTypeCode,playTypeStr,playType);
						break;
					case 4://组选
						gameOmitsMap = parseMapUtil(gameOmitMap, gameOmitsMap,playTypeCode,playTypeStr,playType);
						break;
					case 5://任选
						gameOmitsMap = parseMapUtil(gameOmitMap, gameOmitsMap,playTypeCode,playTypeStr,playType);
						break;
				}	
			}else{
				if(playTypeCode.length() == 1){	
					if(playTypeStr.equals(playType+"")){
						gameOmitsMap.put("999", gameOmitMap.get(playTypeCode));
					}
				}else{
					String sPlayType = playTypeCode.substring(playTypeCode.indexOf("#")+1, playTypeCode.length());
					if(playTypeStr.equals(playType+"")){
						gameOmitsMap.put(sPlayType, gameOmitMap.get(playTypeCode));
					}
				}
			}
		}
		return gameOmitsMap;
	}
	
	/**
	 * Same key rule as the general branch of parseGameOmitMap, writing into gameOmitMap2 and
	 * returning that same map.
	 */
	private static Map<String,GameOmit> parseMapUtil(Map<String,GameOmit>gameOmitMap,Map<String,GameOmit> gameOmitMap2,
			String playTypeCode,String playTypeStr,int playType){
		if(playTypeCode.length() == 1){	
			if(playTypeStr.equals(playType+"")){
				gameOmitMap2.put("999", gameOmitMap.get(playTypeCode));
			}
		}else{
			String sPlayType = playTypeCode.substring(playTypeCode.indexOf("#")+1, playTypeCode.length());
			if(playTypeStr.equals(playType+"")){
				gameOmitMap2.put(sPlayType, gameOmitMap.get(playTypeCode));
			}
		}
		return gameOmitMap2;
	}
	
	/**
	 * 拆分双色球投注串
	 * @param code：投注串
	 * @return BallCodeArray
	 */
	public static BallCodeArray splitBallCode(String code){
		// Example: "01,02#03" gives red ["01", "02"] and blue ["03"]; the blue array is assigned
		// only when there are exactly two sections.
		BallCodeArray ballCodeArray = new BallCodeArray();
		String[] codeArray = code.split("#");
		ballCodeArray.redBallArray = codeArray[0].split(",");
		if (codeArray.length == 2) {
			ballCodeArray.blueBallArray = codeArray[1].split(",");	
		}		
		return ballCodeArray;
	}
	
	/**
	 * 获取队伍信息
	 * @param content：原始字符串信息
	 * @return SportTeam
	 */
	public static SportTeam getSportTeam(String content){
		SportTeam team = new SportTeam();
		String[] team2 = content.split("\uff1a");
		String[] temp = team2[0].split(",");
		String[] temp2 = team2[1].split(",");
		team.teamOneName = temp[0];
		team.teamOneGrade = temp[1];
		team.teamOneAng = temp2[2];
		team.teamTwoName = temp2[1];
		team.teamTwoGrade = temp2[0];
		return team;
	}
	
	/**
	 * 获取各玩法支持状态
	 * content：原始信息
	 */
	public static List<UnSupportModel> getUnSupportModel(String content){
		// Parses "playType:flag" pairs separated by ';', e.g. "101:1;103:0" gives two models in
		// input order. Both sides must be integers or parseInt throws; repeated play types give
		// repeated entries in the list.
		List<UnSupportModel> model = new ArrayList<UnSupportModel>();
		Map<Integer,Integer> hs = new HashMap<Integer,Integer>();
		if(TextUtils.isEmpty(content)){
			return new ArrayList<UnSupportModel>();
		}
		String[] unSupport = content.split(";");
		for(int j=0;j<unSupport.length;j++){
			UnSupportModel  unModel = new UnSupportModel();
			String[] temp = unSupport[j].split(":");
			hs.put(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
			unModel.playType= Integer.parseInt(temp[0]);
			unModel.flag = Integer.parseInt(temp[1]);
			model.add(unModel);
		}
		return model;
	}
	
	/**
	 * 获取倍投注信息
	 * @param betInfo :投注信息
	 * @param uiPlayType :玩法
	 * @return String 投注串
	 */
	public static String getBetCode(String betInfo,UiPlayType uiPlayType) {
		// Reads the text before the first '*', which must exist. For the two group plays the
		// comma-separated pieces are joined with nothing, "1,2,3*..." giving "123"; for others
		// each piece's characters are comma-separated and pieces joined with '#', "12,3*1" giving
		// "1,2#3".
		String beginChar = betInfo.substring(0, betInfo.indexOf("*"));
		String[] array = beginChar.split(",");
		String betCode = "";	
		if (array != null) {
			// 组三，组6投注串拆分方式
			if (uiPlayType == UiPlayType.UI_PL3_GROUP3 || 
					uiPlayType == UiPlayType.UI_PL3_GROUP6) {					
				for (int n = 0; n < array.length; n++) {
					betCode += array[n];
				}
			}else{ // 其它玩法投注串拆分方式
				for (int i = 0; i < array.length; i++) {
					if (array[i].length() == 1) {
						betCode += array[i];
					}else{
						for (int j = 0; j < array[i].length(); j++) {
							if (j == array[i].length() - 1) {
								betCode += array[i].charAt(j);
							}else{
								betCode += array[i].charAt(j) + ",";
							}
						}
					}
					if (i == array.length - 1) {
					}else{
						betCode += "#";
					}
				}
			}		
		}
		return betCode;
	}

	// 计算投注显示的注数
	public static int calculateZhu(int x, int y) {
		// Computes y*(y-1)*...*(y-x+1) divided by x!, i.e. combinations of x from y. Example: x 2,
		// y 5 gives 20 / 2 = 10. y of 1 or less gives 0, and x above y makes a zero factor so the
		// result is 0; large inputs overflow int.
		int zh = 0;
		if (y > 1) {
			int m1 = 1;
			int m2 = 1;
			for (int i = 0; i < x; i++) {
				m1 *= y;
				y--;
			}
			for (int i = x; i > 0; i--) {
				m2 *= i;
				x--;
			}
			zh = m1 / m2;
		}
		return zh;
	}
	/**
	 * 随机位数
	 * @param index 位数
	 * @return
	 */
	public static int randomIndexOrNumber(int index){
		// Returns a uniform integer from zero up to an exclusive bound chosen by index; indexes
		// without a case return 0.
		int num = 0;
		switch (index) {
			case 0:
				num = (int)(Math.random()*16);
				break;
			case 1:
				num = (int)(Math.random()*6);
				break;
			case 2:
				num = (int)(Math.random()*20);
				break;
			case 3:
				num = (int)(Math.random()*30);
				break;
			case 4:case 5:
				num = (int)(Math.random()*6);
				break;
		}
		return num;
	}
	
	/**
	 * 获取玩法view
	 */	
	public static int getBetInfoPlaytypeIndex(int playType){
		// The switch sets a base index, then the range rules override it: 200 to 219 give
		// playType-200, 500 to 505 give playType-500, 512 gives 6 and 513 gives 7. Example: 301
		// gives 1 and 215 gives 15; unlisted codes give 0.
		int index = 0;		
		switch (playType) {
			case 101:
			case 300:
				index = 0;
				break;
			case 103:
			case 1103:
			case 301:
			case 997:
				index = 1;
				break;
			case 302:
			case 996:
				index = 2;
				break;
		}
		if(playType <= 219 && playType >= 200){
			index = playType - 200;
		}
		if(playType <= 505 && playType >= 500){
			index = playType - 500;
		}else if(playType == 512){
			index = 6;
		}else if(playType == 513){
			index = 7;
		}
		return index;
	}	
	
}
