/*
 * Builds request messages for account, payment, game-query, group-buy, betting and article
 * operations and posts them to the server over HTTP, returning the decoded reply or null on
 * failure. Most public methods only fill a message object and pass it, with a TransType, to
 * doPostTrans. That helper serializes the message with the shared Gson setup, signs it, wraps it
 * in a MessagePackage, adds digest-auth headers and posts it through the shared RestTemplate. It
 * then decodes the reply package's message string into the type named by the TransType. The
 * doPost1Trans, doPost2Trans and doPost3Trans variants post their request object directly and
 * unsigned to fixed addresses, while requestOTTLogin posts an empty body. The only shared state is
 * the static Gson builder and RestTemplate, both built once at class load and reused by every
 * call.
 */
package com.ixnobex.kunleencaipiao.logic.port;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.model.ReqNewsList;
import com.ixnobex.kunleencaipiao.model.TRequest;
import com.ixnobex.kunleencaipiao.model.TResponse_NewsList;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.common.util.DigestAuthUtils;
import com.ixnobex.kunleencaipiao.model.game.common.util.RSASignatureHelper;
import com.ixnobex.kunleencaipiao.model.message.AccountLogMessage;
import com.ixnobex.kunleencaipiao.model.message.ArticleGroupConstants;
import com.ixnobex.kunleencaipiao.model.message.ArticleListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListMessage;
import com.ixnobex.kunleencaipiao.model.message.AwardQueryListResponse;
import com.ixnobex.kunleencaipiao.model.message.BindAccoutMessage;
import com.ixnobex.kunleencaipiao.model.message.BuyRequest;
import com.ixnobex.kunleencaipiao.model.message.ChargeIssueTicketMessage;
import com.ixnobex.kunleencaipiao.model.message.ClientVersionInfo;
import com.ixnobex.kunleencaipiao.model.message.CountMessage;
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
import com.ixnobex.kunleencaipiao.model.message.SwitchMessage;
import com.ixnobex.kunleencaipiao.model.message.SwitchResponMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.TrendChartMessage;
import com.ixnobex.kunleencaipiao.model.message.UnitBuyListMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteDetailMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteDetailResponse;
import com.ixnobex.kunleencaipiao.model.message.UniteLotteryMessage;
import com.ixnobex.kunleencaipiao.model.message.UniteLotteryResponse;
import com.ixnobex.kunleencaipiao.model.message.UserCommentMessage;
import com.ixnobex.kunleencaipiao.model.message.UserDrawMessage;
import com.ixnobex.kunleencaipiao.model.message.VersionResponseMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.BankType;
import com.ixnobex.kunleencaipiao.model.vo.ClientType;
import com.ixnobex.kunleencaipiao.model.vo.LoginType;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.model.vo.TransType;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * 请求服务器完成各种操作的客户端类
 */
public class ClientService {

    /**
     * Log tag for doPostTrans, and for the empty-URL and request-URL lines of the other post
     * helpers; their remaining log lines use a separate literal tag.
     */
    private final static String TAG = "ClientService";
    /**
     * Fourteen-digit local-time pattern (year, month, day, hour, minute, second, no separators).
     * It is used both for the request timestamp in doPostTrans and for every Date field Gson reads
     * or writes, so changing it changes what the server receives in both places.
     */
    private final static String CLIENT_REQUEST_DATETIME_PATTERN = "yyyyMMddHHmmss";
    /**
     * Builder carrying the Date adapters from createGson. Each helper calls create() on it per
     * request, so every Gson made from it shares the one SimpleDateFormat captured inside those
     * adapters.
     */
    private final static GsonBuilder gsonBuilder = createGson();
    /**
     * One client reused by all requests. It is built after gsonBuilder, but createRestClient calls
     * createGson itself rather than reading that field, so the order of these two initializers
     * does not matter.
     */
    private final static RestTemplate restTemplate = createRestClient();

