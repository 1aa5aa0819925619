/*
 * Stand-in for the lottery server's account service (part of LotteryServer): registration with an SMS
 * code, login, user info, passwords, real name, bank card, nick, push settings (by the device's push
 * ids), the daily sign-in, withdrawals (in fen, to the bound card) and Alipay transfer vouchers (kept
 * pending), kept in memory.
 * A change to the profile (real name, bank card, nick) answers with the account's passport, which the
 * screens keep as the logged-in one, and shows on the next user-info query. The real name is taken
 * once (changing it is the service desk's work) and a bank card's holder must be that real name.
 */
package lotteryserver;

import com.ixnobex.kunleencaipiao.model.message.AccountLogMessage;
import com.ixnobex.kunleencaipiao.model.message.BindAccoutMessage;
import com.ixnobex.kunleencaipiao.model.message.ChargeIssueTicketMessage;
import com.ixnobex.kunleencaipiao.model.message.LoginMessage;
import com.ixnobex.kunleencaipiao.model.message.MemberInfoMessage;
import com.ixnobex.kunleencaipiao.model.message.PrivateMessage;
import com.ixnobex.kunleencaipiao.model.message.QueryAccountMessage;
import com.ixnobex.kunleencaipiao.model.message.SignInMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.message.UserDrawMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountLog;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.BoolValue;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.model.vo.TradeMode;
import com.ixnobex.kunleencaipiao.model.vo.TransType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Accounts {

    /** What BasicActivity takes for a stale login. */
    static final String SESSION_INVALID = "4054";
    /** Sign-in reward, in fen. */
    static final int SIGN_MONEY = 10;

    public static class Account {
        String password;
        public final Passport passport = new Passport();
        final Set<String> signDays = new HashSet<String>();
        /** Withdrawals taken, money in fen. */
        public final List<UserDrawMessage> draws = new CopyOnWriteArrayList<UserDrawMessage>();
        /** The bank card bound last, as it was sent (bank, province, city, branch, holder, number). */
        public volatile BindAccoutMessage bank;
        /** Alipay transfer vouchers sent in; they stay pending and add no money. */
        public final List<ChargeIssueTicketMessage> tickets = new CopyOnWriteArrayList<ChargeIssueTicketMessage>();
        /** The money log, newest last. */
        public final List<AccountLog> log = new CopyOnWriteArrayList<AccountLog>();
    }

    /**
     * Books a money movement in fen and logs it: money in (recharge, prize, gift) goes to the part of
     * the balance its type names, money out is taken from gifts, then the base, then prizes (a
     * withdrawal from prizes, then the base). balanceMoney is always base + prize + gift money.
     * Refuses what the balance can't cover.
     */
    public void book(Account account, AccountTransType type, int fen, String referenceId) throws LotteryServer.Refused {
        Passport p = account.passport;
        synchronized (account) {
            if (fen < 0 && -fen > p.getBalanceMoney()) {
                throw new LotteryServer.Refused("1043", "账户余额不足");
            }
            if (fen >= 0) {
                if (type == AccountTransType.DISPATCH) {
                    p.setBonusMoney(p.getBonusMoney() + fen);
                } else if (type == AccountTransType.PRESENT) {
                    p.setPresentMoney(p.getPresentMoney() + fen);
                } else {
                    p.setBaseMoney(p.getBaseMoney() + fen);
                }
            } else {
                int left = -fen;
                if (type != AccountTransType.DRAWING) {
                    int fromPresent = Math.min(left, p.getPresentMoney());
                    p.setPresentMoney(p.getPresentMoney() - fromPresent);
                    left -= fromPresent;
                    int fromBase = Math.min(left, p.getBaseMoney());
                    p.setBaseMoney(p.getBaseMoney() - fromBase);
                    left -= fromBase;
                    p.setBonusMoney(p.getBonusMoney() - left);
                } else {
                    int fromBonus = Math.min(left, p.getBonusMoney());
                    p.setBonusMoney(p.getBonusMoney() - fromBonus);
                    p.setBaseMoney(p.getBaseMoney() - (left - fromBonus));
                }
            }
            p.setBalanceMoney(p.getBaseMoney() + p.getBonusMoney() + p.getPresentMoney());
            AccountLog entry = new AccountLog();
            entry.setTransType(type);
            entry.setTransMoney(Math.abs(fen));
            entry.setTradeMode(fen < 0 ? TradeMode.SUBTRACT : null);
            entry.setRemnantMoney(p.getBalanceMoney());
            entry.setReferenceId(referenceId);
            entry.setTransTime(new Date());
            account.log.add(entry);
        }
    }

    private final LotteryServer server;
    private final Map<String, Account> byName = new ConcurrentHashMap<String, Account>();
    /** The push settings each device sent last, by "push user id/channel id". */
    public final Map<String, Passport> pushSettings = new ConcurrentHashMap<String, Passport>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private final Set<String> ticketOrderNos = ConcurrentHashMap.newKeySet();
    private final Random random = new Random();
    private long nextCardNo = 80000001L;

    Accounts(LotteryServer server) {
        this.server = server;
    }

    /** The account of a user name, or null. */
    public Account get(String userName) {
        return userName == null ? null : byName.get(userName);
    }

    /** The account of a bet card number, or null. */
    public Account byCardNo(String betCardNo) {
        for (Account account : byName.values()) {
            if (betCardNo != null && betCardNo.equals(account.passport.getBetCardNo())) {
                return account;
            }
        }
        return null;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The last SMS code the server "sent" to a mobile. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The account of a private call's passport; a token the server didn't give is a stale login. */
    public Account of(Passport passport) throws LotteryServer.Refused {
        Account account = passport == null ? null : get(passport.getUserName());
        if (account == null || account.passport.getToken() == null
                || !account.passport.getToken().equals(passport.getToken())) {
            throw new LotteryServer.Refused(SESSION_INVALID, "登录已失效，请重新登录");
        }
        return account;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static <T extends TransMessage> T ok(T message) {
        message.setCode(TransMessage.SuccessCode);
        return message;
    }

    private LoginMessage loggedIn(Account account) {
        account.passport.setToken(UUID.randomUUID().toString());
        account.passport.setIsSign(account.signDays.contains(today()));
        LoginMessage reply = ok(new LoginMessage());
        reply.setPassport(account.passport);
        return reply;
    }

    private void checkSms(String mobile, String code) throws LotteryServer.Refused {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new LotteryServer.Refused("1003", "验证码错误");
        }
    }

    void register() {
        server.on(TransType.SendSMSForValidMobile_HUASHU, request -> {
            LoginMessage m = (LoginMessage) request;
            boolean known = byName.containsKey(m.getMobile());
            if (m.getVerifyType() == LoginMessage.VerifyType.REGISTER && known) {
                throw new LotteryServer.Refused("1002", "该手机号已注册");
            }
            if (m.getVerifyType() != LoginMessage.VerifyType.REGISTER && !known) {
                throw new LotteryServer.Refused("1004", "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(m.getMobile(), code);
            // The code is only printed to standard output and kept in memory for the next check,
            // not texted to the phone.
            System.out.println("lottery server: SMS code " + code + " to " + m.getMobile());
            return ok(new LoginMessage());
        });
        server.on(TransType.Register_HUASHU, request -> {
            LoginMessage m = (LoginMessage) request;
            if (byName.containsKey(m.getLoginName())) {
                throw new LotteryServer.Refused("1002", "该用户名已被注册");
            }
            checkSms(m.getMobile(), m.getVerifyCode());
            smsCodes.remove(m.getMobile());
            Account account = new Account();
            account.password = server.decrypt(m.getPassword());
            Passport p = account.passport;
            p.setUserName(m.getLoginName());
            p.setMobile(m.getMobile());
            p.setRealName(m.getRealName());
            p.setIdCode(m.getCardNumber());
            p.setRegisterArea(m.getPassport() == null ? null : m.getPassport().getRegisterArea());
            synchronized (this) {
                p.setBetCardNo(String.valueOf(nextCardNo++));
            }
            p.setBaseMoney(0);
            p.setBonusMoney(0);
            p.setPresentMoney(0);
            p.setBalanceMoney(0);
            p.setRedParcelMoney(0L);
            p.setPrizeNotify(BoolValue.YES);
            p.setFollowOverNotify(BoolValue.YES);
            byName.put(m.getLoginName(), account);
            return loggedIn(account);
        });
        server.on(TransType.Login_HUASHU, request -> {
            LoginMessage m = (LoginMessage) request;
            Account account = get(m.getLoginName());
            if (account == null || m.getPassword() == null || !account.password.equals(server.decrypt(m.getPassword()))) {
                throw new LotteryServer.Refused("1001", "用户名或密码错误");
            }
            return loggedIn(account);
        });
        server.on(TransType.UserInfo_HUASHU, request -> {
            Account account = of(((QueryAccountMessage) request).getPassport());
            QueryAccountMessage reply = ok(new QueryAccountMessage());
            reply.setPassport(account.passport);
            reply.setAccountNo(account.passport.getBetCardNo());
            reply.setBalance(account.passport.getBalanceMoneyShow() / 100.0);
            return reply;
        });
        server.on(TransType.TradeQuery_HUASHU, request -> {
            AccountLogMessage m = (AccountLogMessage) request;
            Account account = of(m.getPassport());
            List<AccountLog> matching = new ArrayList<AccountLog>();
            for (int i = account.log.size() - 1; i >= 0; i--) {
                AccountLog entry = account.log.get(i);
                if (m.getAccountTransType() == null || m.getAccountTransType() == entry.getTransType()) {
                    matching.add(entry);
                }
            }
            int count = m.getCount() == null ? matching.size() : m.getCount();
            int from = Math.min((m.getPageIndex() == null ? 0 : Math.max(m.getPageIndex() - 1, 0)) * count, matching.size());
            AccountLogMessage reply = ok(new AccountLogMessage());
            reply.setAccountLogs(matching.subList(from, Math.min(from + count, matching.size())).toArray(new AccountLog[0]));
            reply.setTotalCount((long) matching.size());
            reply.setPageIndex(m.getPageIndex());
            reply.setCount(count);
            return reply;
        });
        server.on(TransType.UpdateLoginPwd_HUASHU, request -> {
            LoginMessage m = (LoginMessage) request;
            Account account = of(m.getPassport());
            if (!account.password.equals(m.getPassword())) {
                throw new LotteryServer.Refused("1001", "原密码错误");
            }
            account.password = m.getNewpassword();
            return ok(new LoginMessage());
        });
        server.on(TransType.ConfirmRecoverByMobile_HUASHU, request -> {
            LoginMessage m = (LoginMessage) request;
            checkSms(m.getMobile(), m.getMobileCode());
            return ok(new LoginMessage());
        });
        server.on(TransType.GoPwdRetrieveByMobile_HUASHU, request -> {
            LoginMessage m = (LoginMessage) request;
            checkSms(m.getMobile(), m.getMobileCode());
            Account account = get(m.getLoginName());
            if (account == null) {
                throw new LotteryServer.Refused("1004", "该手机号未注册");
            }
            smsCodes.remove(m.getMobile());
            account.password = m.getNewpassword();
            return ok(new LoginMessage());
        });
        server.on(TransType.Authentication_HUASHU, request -> {
            MemberInfoMessage m = (MemberInfoMessage) request;
            Account account = of(m.getPassport());
            if (!empty(account.passport.getRealName())) {
                throw new LotteryServer.Refused("1021", "您已实名认证，修改请联系客服");
            }
            if (empty(m.getRealName()) || m.getCardNumber() == null
                    || !m.getCardNumber().matches("\\d{15}|\\d{17}[0-9Xx]")) {
                throw new LotteryServer.Refused("1022", "姓名或身份证号码不正确");
            }
            account.passport.setRealName(m.getRealName());
            account.passport.setIdCode(m.getCardNumber());
            MemberInfoMessage reply = ok(new MemberInfoMessage());
            reply.setPassport(account.passport);
            return reply;
        });
        server.on(TransType.BindAccount_HUASHU, request -> {
            BindAccoutMessage m = (BindAccoutMessage) request;
            Account account = of(m.getPassport());
            if (m.getBank() == null || empty(m.getAccountNo()) || m.getProvinceId() == null || empty(m.getCity())) {
                throw new LotteryServer.Refused("1045", "请填写完整的银行卡信息");
            }
            String realName = account.passport.getRealName();
            if (!empty(realName) && !realName.equals(m.getRealName())) {
                throw new LotteryServer.Refused("1044", "开户人姓名须与实名认证姓名一致");
            }
            m.setPassport(null);
            account.bank = m;
            account.passport.setBankName(m.getBank().getText());
            account.passport.setAccountNo(m.getAccountNo());
            account.passport.setBindAccountId((long) byName.size() * 1000 + random.nextInt(1000));
            BindAccoutMessage reply = ok(new BindAccoutMessage());
            reply.setPassport(account.passport);
            return reply;
        });
        server.on(TransType.UserDraw_HUASHU, request -> {
            UserDrawMessage m = (UserDrawMessage) request;
            Account account = of(m.getPassport());
            Passport p = account.passport;
            int money = m.getMoney() == null ? 0 : m.getMoney();
            synchronized (account) {
                if (empty(p.getAccountNo())) {
                    throw new LotteryServer.Refused("1041", "您还没有绑定银行卡");
                }
                if (money <= 0) {
                    throw new LotteryServer.Refused("1042", "提现金额不正确");
                }
                if (money > p.getBalanceMoneyShow()) {
                    throw new LotteryServer.Refused("1043", "提现金额超过账户余额");
                }
                // 先扣奖金，再扣本金
                book(account, AccountTransType.DRAWING, -money, "draw-" + (account.draws.size() + 1));
                m.setBetCardNo(p.getBetCardNo());
                m.setBindAccountId(p.getBindAccountId());
                m.setPlanDate(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                account.draws.add(m);
            }
            UserDrawMessage reply = ok(new UserDrawMessage());
            reply.setMoney(money);
            return reply;
        });
        server.on(TransType.ChargeIssueTicket_HUASHU, request -> {
            ChargeIssueTicketMessage m = (ChargeIssueTicketMessage) request;
            Account account = byCardNo(m.getBetCardNo());
            if (account == null) {
                throw new LotteryServer.Refused("1051", "用户不存在");
            }
            if (empty(m.getMobile()) || empty(m.getPayAcct()) || empty(m.getOrderNo()) || empty(m.getAmount())) {
                throw new LotteryServer.Refused("1052", "请填写完整的转账信息");
            }
            double amount;
            try {
                amount = Double.parseDouble(m.getAmount().trim());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (!(amount > 0)) {
                throw new LotteryServer.Refused("1053", "转账金额不正确");
            }
            if (!ticketOrderNos.add(m.getOrderNo().trim())) {
                throw new LotteryServer.Refused("1054", "该订单号已提交");
            }
            account.tickets.add(m);
            return ok(new ChargeIssueTicketMessage());
        });
        server.on(TransType.IdentityAuth, request -> {
            PrivateMessage m = (PrivateMessage) request;
            Account account = of(m.getPassport());
            if (empty(m.getPassport().getNickName())) {
                throw new LotteryServer.Refused("1025", "昵称不能为空");
            }
            account.passport.setNickName(m.getPassport().getNickName().trim());
            PrivateMessage reply = ok(new PrivateMessage());
            reply.setPassport(account.passport);
            return reply;
        });
        server.on(TransType.SETUSERPUSHINFO_HUASHU, request -> {
            Passport sent = ((LoginMessage) request).getPassport();
            Passport p = of(sent).passport;
            p.setClientUserId(sent.getClientUserId());
            p.setClientChannelId(sent.getClientChannelId());
            return ok(new LoginMessage());
        });
        server.on(TransType.SETUSERPUSHNOTIFYINFO_HUASHU, request -> {
            // the push settings screen sends only the device's push ids and the settings
            Passport sent = ((LoginMessage) request).getPassport();
            if (sent == null || empty(sent.getClientUserId()) || empty(sent.getClientChannelId())) {
                throw new LotteryServer.Refused("1035", "推送未绑定");
            }
            pushSettings.put(sent.getClientUserId() + "/" + sent.getClientChannelId(), sent);
            return ok(new LoginMessage());
        });
        server.on(TransType.NEWSIGNIN_HUASHU, request -> {
            Account account = of(((PrivateMessage) request).getPassport());
            if (!account.signDays.add(today())) {
                throw new LotteryServer.Refused("1031", "今日已签到");
            }
            book(account, AccountTransType.PRESENT, SIGN_MONEY, "sign-" + today());
            account.passport.setIsSign(true);
            SignInMessage reply = ok(new SignInMessage());
            reply.setIsSign(true);
            reply.setMoney(SIGN_MONEY);
            return reply;
        });
        server.on(TransType.QUERYDAYSIGNIN_HUASHU, request -> {
            Account account = of(((PrivateMessage) request).getPassport());
            SignInMessage reply = ok(new SignInMessage());
            reply.setIsSign(account.signDays.contains(today()));
            return reply;
        });
    }
}
