/*
 * Turns one integer action code into one call to the app's server and returns that call's result.
 * doHttp overrides the HttpManager hook. It switches on getAction(), reads typed arguments from
 * getSendData() under the PARAMS_ keys, and passes them to a static ClientService method. Most
 * cases send to SERVER_URL with an account Passport taken from the send data. The news, count,
 * switch and version cases build a message object and hand it to a doPostNTrans call instead.
 * Before doHttp reads them, the caller must set the action and store every value the chosen case
 * needs, each under its key and with the exact type that case casts to.
 */
package com.ixnobex.kunleencaipiao.logic;

import android.util.Log;

import com.kingbo.framework.net.http.HttpManager;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.port.ClientService;
import com.ixnobex.kunleencaipiao.model.TRequest;
import com.ixnobex.kunleencaipiao.model.TResponse_NewsDetail;
import com.ixnobex.kunleencaipiao.model.TResponse_NewsList;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.CountMessage;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.PayRequestMessage;
import com.ixnobex.kunleencaipiao.model.message.SwitchMessage;
import com.ixnobex.kunleencaipiao.model.message.SwitchResponMessage;
import com.ixnobex.kunleencaipiao.model.message.VersionResponseMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.BankType;
import com.ixnobex.kunleencaipiao.model.vo.LoginType;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.model.vo.Plan;
import com.ixnobex.kunleencaipiao.util.LogUtil;

/**
 * Holds no state of its own: every field is a static constant, and the action and send data come
 * from the HttpManager superclass through getAction() and getSendData().
 */
public class UserManager extends HttpManager {
	private static final String TAG = "UserManager";
	// 客户端请求地址
	private static final String SERVER_URL = "http://203.0.113.10:8010/clientrequest/process.htm";
	// 登录
	public static final int AC_LOGIN = 1;
	// 注册
	public static final int AC_REGISTER = 2;
	// 意见反馈
	public static final int AC_SUBMIT_FEEDBACK = 3;
	// 修改密码
	public static final int AC_MODIFY_PASSWORD = 4;
	// 充值
	public static final int AC_PAY_AFTER = 5;
	// 用户中心，查出个人信息
	public static final int AC_QUERY_USER_INFO = 6;
	// 实名认证
	public static final int AC_REAL_NAME_AUTH = 7;
	// 绑定银行卡
	public static final int AC_BIND_BANK = 8;
	// 用户提现
	public static final int AC_DRAW_MONEY = 9;
	// 找回密码1
	public static final int AC_FORGET_PASSWORD_ONE = 10;
	// 找回密码2（输入验证码）
	public static final int AC_FORGET_PASSWORD_TWO = 11;
	// 找回密码3（重置密码）
	public static final int AC_FORGET_PASSWORD_THREE = 12;

	// 查询轮播列表
	public static final int AC_QUERY_FLASH = 13;
	// 视频直播列表
	public static final int AC_QUERY_LIVE_VEDIO = 14;
	// 投注记录/查询投注记录
	public static final int AC_QUERY_ORDER_LIST = 15;
	// 投注方案详情
	public static final int AC_QUERY_PLAN_DETAIL = 16;
	// 追号记录列表
	public static final int AC_QUERY_FOLLOW_LIST = 17;
	// 交易明细列表
	public static final int AC_QUERY_TRADE_LIST = 18;
	// 发送短信验证码
	public static final int AC_SEND_SM_VERIFY_CODE = 19;
	// 检查更新
	public static final int AC_CHECK_UPGRADE = 20;
	// 追号单详情
	public static final int AC_QUERY_FOLLOW_DETAIL = 21;
	// 撤销追号
	public static final int AC_CANCEL_FOLLOW = 22;
	// 推送 设置 UserId ChannelId
	public static final int AC_SET_PUSH_ID = 23;
	// 修改推送设置
	public static final int AC_MODIFY_PUSH_SETTINGS = 24;
	// 合买列表
	public static final int AC_QUERY_HM_LIST = 25;
	// 待开奖列表
	public static final int AC_QUERY_UNCHECKED_LIST = 27;
	// 最新中奖列表
	public static final int AC_Newest_Bonus_LIST = 28;
	// 红包
	public static final int AC_RED_PACKET = 29;
	// 欢迎页图片url
	public static final int AC_WELCOM_INDEX_IMG_URL = 30;
	// 用户签到
	public static final int AC_ADD_SIGN = 31;
	// 查询今日是否已签到
	public static final int AC_QUERY_SIGN = 32;
	// 补录支付宝转账充值凭证
	public static final int AC_CHARGE_ISSUE_SUBMIT = 33;
	// 查询投注记录 按时间段
	public static final int AC_QUERY_ORDER_LIST_TIME = 34;
	// 查询代购记录列表
	public static final int AC_QUERY_DG_LIST = 35;
	// 修改昵称
	public static final int AC_MODIFY_NICK = 36;