    /**
     * Logs in as loginName and sends the password RSA-encrypted. Null or empty device user and
     * channel ids are left unset on the passport instead of being sent empty. The storeId argument
     * goes into the message's userId, while the store id field is fixed to "900".
     */
    public static LoginMessage login(String uri, String loginName, String password,
                                     String clientUserId, String clientChannelId,LoginType loginType, String storeId) {
        Passport passport = new Passport();
        passport.setClientType(ClientType.APP);
        passport.setUserName(loginName);
        if (!StringUtil.isNullOrEmpty(clientUserId))
            passport.setClientUserId(clientUserId);
        if (!StringUtil.isNullOrEmpty(clientChannelId))
            passport.setClientChannelId(clientChannelId);
        LoginMessage m =  new LoginMessage();
        m.setPassport(passport);
        m.setLoginType(loginType);
        m.setLoginName(loginName);
        m.setStoreId("900");
        m.setUserId(storeId);
        // Exceptions from building the key or encrypting end in the catch below, which returns the
        // request object itself with code "9999" and a localized message. So a non-null result can
        // still be a failure and must be checked by code; doPostTrans catches its own errors and
        // returns null instead.
        try {
            // 加密密码
            if(password!=null){
                // The UTF-8 password is encrypted with the public key that ServerSetting.publicKey
                // builds from the hex literal; only the ciphertext travels in the request.
                m.setPassword(RSASignatureHelper.encryptByPublicKey(password,ServerSetting.publicKey("30819f300d06092ad51f966724f8c2f6c0fb2a2b6a69de1adf981121d2721d227d66d2c897f48435bbe33a5543b90c772093bfb7632017bfff3f7b5874e7188c9d6a2090bbfd552ff76791470db165f5f0bcdd78f01123374c2c60eb86ef5caf7db891904aecd854ca009668cb8aab1f718dc0a865013661d0aa7b0b9eb966575674d9082ba0302d6f8aa7676e7427246d30b4d8d11f81dcd64e13f11dc6b9f32d5c"),"utf-8"));
                LoginMessage response = doPostTrans(uri, TransType.Login_HUASHU, LoginMessage.class, m);
                // Puts the caller's plaintext password back on the decoded reply, so the returned
                // LoginMessage carries what the user typed rather than the encrypted form. A null
                // reply, meaning the request failed, is returned unchanged.
                if(response!=null)
                    response.setPassword(password);
                return response;
            }else{
                // With a null password the message is sent with no password field set, and the
                // reply is returned without any password copied onto it.
                return doPostTrans(uri, TransType.Login_HUASHU, LoginMessage.class, m);
            }
        } catch (Exception e) {
            m.setCode("9999");
            m.setMessage(IxnobexApp.getContext().getString(R.string.error_genarate_signature));
            return m;
        }
    }
    /**
     * Registers an account whose loginName doubles as the mobile number. registerFrom is fixed to
     * "000", storeId goes into userId, and id goes into cardNumber. Unlike login, there is no null
     * check before encrypting the password.
     */
    public static TransMessage register(String uri, String loginName, String password,
                                     String clientUserId, String clientChannelId, LoginType loginType,
                                     String storeId,String code,String realName,String id,String area,String recommendName) {
        Passport passport = new Passport();
        passport.setClientType(ClientType.APP);
        passport.setRegisterFrom("000");
        passport.setUserName(loginName);
        passport.setRegisterArea(area);
        if (!StringUtil.isNullOrEmpty(clientUserId))
            passport.setClientUserId(clientUserId);
        if (!StringUtil.isNullOrEmpty(clientChannelId))
            passport.setClientChannelId(clientChannelId);
        LoginMessage m =  new LoginMessage();
        m.setPassport(passport);
        m.setLoginType(loginType);
        m.setLoginName(loginName);
        m.setUserId(storeId);
        m.setVerifyCode(code);
        m.setMobile(loginName);
        m.setRealName(realName);
        m.setCardNumber(id);
        m.setRecommendName(recommendName);
        // Only GeneralSecurityException is turned into the "9999" local reply here. Any other
        // exception thrown while encrypting propagates to the caller, unlike login, which catches
        // every Exception.
        try {
            // 加密密码
            m.setPassword(RSASignatureHelper.encryptByPublicKey(password,ServerSetting.publicKey("30819f300d06092ad51f966724f8c2f6c0fb2a2b6a69de1adf981121d2721d227d66d2c897f48435bbe33a5543b90c772093bfb7632017bfff3f7b5874e7188c9d6a2090bbfd552ff76791470db165f5f0bcdd78f01123374c2c60eb86ef5caf7db891904aecd854ca009668cb8aab1f718dc0a865013661d0aa7b0b9eb966575674d9082ba0302d6f8aa7676e7427246d30b4d8d11f81dcd64e13f11dc6b9f32d5c"),"utf-8"));
            LoginMessage response = doPostTrans(uri, TransType.Register_HUASHU, LoginMessage.class, m);
            // As in login, the plaintext password replaces the encrypted one on a non-null reply.
            if(response!=null)
                response.setPassword(password);
            return response;
        } catch (GeneralSecurityException e) {
            m.setCode("9999");
            m.setMessage(IxnobexApp.getContext().getString(R.string.error_genarate_signature));
            return m;
        }
    }

