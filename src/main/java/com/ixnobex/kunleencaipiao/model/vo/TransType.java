/*
 * Maps each transaction, named by an enum constant, to two classes: the class of the request
 * message sent for it and the class its response is read into. Each constant passes both classes
 * to the constructor, which stores them in two private fields, and the two getters return them.
 * The constants hold no separate code field, so the constant itself is the only identifier a
 * transaction has here. Nothing in this enum builds or parses a message; callers pick a constant
 * and take the Class objects from it.
 */
package com.ixnobex.kunleencaipiao.model.vo;

import com.ixnobex.kunleencaipiao.model.TRequest;
import com.ixnobex.kunleencaipiao.model.TResponse_NewsList;
import com.ixnobex.kunleencaipiao.model.message.AccountLogMessage;
import com.ixnobex.kunleencaipiao.model.message.ArticleListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.BindAccoutMessage;
import com.ixnobex.kunleencaipiao.model.message.BuyRequest;
import com.ixnobex.kunleencaipiao.model.message.ChargeIssueTicketMessage;
import com.ixnobex.kunleencaipiao.model.message.ClientVersionInfo;
import com.ixnobex.kunleencaipiao.model.message.FollowDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.GameMessage;
import com.ixnobex.kunleencaipiao.model.message.GameQueryMessage;
import com.ixnobex.kunleencaipiao.model.message.JCBuyRequest;
import com.ixnobex.kunleencaipiao.model.message.JCPrizeBulletinMessage;
import com.ixnobex.kunleencaipiao.model.message.JcUnitBuyOrderMessage;
import com.ixnobex.kunleencaipiao.model.message.JoinUniteMessage;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.LotteryDetailMessage;
import com.ixnobex.kunleencaipiao.model.message.LotteryDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordListMessage;
import com.ixnobex.kunleencaipiao.model.message.MatchLossRatioMessage;
import com.ixnobex.kunleencaipiao.model.message.MemberInfoMessage;
import com.ixnobex.kunleencaipiao.model.message.MessagePackage;
import com.ixnobex.kunleencaipiao.model.message.NewestBonusMessage;
import com.ixnobex.kunleencaipiao.model.message.PayRequestMessage;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.model.message.QueryAccountMessage;
import com.ixnobex.kunleencaipiao.model.message.RedMoneyListMessage;
import com.ixnobex.kunleencaipiao.model.message.SignInMessage;
import com.ixnobex.kunleencaipiao.model.message.StoreGameMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.TrendChartMessage;
import com.ixnobex.kunleencaipiao.model.message.UnitBuyListMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteDetailMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.UniteLotteryMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteLotteryResponse;
import com.ixnobex.kunleencaipiao.model.message.UserCommentMessage;
import com.ixnobex.kunleencaipiao.model.message.UserDrawMessage;

/**
 * 交易代号和调用的类的对应
 */
public enum TransType {