	// 新客户数量
	public static final int AC_NEW_USER_COUNT = 37;
	// 新注册数量
	public static final int AC_NEW_REGIST_COUNT = 38;
	// 新充值数量
	public static final int AC_NEW_CHARGE_COUNT = 39;
	// 新购彩客户
	public static final int AC_NEW_BUY_COUNT = 40;
	// 开关或显示标记
	public static final int APP_SWITCH = 41;
	/** 新闻列表 **/
	public static final int NEWS_LISTS = 48;
	public static final int NEWS_DETAIL = 49;

	/*** 版本更新控制 */
	public static final int VERSION_CONTROL = 50;

	/**
	 * Keys into the send data. A key does not fix one value type: each case casts the entry to its
	 * own type, so a caller has to check the case it triggers. For example, AC_BIND_BANK reads
	 * PARAMS_PROVINCE_ID as a Long but PARAMS_CITY_ID as a String.
	 */
	public static final String PARAMS_EXCHANGE = "serialNumber";
	public static final String PARAMS_INVITE_CODE = "";
	public static final String PARAMS_USERNAME = "userName";
	public static final String PARAMS_PASSWORD = "password";
	public static final String PARAMS_RECOMMENDED_NAME = "recommendedName";
	public static final String PARAMS_LOGIN_AUTO = "autoLogin";
	public static final String PARAMS_wAction = "wAction";
	public static final String PARAMS_VERIFY_CODE = "verifyCode";
	public static final String PARAMS_MOBILE = "mobile";
	public static final String PARAMS_PASS_PORT = "passPort";
	public static final String PARAMS_CONTENT = "content";
	public static final String PARAMS_BET_CARD_NO = "betCardNo";
	/**
	 * AC_PAY_AFTER reads this entry as a String, while AC_DRAW_MONEY reads the same key as an
	 * Integer.
	 */
	public static final String PARAMS_MONEY = "money";
	public static final String PARAMS_PASSWORD_NEW = "newPassword";
	public static final String PARAMS_PAY_ID = "payId";
	public static final String PARAMS_REALNAME = "realName";
	public static final String PARAMS_ID_CARD = "idCard";
	public static final String PARAMS_BANK_TYPE = "bankType";
	public static final String PARAMS_REGISTER_AREA = "registerArea";
	public static final String PARAMS_PROVINCE_ID = "provinceId";
	public static final String PARAMS_CITY_ID = "cityId";
	public static final String PARAMS_BRANCH_NAME = "branchName";
	public static final String PARAMS_BANK_CARD = "bankCard";
	public static final String PARAMS_SM_CODE = "smCode";
	public static final String PARAMS_VERIFY_TYPE = "verifyType";
	public static final String PARAMS_PAGE_INDEX = "pageIndex";
	public static final String PARAMS_PER_PAGE_COUNT = "perPageCount";
	public static final String PARAMS_IS_WIN = "isWin";
	public static final String PARAMS_GAME_TYPE = "gameType";
	public static final String PARAMS_PLAN_ID = "planId";
	public static final String PARAMS_ACCOUNT_TRANS_TYPE = "AccountTransType";
	public static final String PARAMS_RED_PACKET_STATE = "redPacketState";