    /**
     * 客户端检查更新
     * @param uri
     * @return
     */
    public static ClientVersionInfo getVersion(String uri){
        // Sends an empty TransMessage; the TransType alone tells the server which operation is
        // wanted.
        return doPostTrans(uri, TransType.ClientVersion_HUASHU, ClientVersionInfo.class,new TransMessage());
    }
    /**
     * 用户信息查询
     * @param uri
     * @param passport
     * @return
     */
    public static QueryAccountMessage queryUserInfo(String uri,Passport passport){
        // The caller's passport is the whole payload, so it must already identify the user.
        QueryAccountMessage m = new QueryAccountMessage();
        m.setPassport(passport);
        return doPostTrans(uri, TransType.UserInfo_HUASHU, QueryAccountMessage.class, m);
    }
    /**
     * 用户反馈
     * @param uri
     * @param name
     * @param cardno
     * @param content
     */
    public static UserCommentMessage submitFeedback(String uri,String name,String cardno,String content){
        // Feedback is tagged SERVICE for store "900". The name and card number are set only when
        // non-empty, so anonymous feedback carries the content alone.
        UserCommentMessage m = new UserCommentMessage();
        m.setCommentType(UserCommentMessage.CommentType.SERVICE);
        m.setStoreId("900");
        m.setContent(content);
        if(!StringUtil.isNullOrEmpty(name))
            m.setUserName(name);
        if(!StringUtil.isNullOrEmpty(cardno))
            m.setBetCardNo(cardno);
        return doPostTrans(uri, TransType.UserComment_HUASHU, UserCommentMessage.class, m);
    }
    /**
     * 发起充值
     * @param uri
     * @param passport
     * @param mobile
     * @param account
     * @param orderNo
     * @param amount
     * @return
     */
    public static ChargeIssueTicketMessage submitChargeIssueTicket(String uri,Passport passport,String mobile,String account,String orderNo,String amount){
        // betCardNo is read from passport in this method, outside any try block, so a null
        // passport throws NullPointerException to the caller instead of returning null.
        ChargeIssueTicketMessage m = new ChargeIssueTicketMessage();
        m.setMobile(mobile);
        m.setPayAcct(account);
        m.setOrderNo(orderNo);
        m.setAmount(amount);
        m.setBetCardNo(passport.getBetCardNo());
        return doPostTrans(uri, TransType.ChargeIssueTicket_HUASHU, ChargeIssueTicketMessage.class, m);
    }
    /**
     * 修改登陆密码
     * @param uri
     * @param passport
     * @param oldPwd
     * @param newPwd
     * @return
     */
    public static LoginMessage modifyPassword(String uri,Passport passport,String oldPwd,String newPwd){
        // The old and new passwords are put on the message as given; unlike login and register,
        // this method has no encryption step.
        LoginMessage m = new LoginMessage();
        m.setPassport(passport);
        m.setPassword(oldPwd);
        m.setNewpassword(newPwd);
        return doPostTrans(uri, TransType.UpdateLoginPwd_HUASHU, LoginMessage.class, m);
    }
    /**
     * 忘记密码第一步，找回密码第一步
     * @param uri
     * @param name
     * @param mobile
     * @return
     */
    public static LoginMessage forgetPasswordOne(String uri,String name,String mobile){
        // First of three recovery calls that share no state: the caller must pass the same name
        // and mobile to each, and keep the SMS code from this step for steps two and three. It
        // uses the same TransType as sendSmVarifyCode, but fixes the verify type and also sends
        // the login name.
        LoginMessage m = new LoginMessage();
        m.setVerifyType(LoginMessage.VerifyType.FOUNDLOGINPWD);
        m.setLoginName(name);
        m.setMobile(mobile);
        return doPostTrans(uri, TransType.SendSMSForValidMobile_HUASHU, LoginMessage.class, m);
    }
    /**
     * 忘记密码第二步
     * @param uri
     * @param name
     * @param mobile
     * @param code 验证码
     * @return
     */
    public static LoginMessage forgetPasswordTwo(String uri,String name,String mobile,String code){
        // Second recovery step: sends the SMS code received after forgetPasswordOne for the server
        // to confirm against the same name and mobile.
        LoginMessage m = new LoginMessage();
        m.setVerifyType(LoginMessage.VerifyType.FOUNDLOGINPWD);
        m.setLoginName(name);
        m.setMobile(mobile);
        m. setMobileCode(code);
        return doPostTrans(uri, TransType.ConfirmRecoverByMobile_HUASHU, LoginMessage.class, m);
    }
    /**
     * 忘记密码第三步
     * @param uri
     * @param name
     * @param mobile
     * @param newpassword 新密码
     * @param code 验证码
     * @return
     */
    public static LoginMessage forgetPasswordThree(String uri,String name,String mobile,String newpassword,String code){
        // Third recovery step: resends the same SMS code together with the new password, which is
        // sent as given with no encryption here.
        LoginMessage m = new LoginMessage();
        m.setVerifyType(LoginMessage.VerifyType.FOUNDLOGINPWD);
        m.setLoginName(name);
        m.setMobile(mobile);
        m.setNewpassword(newpassword);
        m. setMobileCode(code);
        return doPostTrans(uri, TransType.GoPwdRetrieveByMobile_HUASHU, LoginMessage.class, m);
    }
    /**
     * 支付宝支付
     * @param uri
     * @param m
     * @return
     */
    public static PayRequestMessage payForAlipay(String uri,PayRequestMessage m){
        // Forwards a message the caller built in full; nothing is added or checked here.
        return doPostTrans(uri, TransType.UserPay_HUASHU, PayRequestMessage.class, m);
    }
    /**
     * 身份认证
     * @param uri
     * @param passport
     * @param name
     * @param id
     * @return
     */
    public static MemberInfoMessage realnameAuth(String uri,Passport passport,
                                                 String name,String id){
        // Sends the real name and ID card number for the passport's user; the reply is decoded as
        // MemberInfoMessage.
        MemberInfoMessage m = new MemberInfoMessage();
        m.setPassport(passport);
        m.setRealName(name);
        m.setCardNumber(id);
        return doPostTrans(uri, TransType.Authentication_HUASHU, MemberInfoMessage.class, m);

    }
    /**
     * 绑定银行卡
     * @param uri
     * @param passport
     * @param bankType
     * @param provinceId
     * @param city
     * @param subbranch
     * @param accountNo
     * @param realName
     * @return
     */
    public static BindAccoutMessage bindBank(String uri,Passport passport,BankType bankType,Long provinceId,String city,String subbranch,String accountNo,String  realName){
        // All bank fields pass through as given; provinceId is a Long and may be null, while
        // bankType is an enum serialized by Gson.
        BindAccoutMessage m = new BindAccoutMessage();
        m.setPassport(passport);
        m.setBank(bankType);
        m.setProvinceId(provinceId);
        m.setCity(city);
        m.setSubbranch(subbranch);
        m.setAccountNo(accountNo);
        m.setRealName(realName);
        return doPostTrans(uri, TransType.BindAccount_HUASHU, BindAccoutMessage.class, m);
    }
    /**
     * 提款
     * @param uri
     * @param passport
     * @param realName
     * @param money
     * @return
     */
    public static UserDrawMessage drawMoney(String uri,Passport passport,String realName,int money){
        // The amount goes out as an int exactly as received; no unit conversion or range check
        // happens here.
        UserDrawMessage m = new UserDrawMessage();
        m.setPassport(passport);
        m.setRealName(realName);
        m.setMoney(money);
        return doPostTrans(uri, TransType.UserDraw_HUASHU, UserDrawMessage.class, m);
    }
    /**
     * 给手机发短信
     * @param uri
     * @param type
     * @param mobile
     * @return
     */
    public static LoginMessage sendSmVarifyCode(String uri,LoginMessage.VerifyType type,String mobile){
        // Generic SMS request whose purpose is chosen by the verify type, e.g. FOUNDLOGINPWD as
        // forgetPasswordOne uses.
        LoginMessage m = new LoginMessage();
        m.setVerifyType(type);
        m.setMobile(mobile);
        return doPostTrans(uri, TransType.SendSMSForValidMobile_HUASHU, LoginMessage.class, m);
    }
    /**
     * 中奖号码查询
     * @param uri
     * @param queryMessage
     * @return
     */
    public static AwardQueryListResponse awardsQueryAll(String uri, GameQueryMessage queryMessage) {
        // Forwards the caller's query message unchanged and decodes the reply per the
        // AwardQueryAll TransType.
        return doPostTrans(uri, TransType.AwardQueryAll_HUASHU, AwardQueryListResponse.class, queryMessage);
    }

    public static AwardQueryListResponse awardsQueryHistoryList(String uri, AwardQueryListMessage requestMessage) {
        return doPostTrans(uri, TransType.AwardQueryList_HUASHU, AwardQueryListResponse.class, requestMessage);
    }