    /**
     * Each constant's first argument is the request class and its second is the response class,
     * matching the constructor's parameter order. Swapping the two would make getRequestType and
     * getResponseType return each other's class. Many transactions, like this one, use the same
     * class in both directions.
     */
    INDEXIMAGES_HUASHU(LoginMessage.class, LoginMessage.class),  //图片
    Login_HUASHU(LoginMessage.class, LoginMessage.class),  //登录
    Register_HUASHU(LoginMessage.class, LoginMessage.class), //注册
    /**
     * Here the two classes differ: the request is the generic TransMessage, while the answer is
     * read as ClientVersionInfo.
     */
    ClientVersion_HUASHU(TransMessage.class, ClientVersionInfo.class),  //版本号
    UserComment_HUASHU(UserCommentMessage.class, UserCommentMessage.class), //用户反馈
    ChargeIssueTicket_HUASHU(ChargeIssueTicketMessage.class, ChargeIssueTicketMessage.class),  //投注号码校验
    UpdateLoginPwd_HUASHU(LoginMessage.class, LoginMessage.class), //修改登录密码
    UserInfo_HUASHU(QueryAccountMessage.class, QueryAccountMessage.class),  //获取用户信息
    UserPay_HUASHU(PayRequestMessage.class, PayRequestMessage.class), //获取充值汇款
    UserDraw_HUASHU(UserDrawMessage.class, UserDrawMessage.class), //用户提现
    Authentication_HUASHU(MemberInfoMessage.class, MemberInfoMessage.class),  //用户认证或者修改资料
    IdentityAuth(PrivateMessage.class, PrivateMessage.class), //身份认证
    BindAccount_HUASHU(BindAccoutMessage.class, BindAccoutMessage.class), //绑定
    SendSMSForValidMobile_HUASHU(LoginMessage.class, LoginMessage.class), //发送绑定短信
    ConfirmRecoverByMobile_HUASHU(LoginMessage.class, LoginMessage.class),
    GoPwdRetrieveByMobile_HUASHU(LoginMessage.class, LoginMessage.class),
    LotteryRecordList_HUASHU(LotteryRecordListMessage.class, LotteryRecordListMessage.class), //查询投注记录
    /**
     * LotteryDetailMessage is also the request class for FollowDetail_HUASHU and
     * CancelFollow_HUASHU, and each of the three pairs it with a different response class. So the
     * response type cannot be inferred from the request type alone.
     */
    LotteryDetail_HUASHU(LotteryDetailMessage.class, LotteryDetailResponse.class), //查看投注记录
    TradeQuery_HUASHU(AccountLogMessage.class, AccountLogMessage.class),  //获取资金账单
    FollowDetail_HUASHU(LotteryDetailMessage.class, FollowDetailResponse.class),//查询追号详情
    CancelFollow_HUASHU(LotteryDetailMessage.class, PrivateMessage.class),  //撤销追号
    REDMONEY_HUASHU(RedMoneyListMessage.class, RedMoneyListMessage.class),
    SETUSERPUSHINFO_HUASHU(LoginMessage.class, LoginMessage.class),
    SETUSERPUSHNOTIFYINFO_HUASHU(LoginMessage.class, LoginMessage.class),
    NEWSIGNIN_HUASHU(PrivateMessage.class, SignInMessage.class),
    QUERYDAYSIGNIN_HUASHU(PrivateMessage.class, SignInMessage.class),
    /**
     * AwardQueryAll_HUASHU and AwardQueryList_HUASHU send different request classes but share
     * AwardQueryListResponse, and AwardQuery_HUASHU and IssueQuery_HUASHU share both of their
     * classes. Only the constant tells these transactions apart.
     */
    AwardQueryAll_HUASHU(GameQueryMessage.class, AwardQueryListResponse.class), //开奖公告列表
    AwardQueryList_HUASHU(AwardQueryListMessage.class, AwardQueryListResponse.class), //开奖公告详情
    AwardQuery_HUASHU(GameMessage.class, AwardMessage.class),
    ArticleQuery_HUASHU(ArticleListMessage.class, ArticleListMessage.class),  //玩法介绍
    IssueQuery_HUASHU(GameMessage.class, AwardMessage.class),
    JCPrizeBulletin_HUASHU(JCPrizeBulletinMessage.class, JCPrizeBulletinMessage.class), //竞技彩开奖公告
    /**
     * Buy, IdentityAuth and NEWSLIST are the only constants without the _HUASHU suffix. Because
     * the constant is the identifier, renaming any of them changes which transaction it stands
     * for.
     */
    Buy(BuyRequest.class, TransMessage.class),  //投注彩票
    MatchLossRatio_HUASHU(MatchLossRatioMessage.class, MatchLossRatioMessage.class),  //查询赛事、盈亏比历史
    HotMatchLossRatio_HUASHU(MatchLossRatioMessage.class, MatchLossRatioMessage.class),  //查询热门赛事、盈亏比历史
    JCLottery_HUASHU(JCBuyRequest.class, JCBuyRequest.class),  //投注竞技彩
    UnitBuyList_HUASHU(UnitBuyListMessage.class, UnitBuyListMessage.class),  //奖金排行榜
    UniteDetail_HUASHU(UniteDetailMessage.class, UniteDetailResponse.class),  //合买详情
    UniteLottery_HUASHU(UniteLotteryMessage.class, UniteLotteryResponse.class),  //合买列表
    FootBallUnitBuyOrder_HUASHU(JcUnitBuyOrderMessage.class, JcUnitBuyOrderMessage.class),
    JoinUnite_HUASHU(JoinUniteMessage.class, JoinUniteMessage.class),  //参与合买
    StoreGameVideoList_HUASHU(StoreGameMessage.class, StoreGameMessage.class),  //开奖视频
    NEWSESTBONUS_HUASHU(NewestBonusMessage.class, NewestBonusMessage.class), //开奖信息
    TRENDCHART_HUASHU(TrendChartMessage.class, TrendChartMessage.class), //走势图
    /**
     * NEWSLIST is the only entry whose request and response classes come from the model package
     * rather than model.message.
     */
    NEWSLIST(TRequest.class, TResponse_NewsList.class), //消息列表
    /**
     * ScanLogin_HUASHU uses MessagePackage for both directions, and its semicolon closes the
     * constant list before the fields.
     */
    ScanLogin_HUASHU(MessagePackage.class,MessagePackage.class);   //扫描登录

    /**
     * 响应类
     */
    private Class<?> responseType;
    /**
     * 请求类
     */
    private Class<?> requestType;

    /**
     * Parameters arrive as (request, response), while the body assigns the response field first.
     * The order of the two assignments has no effect, but the parameter order must match how every
     * constant lists its pair.
     */
    TransType(Class<?> requestType, Class<?> responseType) {
        this.responseType = responseType;
        this.requestType = requestType;
    }

    /**
     * Returns the class given as the first constructor argument. It is not null for any constant
     * above, since each passes two class literals.
     */
    public Class<?> getRequestType() {
        return requestType;
    }

    /**
     * Returns the class given as the second constructor argument, the type the reply for this
     * transaction is expected to have.
     */
    public Class<?> getResponseType() {
        return responseType;
    }
}