	/**
	 * The charge keys feed two kinds of case: AC_CHARGE_ISSUE_SUBMIT, and the AC_NEW_BUY_COUNT and
	 * AC_NEW_CHARGE_COUNT counters.
	 */
	public static final String PARAMS_CHARGE_ALIPAY_ACCT = "payAcct";
	/**
	 * Same key string as PARAMS_MOBILE, so both constants address one entry in the send data.
	 */
	public static final String PARAMS_CHARGE_MOBILE = "mobile";
	public static final String PARAMS_CHARGE_ALIPAY_ORDERNO = "orderNo";
	/**
	 * Read as a String by AC_CHARGE_ISSUE_SUBMIT and AC_NEW_CHARGE_COUNT, but as an Integer by
	 * AC_NEW_BUY_COUNT, so the stored type has to match the action being sent.
	 */
	public static final String PARAMS_CHARGE_AMOUTN = "amount";

	/**
	 * Both dates are passed to queryOrderListTime as strings, unchanged; no date parsing or
	 * checking happens here.
	 */
	public static final String PARAMS_BEGIN_DATA = "begin_data";
	public static final String PARAMS_END_DATA = "end_data";

	@Override
	public Object doHttp() {
		// Stays null when getAction() matches no case, so callers get null back for an unknown
		// action.
		Object result = null;
		switch (getAction()) {
		// Both news cases read a prebuilt TRequest under the literal key "request" rather than a
		// PARAMS_ constant. They pass no SERVER_URL; only the response class differs between them.
		case NEWS_LISTS:/** 新闻列表 **/

			result = ClientService
					.doPost3Trans(
							(TRequest) getSendData().get("request"),
							TResponse_NewsList.class);

			break;

		case NEWS_DETAIL:/** 新闻详情 **/
			result = ClientService.doPost3Trans(
					(TRequest) getSendData().get("request"),
					TResponse_NewsDetail.class);
			break;

		case AC_LOGIN:
			LogUtil.i(TAG, "发送请求：>>>>> 登录 ");

			// Push user and channel ids come from IxnobexApp, not from the send data.
			// LoginType.LOGIN is passed and the final argument is null.
			result = ClientService.login(SERVER_URL, (String) getSendData()
					.get(PARAMS_USERNAME), (String) getSendData().get(
					PARAMS_PASSWORD), IxnobexApp.getPushUserId(),
					IxnobexApp.getPushChannelId(),
					com.ixnobex.kunleencaipiao.model.vo.LoginType.LOGIN, null);
			break;
		case AC_REGISTER:
			LogUtil.i(TAG, "发送请求：>>>>> 注册 ");

			// Registration reuses the login call shape with LoginType.REGISTER, then adds the
			// verify code, real name, id card, area and recommender, all read as Strings.
			result = ClientService
					.register(SERVER_URL,
							(String) getSendData().get(PARAMS_USERNAME),
							(String) getSendData().get(PARAMS_PASSWORD),
							IxnobexApp.getPushUserId(),
							IxnobexApp.getPushChannelId(), LoginType.REGISTER,
							null,
							(String) getSendData().get(PARAMS_VERIFY_CODE),
							(String) getSendData().get(PARAMS_REALNAME),
							(String) getSendData().get(PARAMS_ID_CARD),
							(String) getSendData().get(PARAMS_REGISTER_AREA),
							(String) getSendData().get(PARAMS_RECOMMENDED_NAME));

			break;
		case AC_SUBMIT_FEEDBACK:
			LogUtil.i(TAG, "发送请求：>>>>> 意见反馈 ");
			// These locals are declared inside this case but stay in scope for the later cases of
			// the switch. Those cases reuse them, and must assign them before reading, because
			// this case's initializers do not run when another case is taken.
			Passport passport = null;
			String phone = null;
			String betCardNo = null;
			String content = (String) getSendData().get(PARAMS_CONTENT);

			passport = (Passport) getSendData().get(PARAMS_PASS_PORT);
			// With no passport in the send data, phone and betCardNo stay null and are sent as
			// null; content is sent either way.
			if (passport != null) {
				phone = passport.getMobile();
				betCardNo = passport.getBetCardNo();
				result = phone;
			}

			result = ClientService.submitFeedback(SERVER_URL, phone,
					betCardNo, content);
			break;

		case AC_MODIFY_PASSWORD:

			LogUtil.i(TAG, "发送请求：>>>>> 修改密码 ");
			// Passes both the old password (PARAMS_PASSWORD) and the new one (PARAMS_PASSWORD_NEW)
			// along with the passport.
			result = ClientService.modifyPassword(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT),
					(String) getSendData().get(PARAMS_PASSWORD),
					(String) getSendData().get(PARAMS_PASSWORD_NEW));
			break;
		case AC_PAY_AFTER:
			LogUtil.i(TAG, "发送请求：>>>>> 账户充值");
			passport = (Passport) getSendData().get(PARAMS_PASS_PORT);
			String money = (String) getSendData().get(PARAMS_MONEY);
			betCardNo = (String) getSendData().get(PARAMS_BET_CARD_NO);
			String payId = (String) getSendData().get(PARAMS_PAY_ID);
			String exchange = (String) getSendData().get(PARAMS_EXCHANGE);
			// Builds the recharge message from five separate entries. The provider id comes from
			// PARAMS_PAY_ID, the target card number from PARAMS_BET_CARD_NO (not from the
			// passport) and the serial number from PARAMS_EXCHANGE.
			PayRequestMessage params = new PayRequestMessage();
			params.setPassport(passport);
			params.setProviderId(payId);
			params.setMoney(money);
			params.setToBetCardNo(betCardNo);
			params.setSerialNumber(exchange);
			result = ClientService.payForAlipay(SERVER_URL, params);

			break;
		case AC_QUERY_USER_INFO:
			LogUtil.i(TAG, "发送请求：>>>>> 查询个人信息 ");
			result = ClientService.queryUserInfo(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT));
			break;
		case AC_REAL_NAME_AUTH:
			LogUtil.i(TAG, "发送请求：>>>>> 实名认证");
			result = ClientService.realnameAuth(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT),
					(String) getSendData().get(PARAMS_REALNAME),
					(String) getSendData().get(PARAMS_ID_CARD));
			break;
		case AC_BIND_BANK:
			LogUtil.i(TAG, "发送请求：>>>>> 绑定银行卡");
			// The province id must be stored as a Long; any other boxed number makes this cast
			// throw ClassCastException.
			result = ClientService.bindBank(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT),
					(BankType) getSendData().get(PARAMS_BANK_TYPE),
					(Long) getSendData().get(PARAMS_PROVINCE_ID),
					(String) getSendData().get(PARAMS_CITY_ID),
					(String) getSendData().get(PARAMS_BRANCH_NAME),
					(String) getSendData().get(PARAMS_BANK_CARD),
					(String) getSendData().get(PARAMS_REALNAME));
			break;
		case AC_DRAW_MONEY:
			LogUtil.i(TAG, "发送请求：>>>>> 用户提现");
			result = ClientService.drawMoney(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT),
					(String) getSendData().get(PARAMS_REALNAME),
					(Integer) getSendData().get(PARAMS_MONEY));
			break;
		case AC_FORGET_PASSWORD_ONE:
			LogUtil.i(TAG, "发送请求：>>>>> 找回密码1");
			// phone was declared in the feedback case, so it has to be assigned here before use;
			// the same holds in the next two cases.
			phone = null;
			phone = (String) getSendData().get(PARAMS_MOBILE);
			// The mobile number is passed as both of the first two arguments.
			result = ClientService.forgetPasswordOne(SERVER_URL, phone, phone);
			break;
		case AC_FORGET_PASSWORD_TWO:
			LogUtil.i(TAG, "发送请求：>>>>> 找回密码2");
			phone = null;
			phone = (String) getSendData().get(PARAMS_MOBILE);
			// The second step adds the SMS code from PARAMS_SM_CODE to the mobile number.
			result = ClientService.forgetPasswordTwo(SERVER_URL, phone, phone,
					(String) getSendData().get(PARAMS_SM_CODE));
			break;
		case AC_FORGET_PASSWORD_THREE:
			LogUtil.i(TAG, "发送请求：>>>>> 找回密码3");
			phone = null;
			phone = (String) getSendData().get(PARAMS_MOBILE);
			// The third step sends the mobile number twice, plus the new password from
			// PARAMS_PASSWORD and the same SMS code.
			result = ClientService.forgetPasswordThree(SERVER_URL, phone,
					phone, (String) getSendData().get(PARAMS_PASSWORD),
					(String) getSendData().get(PARAMS_SM_CODE));
			break;
		case AC_QUERY_FLASH:
			LogUtil.i(TAG, "发送请求：>>>>> 幻灯片广告");
			// The two numeric arguments are fixed here; no send data is read for this query.
			result = ClientService.queryLotteryFlash(SERVER_URL, 5, 1);
			break;
		case AC_QUERY_LIVE_VEDIO:
			LogUtil.i(TAG, "发送请求：>>>>> 视频直播列表");
			result = ClientService.queryLiveVedio(SERVER_URL);
			break;
		case AC_QUERY_ORDER_LIST:
			LogUtil.i(TAG, "发送请求：>>>>> 查询投注记录全部列表");

			// The base order query has no plan type and no bonus state filter. PARAMS_IS_WIN is
			// passed on as a Boolean object, so a missing entry reaches the call as null.
			result = ClientService
					.queryOrderList(
							SERVER_URL,
							null,
							null,
							(Integer) getSendData().get(PARAMS_PAGE_INDEX),
							(Integer) getSendData().get(PARAMS_PER_PAGE_COUNT),
							(Boolean) getSendData().get(PARAMS_IS_WIN), true,
							(Passport) getSendData().get(PARAMS_PASS_PORT));
			break;
		case AC_QUERY_HM_LIST:
			LogUtil.i(TAG, "发送请求：>>>>> 查询合买记录列表");
			// Same query restricted to Plan.PlanType.UNITEBUY with the flag false. Calling
			// booleanValue() means PARAMS_IS_WIN must be present, or a NullPointerException is
			// thrown.
			result = ClientService
					.queryOrderList(
							SERVER_URL,
							Plan.PlanType.UNITEBUY,
							null,
							(Integer) getSendData().get(PARAMS_PAGE_INDEX),
							(Integer) getSendData().get(PARAMS_PER_PAGE_COUNT),
							((Boolean) getSendData().get(PARAMS_IS_WIN)).booleanValue(), false,
							(Passport) getSendData().get(PARAMS_PASS_PORT));
			break;
		case AC_QUERY_DG_LIST:
			LogUtil.i(TAG, "发送请求：>>>>> 查询代购记录列表");
			// Restricted to Plan.PlanType.AGENCYBUY with the flag true. As with the previous case,
			// PARAMS_IS_WIN must be a non-null Boolean.
			result = ClientService
					.queryOrderList(
							SERVER_URL,
							Plan.PlanType.AGENCYBUY,
							null,
							(Integer) getSendData().get(PARAMS_PAGE_INDEX),
							(Integer) getSendData().get(PARAMS_PER_PAGE_COUNT),
							((Boolean) getSendData().get(PARAMS_IS_WIN)).booleanValue(), true,
							(Passport) getSendData().get(PARAMS_PASS_PORT));
			break;
		case AC_QUERY_UNCHECKED_LIST:
			LogUtil.i(TAG, "发送请求：>>>>> 查询待开奖记录列表");
			// Filters by Plan.PlanBonusState.UNCHECKED instead of a plan type, passes null for
			// isWin and ignores any PARAMS_IS_WIN entry.
			result = ClientService
					.queryOrderList(
							SERVER_URL,
							null,
							Plan.PlanBonusState.UNCHECKED,
							(Integer) getSendData().get(PARAMS_PAGE_INDEX),
							(Integer) getSendData().get(PARAMS_PER_PAGE_COUNT),
							null, true,
							(Passport) getSendData().get(PARAMS_PASS_PORT));
			break;
		case AC_QUERY_PLAN_DETAIL:
			LogUtil.i(TAG, "发送请求：>>>>> 查询方案详情");
			String planId = (String) getSendData().get(PARAMS_PLAN_ID);
			GameType gameType = (GameType) getSendData().get(PARAMS_GAME_TYPE);
			result = ClientService.queryPlanDetail(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT), planId,
					gameType);
			break;
		case AC_QUERY_FOLLOW_LIST:
			LogUtil.i(TAG, "发送请求：>>>>> 查询追号记录列表");
			Integer pageIndex = (Integer) getSendData().get(PARAMS_PAGE_INDEX);
			Integer perPageCount = (Integer) getSendData().get(
					PARAMS_PER_PAGE_COUNT);
			// Assigning to a primitive boolean unboxes the entry, so a missing PARAMS_IS_WIN
			// throws here before the query is sent.
			boolean isWin = (Boolean) getSendData().get(PARAMS_IS_WIN);
			passport = (Passport) getSendData().get(PARAMS_PASS_PORT);
			// Follow records go through the same queryOrderList call with Plan.PlanType.FOLLOWBUY
			// and the flag false.
			result = ClientService.queryOrderList(SERVER_URL,
					Plan.PlanType.FOLLOWBUY, null, pageIndex, perPageCount, isWin,
					false, passport);
			break;
		case AC_QUERY_TRADE_LIST:
			LogUtil.i(TAG, "发送请求：>>>>> 查询交易明细列表");
			pageIndex = (Integer) getSendData().get(PARAMS_PAGE_INDEX);
			perPageCount = (Integer) getSendData().get(PARAMS_PER_PAGE_COUNT);
			passport = (Passport) getSendData().get(PARAMS_PASS_PORT);
			AccountTransType transType = (AccountTransType) getSendData().get(
					PARAMS_ACCOUNT_TRANS_TYPE);
			// The transaction type may be whatever AccountTransType the caller stored; it is
			// passed through without a check.
			result = ClientService.queryTradeList(SERVER_URL, pageIndex,
					perPageCount, passport, transType);
			break;
		case AC_SEND_SM_VERIFY_CODE:
			LogUtil.i(TAG, "发送请求：>>>>> 发送验证码");
			// The verify type must be a LoginMessage.VerifyType; it picks which SMS flow the code
			// is sent for.
			result = ClientService.sendSmVarifyCode(
					SERVER_URL,
					(LoginMessage.VerifyType) getSendData().get(
							PARAMS_VERIFY_TYPE),
					(String) getSendData().get(PARAMS_MOBILE));
			break;
		case AC_QUERY_FOLLOW_DETAIL:
			LogUtil.i(TAG, "发送请求：>>>>> 查询追号详情");
			planId = (String) getSendData().get(PARAMS_PLAN_ID);
			gameType = (GameType) getSendData().get(PARAMS_GAME_TYPE);
			// The last two arguments are fixed at 1 and 200 rather than read from the send data.
			result = ClientService.queryFollowDetail(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT), planId,
					gameType, 1, 200);
			break;
		case AC_CANCEL_FOLLOW:
			LogUtil.i(TAG, "发送请求：>>>>> 停止追号");
			planId = (String) getSendData().get(PARAMS_PLAN_ID);
			gameType = (GameType) getSendData().get(PARAMS_GAME_TYPE);
			result = ClientService.cancelFollow(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT), planId,
					gameType);
			break;
		case AC_CHECK_UPGRADE:
			LogUtil.i(TAG, "发送请求：>>>>> 检查更新");
			result = ClientService.getVersion(SERVER_URL);
			break;
		case AC_SET_PUSH_ID:
			LogUtil.i(TAG, "发送请求：>>>>> 设置推送 UserId、ChannelId");
			result = ClientService.setPushUserInfo(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT));
			break;

		case AC_MODIFY_PUSH_SETTINGS:
			LogUtil.i(TAG, "发送请求：>>>>> 修改推送设置");
			result = ClientService.modifyPushSettings(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT));
			break;
		case AC_Newest_Bonus_LIST:
			LogUtil.i(TAG, "发送请求：>>>>> 实时中奖信息");
			result = ClientService.queryRollInfo(SERVER_URL);
			break;

		case AC_RED_PACKET:
			LogUtil.i(TAG, "发送请求：>>>>> 查询红包");
			passport = (Passport) getSendData().get(PARAMS_PASS_PORT);
			Integer index = (Integer) getSendData().get(
					PARAMS_PAGE_INDEX);
			Integer count = (Integer) getSendData().get(
					PARAMS_PER_PAGE_COUNT);
			// The packet state is read as a String, and page index and count are passed as Integer
			// objects in the order state, index, count, passport.
			result = ClientService.queryRedPacket(SERVER_URL, (String) getSendData().get(PARAMS_RED_PACKET_STATE), index, count, passport);
			break;
		case AC_WELCOM_INDEX_IMG_URL:
			LogUtil.i(TAG, "发送请求：>>>>> 欢迎界面图片url");
			result = ClientService.queryWelcomIndexImgUrl(SERVER_URL);
			break;

		case AC_ADD_SIGN:
			LogUtil.i(TAG, "发送请求：>>>>> 用户签到");
			result = ClientService.addSign(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT));
			break;
		case AC_QUERY_SIGN:
			LogUtil.i(TAG, "发送请求：>>>>> 查询今日是否已签到");
			result = ClientService.querySign(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT));
			break;

		case AC_CHARGE_ISSUE_SUBMIT:
			LogUtil.i(TAG, "发送请求：>>>>> 补录支付宝转账充值凭证");

			result = ClientService.submitChargeIssueTicket(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT),
					(String) getSendData().get(PARAMS_CHARGE_MOBILE),
					(String) getSendData().get(PARAMS_CHARGE_ALIPAY_ACCT),
					(String) getSendData().get(PARAMS_CHARGE_ALIPAY_ORDERNO),
					(String) getSendData().get(PARAMS_CHARGE_AMOUTN));
			break;
		case AC_QUERY_ORDER_LIST_TIME:
			LogUtil.i(TAG, "发送请求：>>>>> 查询投注记录全部列表(时间筛选)");

			pageIndex = (Integer) getSendData().get(PARAMS_PAGE_INDEX);
			perPageCount = (Integer) getSendData().get(PARAMS_PER_PAGE_COUNT);
			passport = (Passport) getSendData().get(PARAMS_PASS_PORT);

			// The time-range query always passes true for its flag and reads paging and passport
			// like the other list cases.
			result = ClientService
					.queryOrderListTime(
							SERVER_URL,
							(String) getSendData().get(PARAMS_BEGIN_DATA),
							(String) getSendData().get(PARAMS_END_DATA),
							pageIndex,
							perPageCount,
							true,
							passport);
			break;
		case AC_MODIFY_NICK:
			LogUtil.i(TAG, "发送请求：>>>>> 修改昵称");
			result = ClientService.modifyNick(SERVER_URL,
					(Passport) getSendData().get(PARAMS_PASS_PORT));
			break;
		case AC_NEW_BUY_COUNT:

			// The four counter cases each pass a different constructor argument to CountMessage
			// and send it with doPost1Trans, without SERVER_URL. This one fills in user fields
			// from IxnobexApp.getPassport() rather than from the send data, so that passport must
			// be non-null.
			CountMessage msg_count = new CountMessage(4);
			msg_count.wParam().setUserId(
					IxnobexApp.getPassport().getBetCardNo());
			msg_count.wParam().setUserName(
					IxnobexApp.getPassport().getUserName());
			msg_count.wParam().setMobile(IxnobexApp.getPassport().getMobile());

			// Unboxed straight into an int, so the amount must be stored as an Integer; a String
			// or null here throws.
			int amount = (Integer) getSendData().get(PARAMS_CHARGE_AMOUTN);
			String orderNo = (String) getSendData().get(
					PARAMS_CHARGE_ALIPAY_ORDERNO);
			msg_count.wParam().setAmount(amount);
			// The amount goes into the message unscaled, with amount type 2, and the order number
			// becomes the recharge id.
			msg_count.wParam().setAmountType(2);
			msg_count.wParam().setRechargeId(orderNo);

			result = ClientService.doPost1Trans(msg_count);

			break;
		case AC_NEW_CHARGE_COUNT:

			CountMessage msg_count01 = new CountMessage(3);
			msg_count01.wParam().setUserId(
					IxnobexApp.getPassport().getBetCardNo());
			msg_count01.wParam().setUserName(
					IxnobexApp.getPassport().getUserName());
			msg_count01.wParam().setMobile(IxnobexApp.getPassport().getMobile());

			String amount01 = (String) getSendData().get(PARAMS_CHARGE_AMOUTN);
			String orderNo01 = (String) getSendData().get(
					PARAMS_CHARGE_ALIPAY_ORDERNO);
			// The amount arrives as a String and is scaled by 100. For example, "50" becomes 5000,
			// while "50.5" or an empty string makes parseInt throw NumberFormatException. Because
			// the product is an int, only inputs up to 21474836 give the true result.
			msg_count01.wParam().setAmount(Integer.parseInt(amount01) * 100);
			msg_count01.wParam().setAmountType(1);

			msg_count01.wParam().setRechargeId(orderNo01);

			result = ClientService.doPost1Trans(msg_count01);

			break;
		case AC_NEW_REGIST_COUNT:
			// The registration counter sends only the user id, name and mobile from the app
			// passport; it sends no amount or order number.
			CountMessage msg_count02 = new CountMessage(2);
			msg_count02.wParam().setUserId(
					IxnobexApp.getPassport().getBetCardNo());
			msg_count02.wParam().setUserName(
					IxnobexApp.getPassport().getUserName());
			msg_count02.wParam().setMobile(IxnobexApp.getPassport().getMobile());
			result = ClientService.doPost1Trans(msg_count02);

			break;

		case AC_NEW_USER_COUNT:
			// The new-customer counter sends the message with no user fields set, so it does not
			// read the app passport.
			CountMessage msg_count03 = new CountMessage(1);

			result = ClientService.doPost1Trans(msg_count03);

			break;

		case APP_SWITCH:

			// Sends a SwitchMessage built from IxnobexApp.CPID, a fixed code string and true, and
			// decodes the reply as a SwitchResponMessage through doPost2Trans.
			result = ClientService
					.doPost2Trans(new SwitchMessage(IxnobexApp.CPID, "102",
							true), SwitchResponMessage.class);

			break;

		case VERSION_CONTROL:

			// Logs with android.util.Log under its own tag instead of LogUtil and TAG.
			Log.i("ClientService1", "版本更新");
			// Reuses SwitchMessage with a different code string and false, but posts it through
			// doPost3Trans and decodes a VersionResponseMessage.
			result = ClientService
					.doPost3Trans(
							new SwitchMessage(IxnobexApp.CPID, "105", false),
							VersionResponseMessage.class);

			break;

		// Unmatched action codes fall through here and leave result null.
		default:
			break;
		}
		return result;
	}

}