    public static AwardMessage queryIssue(String uri, GameType gameType) {
        // Wraps just the game type in a GameMessage; the reply is decoded as AwardMessage because
        // the IssueQuery TransType names that type.
        GameMessage gm = new GameMessage();
        gm.setGameType(gameType);
        return doPostTrans(uri, TransType.IssueQuery_HUASHU, AwardMessage.class, gm);
    }
    /**
     * 竞彩足球赛事信息
     * @param uri
     * @param gameType
     * @param time
     * @return
     */
    public static JCPrizeBulletinMessage querySportFootballAwardsList(String uri, GameType gameType, Date time){
        JCPrizeBulletinMessage m = new JCPrizeBulletinMessage();
        m.setGameType(gameType);
        // The query time is written through the Date adapter, so it reaches the server as a
        // fourteen-digit string in the device's local time.
        m.setQueryTime(time);
        return doPostTrans(uri, TransType.JCPrizeBulletin_HUASHU, JCPrizeBulletinMessage.class, m);
    }
    /**
     * 新闻列表
     * @param uri
     * @param pageIndex
     * @param count
     * @return
     */
    public static ArticleListMessage queryNewsList(String uri, Integer pageIndex,
                                       Integer count) {
        ArticleListMessage pg = new ArticleListMessage();
        // Group id comes from ArticleGroupConstants; queryLotteryFlash reaches the same TransType
        // with a literal group id instead.
        pg.setGroupId(ArticleGroupConstants.ARTICLE_GROUP_LIST);
        pg.setPageIndex(pageIndex);
        pg.setCount(count);
        return doPostTrans(uri, TransType.ArticleQuery_HUASHU, ArticleListMessage.class, pg);
    }
    /*
     * ************************* 合买协议相关 ************************
     */
    public static UnitBuyListMessage queryHmList(String uri, Passport passport, GameType gameType,
            String sort, String orderType,Integer pageIndex, Integer count) {
        // Sort name, order type and paging are set even when null; the game type and passport are
        // set only when the caller supplies them.
        UnitBuyListMessage m = new UnitBuyListMessage();
        m.setSortName(sort);
        m.setPageIndex(pageIndex);
        m.setCount(count);
        m.setOrderType(orderType);

        if (gameType != null)
            m.setGameType(gameType);

        if (passport != null)
            m.setPassport(passport);

        return doPostTrans(uri, TransType.UnitBuyList_HUASHU, UnitBuyListMessage.class, m);
    }

    public static UniteDetailResponse queryHmDetail(String uri, Passport passport,
                                                    Integer gameId, Long planId) {
        // The passport is optional here, so the detail can be requested without a logged-in user.
        UniteDetailMessage m = new UniteDetailMessage();
        m.setGameId(gameId);
        m.setPlanId(planId);
        if (passport != null)
            m.setPassport(passport);

        return doPostTrans(uri, TransType.UniteDetail_HUASHU, UniteDetailResponse.class, m);
    }
    /**
     * 发起合买
     * @param uri
     * @param m
     * @return
     */
    public static UniteLotteryResponse createHm(String uri,UniteLotteryMessage m){
        // Forwards a fully built group-buy creation message; the reply type is
        // UniteLotteryResponse.
        return doPostTrans(uri, TransType.UniteLottery_HUASHU, UniteLotteryResponse.class, m);
    }
    /**
     * 参与合买
     * @param uri
     * @param m
     * @return
     */
    public static JoinUniteMessage joinHm(String uri,JoinUniteMessage m){
        // Forwards the join message and reads the reply as the same message type.
        return doPostTrans(uri, TransType.JoinUnite_HUASHU, JoinUniteMessage.class, m);
    }
    /**
     * 合买竞彩足球
     * @param uri
     * @param m
     * @return
     */
    public static JcUnitBuyOrderMessage joinHmForSportFootball(String uri,JcUnitBuyOrderMessage m){
        // Separate TransType for joining a group buy on sports-match orders; the message passes
        // through unchanged.
        return doPostTrans(uri, TransType.FootBallUnitBuyOrder_HUASHU, JcUnitBuyOrderMessage.class, m);
    }
    /**
     * 购买
     * @param uri
     * @param request
     * @return
     */
    public static TransMessage buy(String uri,BuyRequest request){
        // Uses TransType.Buy; the reply is declared as a plain TransMessage, but its real runtime
        // type is whatever that TransType's response type is.
        return doPostTrans(uri, TransType.Buy, TransMessage.class, request);
    }
    /**
     * 彩快讯
     * @param uri
     * @param count
     * @param index
     * @return
     */
    public static ArticleListMessage queryLotteryFlash(String uri,int count,int index){
        // Takes count before index, the reverse of queryNewsList's (pageIndex, count), so the
        // argument order matters at call sites.
        ArticleListMessage m = new ArticleListMessage();
        m.setGroupId("1");
        m.setCount(count);
        m.setPageIndex(index);
        return doPostTrans(uri, TransType.ArticleQuery_HUASHU, ArticleListMessage.class, m);
    }
    /**
     * 视频列表
     * @param uri
     * @return
     */
    public static StoreGameMessage queryLiveVedio(String uri){
       // Sends an empty StoreGameMessage; only the TransType selects the video list.
       return doPostTrans(uri, TransType.StoreGameVideoList_HUASHU, StoreGameMessage.class, new StoreGameMessage());
    }
    /**
     * 投注记录
     * @param uri
     * @param type
     * @param bonusState
     * @param index
     * @param count
     * @param winning
     * @return
     */
    public static LotteryRecordListMessage queryOrderList(String uri, Plan.PlanType type, Plan.PlanBonusState bonusState, Integer index,
                                                          Integer count, Boolean winning,boolean isAll,Passport passport){
        // isAll is a primitive and is always sent, while winning, type and bonusState are objects
        // and may be null.
        LotteryRecordListMessage m = new LotteryRecordListMessage();
        m.setPlanType(type);
        m.setBonusState(bonusState);
        m.setPageIndex(index);
        m.setCount(count);
        m.setWin(winning);
        m.setIsQueryAll(isAll);
        m.setPassport(passport);
        return doPostTrans(uri, TransType.LotteryRecordList_HUASHU, LotteryRecordListMessage.class, m);
    }
    public static LotteryRecordListMessage queryOrderListTime(String uri,String begin,String end, Integer index,
                                                          Integer count,boolean isAll,Passport passport){
        // Time-range variant: plan type and bonus state are cleared and win is forced to false.
        // The begin and end strings are sent as given, not through the Date adapter, so the caller
        // decides their format.
        LotteryRecordListMessage m = new LotteryRecordListMessage();
        m.setPlanType(null);
        m.setBonusState(null);
        m.setPageIndex(index);
        m.setCount(count);
        m.setWin(false);
        m.setIsQueryAll(isAll);
        m.setPassport(passport);
        m.setBeginDate(begin);
        m.setEndDate(end);
        return doPostTrans(uri, TransType.LotteryRecordList_HUASHU, LotteryRecordListMessage.class, m);
    }

