/*
 * Maps joint-purchase action codes to ClientService calls: listing plans, fetching one plan's
 * detail, creating a plan, joining one, and a sport-football case. Arguments come from the
 * send-data map under the PARAMS_ keys, each cast to the type its call needs. The list query is
 * the only case that checks its input. It returns null without a request when
 * StringUtil.isNullOrEmpty flags the sort name or the order. An unmatched action also returns
 * null.
 */
package com.ixnobex.kunleencaipiao.logic;

import com.kingbo.framework.net.http.HttpManager;
import com.ixnobex.kunleencaipiao.logic.port.ClientService;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.JcUnitBuyOrderMessage;
import com.ixnobex.kunleencaipiao.model.message.JoinUniteMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteLotteryMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.StringUtil;

public class HmManager extends HttpManager {
    private static final String TAG = "HmManager";

    
    /**
     * The six keys from here to PARAMS_PER_PAGE_COUNT are all read by AC_QUERY_HM_LIST.
     */
    public static final String PARAMS_GAME_TYPE  = "gameType";    //查询合买列表;
    public static final String PARAMS_PASSPORT  = "passport";    //查询合买列表;
    public static final String PARAMS_SORT_NAME = "sortName";    //查询合买列表;
    public static final String PARAMS_ORDER_BY = "orderBy";      //查询合买列表;
    public static final String PARAMS_PAGE_INDEX = "pageIndex";  //查询合买列表;
    public static final String PARAMS_PER_PAGE_COUNT = "perPageCount"; //查询合买列表;
    
    public static final String PARAMS_PLAN_ID = "planId";   	              //查询合买详情;
    public static final String PARAMS_GAME_ID = "gameId";   	            //查询合买详情;
    
	public static final String PARAMS_UNITE_LOTTERY_MESSAGE = "uniteLotteryMessage";   	   //发起合买;
    
    /**
     * These two keys begin with a capital letter, unlike the others, so callers should use the
     * constants rather than typing the strings.
     */
    public static final String PARAMS_JOIN_UNITE_MESSAGE = "JoinUniteMessage";      //参与合买;
    public static final String PARAMS_JC_UNIT_BUY_ORDER_MESSAGE = "JcUnitBuyOrderMessage";    // 发起合买（竞彩）;
    
    /**
     * The codes run consecutively from 536870913 to 536870917.
     */
    public static final int AC_QUERY_HM_LIST   = 536870913;     // 查询合买列表;
    public static final int AC_QUERY_HM_DETAIL = 536870914;     // 查询合买详情;
    public static final int AC_CREATE_HM       = 536870915;     // 发起合买;
    public static final int AC_JOIN_HM         = 536870916;     // 参与合买;
    public static final int AC_CREATE_HM_SPORT_FOOTBALL         = 536870917;     // 发起合买（竞彩）;

    @Override
    public Object doHttp()
    {
        switch (getAction()) {
            // The braces give this case's locals their own scope, so their names cannot clash with
            // other cases.
            case AC_QUERY_HM_LIST : {
                LogUtil.i(TAG, "发送请求：>>>>> 查询合买列表 ");
                GameType gameType = (GameType) getSendData().get(PARAMS_GAME_TYPE);
                Passport passport = (Passport) getSendData().get(PARAMS_PASSPORT);
                String sortName = (String) getSendData().get(PARAMS_SORT_NAME);
                String orderBy = (String) getSendData().get(PARAMS_ORDER_BY);
                // These stay boxed, so missing page values pass through as null instead of
                // throwing on unboxing.
                Integer pageIndex = (Integer) getSendData().get(PARAMS_PAGE_INDEX);
                Integer perPageCount = (Integer) getSendData().get(PARAMS_PER_PAGE_COUNT);
                // Example: with sortName "time" and orderBy null, null is returned here and
                // nothing is sent, the same result as an unmatched action.
                if (StringUtil.isNullOrEmpty(sortName) || StringUtil.isNullOrEmpty(orderBy) ) {
                    return null;
                }
                return ClientService.queryHmList("http://203.0.113.10:8010/clientrequest/process.htm",passport, gameType, sortName, orderBy, pageIndex, perPageCount);
            }
            case AC_QUERY_HM_DETAIL :
                LogUtil.i(TAG, "发送请求：>>>>> 查询合买详情 ");
                // The game id must be an Integer and the plan id a Long. An Integer stored under
                // PARAMS_PLAN_ID throws ClassCastException.
                return ClientService.queryHmDetail("http://203.0.113.10:8010/clientrequest/process.htm",(Passport) getSendData().get(PARAMS_PASSPORT),(Integer) getSendData().get(PARAMS_GAME_ID),(Long) getSendData().get(PARAMS_PLAN_ID));
            case AC_CREATE_HM :
                LogUtil.i(TAG, "发送请求：>>>>> 发起合买 ");
                return ClientService.createHm("http://203.0.113.10:8010/clientrequest/process.htm",(UniteLotteryMessage) getSendData().get(PARAMS_UNITE_LOTTERY_MESSAGE));
            case AC_JOIN_HM :
                LogUtil.i(TAG, "发送请求：>>>>> 参与合买 ");
                return ClientService.joinHm("http://203.0.113.10:8010/clientrequest/process.htm",(JoinUniteMessage) getSendData().get(PARAMS_JOIN_UNITE_MESSAGE));
            case AC_CREATE_HM_SPORT_FOOTBALL : // 发起合买（竞彩）;
                LogUtil.i(TAG, "发送请求：>>>>> 发起合买（竞彩足球） ");
                // This case is dispatched to joinHmForSportFootball with the JcUnitBuyOrderMessage
                // stored under PARAMS_JC_UNIT_BUY_ORDER_MESSAGE.
                return ClientService.joinHmForSportFootball("http://203.0.113.10:8010/clientrequest/process.htm",(JcUnitBuyOrderMessage) getSendData().get(PARAMS_JC_UNIT_BUY_ORDER_MESSAGE));
                
        }
        return null;
    }
}
