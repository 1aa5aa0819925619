/*
 * Stand-in for the lottery server's recharge (part of LotteryServer): UserPay_HUASHU books a payment
 * order for a bet card (money in yuan, as the app sends it) and answers the trade number that the
 * payment service (Umpay quick pay) is handed; the recharge page (page()) offers amounts with links
 * that the app hands to the Alipay and WeChat apps. The payment services are billing services that
 * can't be reached from here, so every order stays unpaid: nothing in the server marks one paid. Only a
 * test does, by confirm(orderId), standing for the payment service's notice that the money came in;
 * that credits the account (IMPREST) and writes the money log, and the app sees it on its next
 * user-info query.
 */
package lotteryserver;

import com.ixnobex.kunleencaipiao.model.message.PayRequestMessage;
import com.ixnobex.kunleencaipiao.model.message.TransMessage;
import com.ixnobex.kunleencaipiao.model.vo.AccountTransType;
import com.ixnobex.kunleencaipiao.model.vo.TransType;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Payments {

    /** A payment order: who is credited, how much (fen), through which provider, and whether it was paid. */
    public static class Order {
        public final String id;
        public final String betCardNo;
        public final String providerId;
        public final int fen;
        private boolean paid;

        Order(String id, String betCardNo, String providerId, int fen) {
            this.id = id;
            this.betCardNo = betCardNo;
            this.providerId = providerId;
            this.fen = fen;
        }

        public synchronized boolean isPaid() {
            return paid;
        }
    }

    private final LotteryServer server;
    /** Every order booked, oldest first. */
    public final List<Order> orders = new CopyOnWriteArrayList<Order>();
    private long nextOrderNo = 1;

    Payments(LotteryServer server) {
        this.server = server;
    }

    /** The order of a trade number, or null. */
    public Order find(String orderId) {
        for (Order order : orders) {
            if (order.id.equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** Amounts the recharge page offers, in yuan. */
    private static final int[] PAGE_AMOUNTS = {10, 50, 100, 500};

    /**
     * The recharge page of the user a bet card names, in plain HTML: the card and its balance, and for
     * each amount an Alipay link (handed to the Alipay app) and a WeChat link (handed to WeChat); null
     * when no user has the card. The payment apps can't be had here, so nothing is paid from it.
     */
    String page(String betCardNo) throws UnsupportedEncodingException {
        Accounts.Account account = server.accounts.byCardNo(betCardNo);
        if (account == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>充值</title></head><body>");
        html.append("<p>彩票卡号：").append(betCardNo).append("</p><p>余额：")
                .append(String.format("%.2f", account.passport.getBalanceMoney() / 100.0)).append("元</p><ul>");
        for (int yuan : PAGE_AMOUNTS) {
            String order = "uid=" + betCardNo + "&fee=" + yuan * 100;
            html.append("<li>").append(yuan).append("元 <a href=\"alipays://platformapi/startapp?qrcode=")
                    .append(URLEncoder.encode("http://" + server.address() + "/pay/alipay?" + order, "UTF-8"))
                    .append("\">支付宝</a> <a href=\"weixin://wap/pay?").append(order.replace("&", "&amp;"))
                    .append("\">微信</a></li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /** Books an unpaid order for a bet card. UserPay_HUASHU books through here. */
    public Order book(String betCardNo, String providerId, int fen) {
        Order order;
        synchronized (this) {
            order = new Order(String.format("P%010d", nextOrderNo++), betCardNo, providerId, fen);
        }
        orders.add(order);
        return order;
    }

    /** The payment service reports the order paid: the money goes to the card's account, once. */
    public void confirm(String orderId) throws LotteryServer.Refused {
        Order order = find(orderId);
        if (order == null) {
            throw new LotteryServer.Refused("1082", "订单不存在");
        }
        Accounts.Account account = server.accounts.byCardNo(order.betCardNo);
        synchronized (order) {
            if (order.paid) {
                throw new LotteryServer.Refused("1083", "订单已支付");
            }
            server.accounts.book(account, AccountTransType.IMPREST, order.fen, order.id);
            order.paid = true;
        }
    }

    /** Yuan with at most two decimals, in fen; -1 when it is no amount. */
    private static int fen(String yuan) {
        try {
            BigDecimal fen = new BigDecimal(yuan.trim()).movePointRight(2);
            return fen.stripTrailingZeros().scale() > 0 ? -1 : fen.intValueExact();
        } catch (NumberFormatException | ArithmeticException | NullPointerException e) {
            return -1;
        }
    }

    void register() {
        server.on(TransType.UserPay_HUASHU, request -> {
            PayRequestMessage m = (PayRequestMessage) request;
            Accounts.Account payer = server.accounts.of(m.getPassport());
            String card = m.getToBetCardNo() == null ? payer.passport.getBetCardNo() : m.getToBetCardNo();
            if (server.accounts.byCardNo(card) == null) {
                throw new LotteryServer.Refused("1051", "用户不存在");
            }
            int fen = fen(m.getMoney());
            if (fen <= 0) {
                throw new LotteryServer.Refused("1081", "充值金额不正确");
            }
            Order order = book(card, m.getProviderId(), fen);
            PayRequestMessage reply = new PayRequestMessage();
            reply.setCode(TransMessage.SuccessCode);
            reply.setUnionTradeNo(order.id);
            reply.setOutTradeNo(order.id);
            reply.setMoney(m.getMoney());
            reply.setProviderId(m.getProviderId());
            reply.setToBetCardNo(card);
            reply.setBetCardNo(payer.passport.getBetCardNo());
            return reply;
        });
    }
}