    /**
     * 订单详情
     *
     * @return
     */
    public static LotteryDetailResponse queryPlanDetail(String uri,Passport passport, String planId,
                                                        GameType gameType) {
        // Looks up one plan by id and game type for the passport's user.
        LotteryDetailMessage ldm = new LotteryDetailMessage();
        ldm.setPassport(passport);
        ldm.setPlanId(planId);
        ldm.setGameType(gameType);
        return doPostTrans(uri, TransType.LotteryDetail_HUASHU, LotteryDetailResponse.class, ldm);
    }

    public static FollowDetailResponse queryFollowDetail(String uri,Passport passport, String planId,
                                                         GameType gameType, Integer currentPage, Integer pageSize) {
        // Pages through the follow details of a plan using currentPage and pageSize; both are
        // Integers and may be null.
        LotteryDetailMessage ldm = new LotteryDetailMessage();
        ldm.setGameType(gameType);
        ldm.setPlanId(planId);
        ldm.setCurrentPage(currentPage);
        ldm.setPassport(passport);
        ldm.setPageSize(pageSize);
        return doPostTrans(uri, TransType.FollowDetail_HUASHU, FollowDetailResponse.class, ldm);
    }


    public static PrivateMessage cancelFollow(String uri,Passport passport, String planId, GameType gameType) {
        // Reuses LotteryDetailMessage as the request but reads the reply as a PrivateMessage, as
        // the CancelFollow TransType defines.
        LotteryDetailMessage ldm = new LotteryDetailMessage();
        ldm.setGameType(gameType);
        ldm.setPlanId(planId);
        ldm.setPassport(passport);
        return doPostTrans(uri, TransType.CancelFollow_HUASHU, PrivateMessage.class, ldm);
    }

    public static RedMoneyListMessage queryRedPacket(String uri,String redMoneyStatus, Integer pageIndex, Integer count,Passport passport) {
        // Results are requested newest first by createTime; the status string is passed through
        // unchecked.
        RedMoneyListMessage rmlm = new RedMoneyListMessage();
        rmlm.setPassport(passport);
        rmlm.setCouponState(redMoneyStatus);
        rmlm.setOrderType("DESC");
        rmlm.setSortName("createTime");
        rmlm.setPageIndex(pageIndex);
        rmlm.setCount(count);
        return doPostTrans(uri, TransType.REDMONEY_HUASHU, RedMoneyListMessage.class, rmlm);
    }
    public static LoginMessage setPushUserInfo(String uri, Passport passport) {
        // The passport is the only payload, so any push id the server should store must already be
        // on it.
        LoginMessage m = new LoginMessage();
        m.setPassport(passport);
        return doPostTrans(uri, TransType.SETUSERPUSHINFO_HUASHU, LoginMessage.class, m);
    }
    public static LoginMessage modifyPushSettings(String uri, Passport passport) {
        // Same payload as setPushUserInfo; only the TransType differs, so the notification
        // settings must already be on the passport.
        LoginMessage m = new LoginMessage();
        m.setPassport(passport);
        return doPostTrans(uri, TransType.SETUSERPUSHNOTIFYINFO_HUASHU, LoginMessage.class, m);
    }
    public static PrivateMessage modifyNick(String uri, Passport passport) {
        // Sends only the passport, under the IdentityAuth TransType.
        PrivateMessage m = new PrivateMessage();
        m.setPassport(passport);
        return doPostTrans(uri, TransType.IdentityAuth, PrivateMessage.class, m);
    }
    public static AccountLogMessage queryTradeList(String uri, Integer index, Integer count, Passport passport, AccountTransType transType) {
        // The account transaction type filter is applied only when given; with null, the request
        // carries no such filter.
        AccountLogMessage alMsg = new AccountLogMessage();
        alMsg.setPageIndex(index);
        alMsg.setCount(count);
        alMsg.setPassport(passport);
        if(transType!=null)
            alMsg.setAccountTransType(transType);
        return doPostTrans(uri, TransType.TradeQuery_HUASHU, AccountLogMessage.class, alMsg);
    }

    public static MatchLossRatioMessage queryFootballMatchLossRatio(String uri, String gameday,  Integer passType) {
        // The game day string is placed in the gameId field, and salesState is fixed to 0.
        MatchLossRatioMessage mlrm = new MatchLossRatioMessage ();
        mlrm.setGameId(gameday);
        mlrm.setLotteryType(1);//(0 篮球，1 足球)
        mlrm.setSalesState(0);
        mlrm.setPassType(passType);
        return doPostTrans(uri, TransType.MatchLossRatio_HUASHU, MatchLossRatioMessage.class, mlrm);
    }
    public static MatchLossRatioMessage queryHotFootballMatchLossRatio(String uri){
        // Same request shape as the football query but with fixed gameId, salesState and passType,
        // sent under the hot-match TransType.
        MatchLossRatioMessage mlrm = new MatchLossRatioMessage ();
        mlrm.setGameId("91");
        mlrm.setLotteryType(1);//(0 篮球，1 足球)
        mlrm.setSalesState(0);
        mlrm.setPassType(1);
        return doPostTrans(uri, TransType.HotMatchLossRatio_HUASHU, MatchLossRatioMessage.class, mlrm);
    }
    public static JCBuyRequest buyFootball(String uri, JCBuyRequest request){
        // Forwards the sports-match buy request and reads the reply as the same type.
        return doPostTrans(uri, TransType.JCLottery_HUASHU, JCBuyRequest.class, request);
    }
    public static MatchLossRatioMessage queryBasketballMatchLossRatio(String uri,String currentDay,int passType){
        // Basketball counterpart of queryFootballMatchLossRatio, sharing its TransType and
        // differing only in lotteryType.
        MatchLossRatioMessage mlrm = new MatchLossRatioMessage ();
        mlrm.setGameId(currentDay);
        mlrm.setLotteryType(0);//(0 篮球，1 足球)
        mlrm.setSalesState(0);
        mlrm.setPassType(passType);
        return doPostTrans(uri, TransType.MatchLossRatio_HUASHU, MatchLossRatioMessage.class, mlrm);
    }
    /**
     * 最新中奖
     * @param uri
     * @return
     */
    public static NewestBonusMessage queryRollInfo(String uri){
        // Asks for the 20 most recent winning records.
        NewestBonusMessage m = new NewestBonusMessage();
        m.setCount(20);
        return doPostTrans(uri, TransType.NEWSESTBONUS_HUASHU, NewestBonusMessage.class, m);
    }
    /**
     * 启动图片
     * @param uri
     * @return
     */
    public static LoginMessage queryWelcomIndexImgUrl(String uri){
        // An empty LoginMessage is enough; the TransType selects the welcome image list.
        return doPostTrans(uri,TransType.INDEXIMAGES_HUASHU,LoginMessage.class,new LoginMessage());
    }
    public static SignInMessage addSign(String uri, Passport passport) {
        // Sign-in and query share the request shape (a PrivateMessage carrying only the passport);
        // both replies decode as SignInMessage.
        PrivateMessage privateMessage = new PrivateMessage();
        privateMessage.setPassport(passport);
        return doPostTrans(uri, TransType.NEWSIGNIN_HUASHU, SignInMessage.class, privateMessage);
    }

