/*
 * Maps betting and match-data action codes to ClientService calls: ordinary and sport bets,
 * football and basketball match queries, hot football matches, chart data and a one-step OTT
 * login. Most cases send to the shared request endpoint with arguments cast from the send-data
 * map. The login case instead builds a URL with a query string on another host, passing the user
 * name and request ID through encodeParam. An unmatched action returns null.
 */
package com.ixnobex.kunleencaipiao.logic;

import com.kingbo.framework.net.http.HttpManager;
import com.ixnobex.kunleencaipiao.logic.port.ClientService;
import com.ixnobex.kunleencaipiao.model.message.BuyRequest;
import com.ixnobex.kunleencaipiao.model.message.JCBuyRequest;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LotteryManager extends HttpManager {

    private static final String TAG = "LotteryManager";
    /**
     * The match queries read this key as a String but AC_QUERY_CHART reads it as an Integer, so
     * the value's type must fit the action.
     */
    public static final String PARAMS_GAME_ID = "gameId";
    public static final String PARAMS_PASS_TYPE = "pass_type";
    public static final String PARAMS_BUY_REQUEST = "buyRequest";
    public static final String PARAMS_JC_BUY_REQUEST = "JCBuyRequest";
    public static final String PARAMS_PASSPORT= "passport";
    public static final String PARAMS_REQUEST_ID = "requestID";
    public static final String PARAMS_COUNT = "count";

    /**
     * The codes cover 805306369 to 805306375 but are not declared in numeric order. The switch
     * matches by value, so the declaration order has no effect.
     */
    public static final int AC_BUY = 805306369;
    public static final int AC_QUERY_FOOTBALL_MATCH = 805306370;
    public static final int AC_QUERY_CHART = 805306373;
    public static final int AC_QUERY_BASKETBALL_MATCH = 805306372;
    public static final int AC_BUY_FOOTBALL_MATCH = 805306371;
    public static final int AC_OTT_REQUEST_LOGIN = 805306374;
    public static final int AC_QUERY_HOT_FOOTBALL_MATCH = 805306375;

    @Override public Object doHttp()
    {
        switch (getAction()) {
            case AC_BUY:
                LogUtil.i(TAG, "发送请求：>>>>> 投注 ");
                return ClientService.buy("http://203.0.113.10:8010/clientrequest/process.htm", (BuyRequest) getSendData().get(PARAMS_BUY_REQUEST));
            case AC_QUERY_FOOTBALL_MATCH:
                LogUtil.i(TAG, "发送请求：>>>>> 查询竞彩足球赛事 ");
                return ClientService.queryFootballMatchLossRatio("http://203.0.113.10:8010/clientrequest/process.htm", (String) getSendData().get(PARAMS_GAME_ID), (Integer) getSendData().get(PARAMS_PASS_TYPE));
            case AC_BUY_FOOTBALL_MATCH:
                LogUtil.i(TAG, "发送请求：>>>>> 竞彩投注 ");
                return ClientService.buyFootball("http://203.0.113.10:8010/clientrequest/process.htm", (JCBuyRequest) getSendData().get(PARAMS_JC_BUY_REQUEST));
            case AC_QUERY_BASKETBALL_MATCH:
                LogUtil.i(TAG, "发送请求：>>>>> 查询竞彩篮球赛事 ");
                return ClientService.queryBasketballMatchLossRatio("http://203.0.113.10:8010/clientrequest/process.htm", (String) getSendData().get(PARAMS_GAME_ID), (Integer) getSendData().get(PARAMS_PASS_TYPE));
            case AC_QUERY_HOT_FOOTBALL_MATCH:
                LogUtil.i(TAG, "发送请求：>>>>> 查询竞彩足球赛事 ");
                // Takes no arguments, so no send-data entries are read.
                return ClientService.queryHotFootballMatchLossRatio("http://203.0.113.10:8010/clientrequest/process.htm");
            case AC_QUERY_CHART:
                LogUtil.i(TAG, "发送请求：>>>>> 查询走势图 ");
                return ClientService.queryChartInfo("http://203.0.113.10:8010/clientrequest/process.htm", (Integer) getSendData().get(PARAMS_GAME_ID), (Integer) getSendData().get(PARAMS_COUNT));
            case AC_OTT_REQUEST_LOGIN:
                LogUtil.i(TAG, "发送请求：>>>>> OTT一键登录 ");
                // A passport entry must be present, because getUserName is called on it directly
                // and a missing entry throws NullPointerException.
                Passport passport=(Passport) getSendData().get(PARAMS_PASSPORT);
                String requestID=(String)getSendData().get(PARAMS_REQUEST_ID);
                // Example: user name "a b" is sent as a+b, and a null requestID is sent as the
                // text null.
                return ClientService.requestOTTLogin("http://ott.example:32768/mobileClientRequest/ottScanLogin.htm?userName="
                        +encodeParam(passport.getUserName())+"&requestID="+encodeParam(requestID));
        }

        return null;

    }

    /**
     * 对URL查询参数进行编码，null 按 "null" 拼接
     */
    private static String encodeParam(String value) {
        // A null value is written as the text null rather than dropped, so both query parameters
        // are always present.
        if (value == null) {
            return "null";
        }
        // UTF-8 is a charset every Java platform must support, so the catch only satisfies the
        // checked exception; its fallback would return the value unencoded.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
