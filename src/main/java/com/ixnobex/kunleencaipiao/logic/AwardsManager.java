/*
 * Turns an award-query action code into a single ClientService call against one request endpoint.
 * A caller sets the action and puts the arguments into the send-data map under the PARAMS_ keys.
 * doHttp reads the action, casts the matching entries to the types each call needs and returns
 * that call's result. An entry holding the wrong type throws ClassCastException at the cast.
 */
package com.ixnobex.kunleencaipiao.logic;

import com.kingbo.framework.net.http.HttpManager;
import com.ixnobex.kunleencaipiao.logic.port.ClientService;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListMessage;
import com.ixnobex.kunleencaipiao.model.message.GameQueryMessage;
import com.ixnobex.kunleencaipiao.util.LogUtil;

import java.util.Date;

public class AwardsManager extends HttpManager {
    private static final String TAG = "AwardsManager";

    public static final String PARAMS_AWARD_QUERY_LIST_MESSAGE = "awardQueryListMessage";// 查询某一彩种的开奖历史;
    public static final String PARAMS_GAME_QUERY_MESSAGE = "gameQueryMessage";        // 查询所有开奖;
    /**
     * Must hold a Date; only AC_SPORT_FOOTBALL_AWARDS_LIST reads it.
     */
    public static final String PARAMS_DATE = "queryDate"; // 查询竞彩开奖公告列表;
    /**
     * This key and PARAMS_PER_PAGE_COUNT are read together by AC_QUERY_NEWS_LIST and must hold
     * Integer values.
     */
    public static final String PARAMS_PAGE_INDEX = "pageIndex"; // 查询资讯列表;
    public static final String PARAMS_PER_PAGE_COUNT = "perPageCount"; // 查询资讯列表;

    /**
     * Shared by AC_SPORT_FOOTBALL_AWARDS_LIST and AC_QUERY_ISSUE, and in both it must hold a
     * GameType.
     */
    public static final String PARAMS_GAME_TYPE = "gameType";   // 查询奖项（接口优化方案）;

    /**
     * The codes run consecutively from 268435457 to 268435461. HmManager's codes start at
     * 536870913 and LotteryManager's at 805306369, so the three managers' codes don't overlap.
     */
    public static final int AC_QUERY_ALL_AWARDS = 268435457;
    public static final int AC_QUERY_AWARDS_HISTORY_LIST = 268435458;
    public static final int AC_QUERY_NEWS_LIST = 268435459;
    public static final int AC_QUERY_ISSUE = 268435460;
    public static final int AC_SPORT_FOOTBALL_AWARDS_LIST = 268435461;

    @Override public Object doHttp()
    {
        switch (getAction()) {
            case AC_QUERY_ALL_AWARDS:// 查询所有开奖;
                LogUtil.i(TAG, "发送请求：>>>>> 查询所有奖期 ");
                return ClientService.awardsQueryAll("http://203.0.113.10:8010/clientrequest/process.htm",(GameQueryMessage) getSendData().get(PARAMS_GAME_QUERY_MESSAGE));
            case AC_QUERY_AWARDS_HISTORY_LIST:// 查询某一彩种的开奖历史;
                LogUtil.i(TAG, "发送请求：>>>>> 查询某一彩种的奖期 ");
                return ClientService.awardsQueryHistoryList("http://203.0.113.10:8010/clientrequest/process.htm",(AwardQueryListMessage) getSendData().get(PARAMS_AWARD_QUERY_LIST_MESSAGE));
            case AC_QUERY_NEWS_LIST:// 查询资讯列表;
                LogUtil.i(TAG, "发送请求：>>>>> 查询资讯列表 ");
                // The casts are to Integer and do not unbox here, so a missing entry arrives as
                // null.
                return ClientService.queryNewsList("http://203.0.113.10:8010/clientrequest/process.htm",(Integer) getSendData().get(PARAMS_PAGE_INDEX),(Integer) getSendData().get(PARAMS_PER_PAGE_COUNT));
            case AC_SPORT_FOOTBALL_AWARDS_LIST// 查询竞彩开奖公告列表;
                    :
                LogUtil.i(TAG, "发送请求：>>>>> 查询竞彩开奖公告列表 ");
                return ClientService.querySportFootballAwardsList("http://203.0.113.10:8010/clientrequest/process.htm",(GameType) getSendData().get(PARAMS_GAME_TYPE),(Date) getSendData().get(PARAMS_DATE));
            case AC_QUERY_ISSUE// 查询奖项（接口优化方案）;
                    :
                LogUtil.i(TAG, "发送请求：>>>>> 查询奖项（接口优化方案） ");
                return ClientService.queryIssue("http://203.0.113.10:8010/clientrequest/process.htm",(GameType) getSendData().get(PARAMS_GAME_TYPE));
        }
        // An action code not matched above yields null and sends no request.
        return null;
    }
}