    public static SignInMessage querySign(String uri,Passport passport) {
        // Same payload as addSign; only the TransType makes this a read rather than a new sign-in.
        PrivateMessage privateMessage = new PrivateMessage();
        privateMessage.setPassport(passport);
        return doPostTrans(uri, TransType.QUERYDAYSIGNIN_HUASHU, SignInMessage.class, privateMessage);
    }

    public static TResponse_NewsList getNewsList(String uri,TRequest<ReqNewsList> request) {
        // Despite taking a TRequest, this goes through the signed doPostTrans path, not
        // doPost3Trans.
        return doPostTrans(uri, TransType.NEWSLIST, TResponse_NewsList.class, request);
    }

    /**
     * 走势图
     * @param uri
     * @param gameId
     * @param count
     * @return
     */
    public static TrendChartMessage queryChartInfo(String uri,int gameId,int count){
        // Game id and count are primitives, so both are always sent; count sets how many records
        // the chart covers.
        TrendChartMessage m = new TrendChartMessage();
        m.setCount(count);
        m.setGameId(gameId);
        return doPostTrans(uri, TransType.TRENDCHART_HUASHU, TrendChartMessage.class, m);
    }

    /**
     * Posts a CountMessage as the raw body, with no MessagePackage wrapping or signature, to a
     * fixed address. It reads the reply as a MessagePackage and logs its message. Network
     * failures, 5xx replies and any other exception are logged and yield null.
     */
    public static  <T> T doPost1Trans(CountMessage request, Object... uriVariables) {
        try {
            if (StringUtil.isNullOrEmpty("http://203.0.113.10:8040//handle")) {
                Log.e(TAG, "请求出错：服务器地址URL不能为空！！！\n");

                return null;
            }
            Log.i(TAG, "请求URL=> " + "http://203.0.113.10:8040//handle" + "\n");

            Gson gson = gsonBuilder.create();

            Log.i("ClientService1", "请求参数=> " + gson.toJson(request) + "\n");

            // Digest-auth headers are computed for the fixed address and the POST method, and sent
            // with the request entity.
            HttpEntity<CountMessage> entity = new HttpEntity<CountMessage>(request,DigestAuthUtils.createAuthHeaders("http://203.0.113.10:8040//handle",HttpMethod.POST.name(),"client","Contacts Realm via Digest Authentication","client","YOUR_DIGEST_PASSWORD"));
            ResponseEntity<MessagePackage> resp = restTemplate.postForEntity(ServerSetting.url("http://203.0.113.10:8040//handle"),entity, MessagePackage.class, uriVariables);

            MessagePackage resultPack = resp.getBody();
            Log.i("ClientService1", "服务器返回数据=> " + gson.toJson(resultPack) + "\n");
            String message = resultPack.getMessage();
            Log.d("ClientService1", "message=> " + message + "\n");
            return  null;
        } catch (ResourceAccessException ex) {
            Log.d("ClientService1", "ResourceAccessException ==> \n");
            Log.e("ClientService1", "ResourceAccessException :: " + ex + "\n");

            return null;
        } catch (HttpServerErrorException ex) {
            Log.d("ClientService1", "HttpServerErrorException ==> \n");
            Log.e("ClientService1", "HttpServerErrorException :: " + ex + "\n");
            return null;
        } catch (Exception ex) {
            Log.d("ClientService1", "Exception ==> ");
            Log.e("ClientService1", "Remote service invoke error :: " + ex + "\n");
            return null;
        }
    }

    /**
     * Posts a TRequest as the raw body, unsigned, to a fixed address. The RestTemplate's Gson
     * converter decodes the reply body straight into requestClass, with no message-string
     * unwrapping.
     */
    public static  <T> T doPost3Trans(TRequest request,  Class<T> requestClass, Object... uriVariables) {
        try {
            if (StringUtil.isNullOrEmpty("http://sports.example/boss-web/sportsHandle/")) {
                Log.e(TAG, "请求出错：服务器地址URL不能为空！！！\n");

                return null;
            }
            Log.i(TAG, "请求URL=> " + "http://sports.example/boss-web/sportsHandle/" + "\n");

            Gson gson = gsonBuilder.create();

            Log.i("ClientService1", "请求参数=> " + gson.toJson(request) + "\n");

            HttpEntity<TRequest> entity = new HttpEntity<TRequest>(request,DigestAuthUtils.createAuthHeaders("http://sports.example/boss-web/sportsHandle/",HttpMethod.POST.name(),"client","Contacts Realm via Digest Authentication","client","YOUR_DIGEST_PASSWORD"));
            ResponseEntity<T> resp = restTemplate.postForEntity(ServerSetting.url("http://sports.example/boss-web/sportsHandle/"),entity, requestClass, uriVariables);

            T result = resp.getBody();
            // Logs the result with a plain Gson, so any dates in this log line use Gson's default
            // form rather than the fourteen-digit pattern; the returned object is unaffected.
            gson=new Gson();
            String message = gson.toJson(result);
            Log.d("ClientService1", "message=> " + message + "\n");
            return  result;
        } catch (ResourceAccessException ex) {
            Log.d("ClientService1", "ResourceAccessException ==> \n");
            Log.e("ClientService1", "ResourceAccessException :: " + ex + "\n");

            return null;
        } catch (HttpServerErrorException ex) {
            Log.d("ClientService1", "HttpServerErrorException ==> \n");
            Log.e("ClientService1", "HttpServerErrorException :: " + ex + "\n");
            return null;
        } catch (Exception ex) {
            Log.d("ClientService1", "Exception ==> ");
            Log.e("ClientService1", "Remote service invoke error :: " + ex + "\n");
            return null;
        }
    }
    /**
     * Like doPost1Trans, but reads the body as SwitchResponMessage and returns it. A missing body
     * makes getMessage throw NullPointerException, which the last catch turns into null.
     */
    public static SwitchResponMessage doPost2Trans(SwitchMessage request, Class<SwitchResponMessage> requestClass, Object... uriVariables) {
        try {
            if (StringUtil.isNullOrEmpty("http://203.0.113.10:8040//handle")) {
                Log.e(TAG, "请求出错：服务器地址URL不能为空！！！\n");

                return null;
            }
            Log.i(TAG, "请求URL=> " + "http://203.0.113.10:8040//handle" + "\n");

            Gson gson = gsonBuilder.create();

            Log.i("ClientService1", "请求参数=> " + gson.toJson(request) + "\n");

            HttpEntity<SwitchMessage> entity = new HttpEntity<SwitchMessage>(request,DigestAuthUtils.createAuthHeaders("http://203.0.113.10:8040//handle",HttpMethod.POST.name(),"client","Contacts Realm via Digest Authentication","client","YOUR_DIGEST_PASSWORD"));
            ResponseEntity<SwitchResponMessage> resp = restTemplate.postForEntity(ServerSetting.url("http://203.0.113.10:8040//handle"),entity, SwitchResponMessage.class, uriVariables);

            SwitchResponMessage result = resp.getBody();
            Log.i("ClientService1", "服务器返回数据=> " + gson.toJson(result) + "\n");
            String message = result.getMessage();
            Log.d("ClientService1", "message=> " + message + "\n");
            return  result;
        } catch (ResourceAccessException ex) {
            Log.d("ClientService1", "ResourceAccessException ==> \n");
            Log.e("ClientService1", "ResourceAccessException :: " + ex + "\n");

            return null;
        } catch (HttpServerErrorException ex) {
            Log.d("ClientService1", "HttpServerErrorException ==> \n");
            Log.e("ClientService1", "HttpServerErrorException :: " + ex + "\n");
            return null;
        } catch (Exception ex) {
            Log.d("ClientService1", "Exception ==> ");
            Log.e("ClientService1", "Remote service invoke error :: " + ex + "\n");
            return null;
        }
    }

    /**
     * Overload of doPost3Trans chosen by its SwitchMessage parameter. It posts to a different
     * fixed address and returns the body as a VersionResponseMessage.
     */
    public static VersionResponseMessage doPost3Trans(SwitchMessage request, Class<VersionResponseMessage> requestClass, Object... uriVariables) {
        try {
            if (StringUtil.isNullOrEmpty("http://203.0.113.11:8083/boss-web/handle")) {
                Log.e(TAG, "请求出错：服务器地址URL不能为空！！！\n");

                return null;
            }
            Log.i(TAG, "请求URL=> " + "http://203.0.113.11:8083/boss-web/handle" + "\n");

            Gson gson = gsonBuilder.create();

            Log.i("ClientService1", "请求参数=> " + gson.toJson(request) + "\n");

            HttpEntity<SwitchMessage> entity = new HttpEntity<SwitchMessage>(request,DigestAuthUtils.createAuthHeaders("http://203.0.113.11:8083/boss-web/handle",HttpMethod.POST.name(),"client","Contacts Realm via Digest Authentication","client","YOUR_DIGEST_PASSWORD"));
            ResponseEntity<VersionResponseMessage> resp = restTemplate.postForEntity(ServerSetting.url("http://203.0.113.11:8083/boss-web/handle"),entity, VersionResponseMessage.class, uriVariables);

            VersionResponseMessage result = resp.getBody();
            Log.i("ClientService1", "服务器返回数据=> " + gson.toJson(result) + "\n");
            String message = result.getMessage();
            Log.d("ClientService1", "message=> " + message + "\n");
            return  result;
        } catch (ResourceAccessException ex) {
            Log.d("ClientService1", "ResourceAccessException ==> \n");
            Log.e("ClientService1", "ResourceAccessException :: " + ex + "\n");

            return null;
        } catch (HttpServerErrorException ex) {
            Log.d("ClientService1", "HttpServerErrorException ==> \n");
            Log.e("ClientService1", "HttpServerErrorException :: " + ex + "\n");
            return null;
        } catch (Exception ex) {
            Log.d("ClientService1", "Exception ==> ");
            Log.e("ClientService1", "Remote service invoke error :: " + ex + "\n");
            return null;
        }
    }

    /**
     * ott登录
     * @param uri
     * @param uriVariables
     * @return
     */
    public static MessagePackage requestOTTLogin(String uri,Object... uriVariables){
        // Posts no body and no auth headers, and has no try block, so RestTemplate exceptions
        // reach the caller. A reply without a body returns null.
        ResponseEntity<MessagePackage> resp = restTemplate.postForEntity(ServerSetting.url(uri),null, MessagePackage.class,uriVariables);
        return resp.getBody();
    }

    /**
     * Shared path for the signed requests. requestClass only fixes T at compile time: the reply is
     * actually decoded into tt.getResponseType(), so the two must agree or the unchecked cast
     * fails as a ClassCastException in the caller. Any failure is logged and returns null, so
     * callers treat null as "request failed".
     */
    private static <T> T doPostTrans(String uri, TransType tt, Class<T> requestClass, Object request, Object... uriVariables) {
        try {

            // An empty or null uri returns null before any network work.
            if (StringUtil.isNullOrEmpty(uri)) {
                Log.e(TAG, "请求出错：服务器地址URL不能为空！！！\n");

                return null;
            }
            Log.i(TAG, "请求URL=> " + uri + "\n");

            Gson gson = gsonBuilder.create();
            // The request is serialized once, and that exact string is both hashed and carried in
            // the package, so the signed text and the sent text match byte for byte.
            String json = gson.toJson(request);

            // Local device time in the fourteen-digit pattern, formatted by a fresh formatter per
            // call.
            String timestamp = formatDate(CLIENT_REQUEST_DATETIME_PATTERN, new Date());
            // A new random UUID per request, so two identical requests made at the same second
            // still differ in nonce and signature.
            String nonce = UUID.randomUUID().toString();
            String data = "YOUR_AUTH_KEY" + "#" + "YOUR_AGENT_SECRET";
            // 签名: md5(key#secret#nonce#timestamp#json)
            String md5 = data + "#" + nonce + "#" + timestamp + "#" + json;
            String sign = DigestAuthUtils.md5Hex(md5);
            // The key travels in clear beside the nonce, TransType, timestamp, signature and JSON;
            // the secret appears only inside the hash.
            MessagePackage messagePack = new MessagePackage("YOUR_AUTH_KEY", nonce, tt, timestamp, sign, json);


            // The auth headers are computed from the raw uri, while the post itself goes to
            // ServerSetting.url(uri).
            HttpEntity<MessagePackage> entity = new HttpEntity<MessagePackage>(messagePack,DigestAuthUtils.createAuthHeaders(uri,HttpMethod.POST.name(),"client","Contacts Realm via Digest Authentication","client","YOUR_DIGEST_PASSWORD"));
            ResponseEntity<MessagePackage> resp = restTemplate.postForEntity(ServerSetting.url(uri),entity, MessagePackage.class,uriVariables);

            MessagePackage resultPack = resp.getBody();
            Log.i(TAG, "服务器返回数据=> " + gson.toJson(resultPack) + "\n");
            // The reply package's message field holds the result as a JSON string, which is
            // decoded on the next line.
            String message = resultPack.getMessage();
            Log.d(TAG, "message=> " + message + "\n");
            // Decoding uses the same Gson as the request, so Date fields in the reply must match
            // the fourteen-digit pattern; a mismatch throws inside the adapter, and the catch
            // below turns it into null.
            return (T) gson.fromJson(message, tt.getResponseType());
        } catch (ResourceAccessException ex) {
            // Connection failures and timeouts from the RestTemplate arrive here.
            Log.d(TAG, "ResourceAccessException ==> \n");
            Log.e(TAG, "ResourceAccessException :: " + ex + "\n");

            return null;
        } catch (HttpServerErrorException ex) {
            // Server 5xx replies arrive here; other HTTP error statuses fall through to the
            // generic catch.
            Log.d(TAG, "HttpServerErrorException ==> \n");
            Log.e(TAG, "HttpServerErrorException :: " + ex + "\n");

            return null;
        } catch (Exception ex) {
            // Also catches a null reply body, JSON decode errors and Date adapter failures.
            Log.d(TAG, "Exception ==> ");
            Log.e(TAG, "Remote service invoke error :: " + ex + "\n");
            return null;

        }

    }

    /**
     * Builds a GsonBuilder whose java.util.Date fields are read and written as fourteen-digit
     * local-time strings. Each call makes its own SimpleDateFormat in the default locale, shared
     * only by the two adapters it registers. Because SimpleDateFormat keeps mutable state and
     * requests run on separate threads, every parse and format holds that formatter's lock.
     */
    @SuppressLint("SimpleDateFormat")
    private static GsonBuilder createGson() {
        final SimpleDateFormat sdf = new SimpleDateFormat(CLIENT_REQUEST_DATETIME_PATTERN);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context)
                    throws JsonParseException {
                // 请求在各自的线程里，共用的 sdf 一次只给一个线程用
                try {
                    // Locking on sdf itself ties the serializer and deserializer to the same
                    // monitor, so a parse and a format from different threads cannot interleave.
                    synchronized (sdf) {
                        return sdf.parse(json.getAsString());
                    }
                } catch (ParseException e) {
                    // A string that does not fit the pattern becomes a RuntimeException naming the
                    // bad value and the expected pattern.
                    throw new RuntimeException("日期{" + json.getAsString()
                            + "}格式不对, Pattern应该为: " + CLIENT_REQUEST_DATETIME_PATTERN, e);
                } catch (Exception e) {
                    // Other failures, such as a JSON object or array where a date string was
                    // expected, are wrapped with the raw JSON text.
                    throw new RuntimeException("日期转换错误{" + json.toString() + "}", e);
                }
            }
        });
        gsonBuilder.registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
            @Override
            public JsonElement serialize(Date src, Type typeOfSrc,
                                         JsonSerializationContext context) {
                // Writes the date as a JSON string in the same pattern the deserializer reads, so
                // a Date survives a round trip to the second.
                synchronized (sdf) {
                    return new JsonPrimitive(sdf.format(src));
                }
            }
        });
        return gsonBuilder;
    }

    /**
     * Configures the one HTTP client the helpers use: Apache HttpComponents request factory, fixed
     * timeouts, and Gson as the only body converter.
     */
    private static RestTemplate createRestClient() {
        // 设置超时时间(毫秒)
        HttpComponentsClientHttpRequestFactory requestFactory=new HttpComponentsClientHttpRequestFactory();
        // A connection that cannot open within 20 seconds, or a read that stalls for 60 seconds,
        // fails as a ResourceAccessException, which the post helpers log and turn into null.
        requestFactory.setConnectTimeout(20000);
        requestFactory.setReadTimeout(60000);
        // 创建RESTful客户端
        RestTemplate rest = new RestTemplate(requestFactory);
        // 转换成Gson
        GsonHttpMessageConverter gsonMessage = new GsonHttpMessageConverter();
        // This calls createGson again instead of reusing gsonBuilder, so the converter has its own
        // formatter and lock, with the same date pattern.
        gsonMessage.setGson(createGson().create());
        List<HttpMessageConverter<?>> converters = new ArrayList<HttpMessageConverter<?>>();
        converters.add(gsonMessage);
        // The default converter list is replaced, so request and reply bodies can only be written
        // and read as JSON through this Gson.
        rest.setMessageConverters(converters);
        return rest;
    }

    /**
     * Formats the date with a new SimpleDateFormat on every call in the default locale; because
     * the formatter is not shared, no lock is needed.
     */
    private static String formatDate(String pattern, Date date) {
        DateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

}
