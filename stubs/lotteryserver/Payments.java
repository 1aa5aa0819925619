/*
 * Stand-in for the lottery server's recharge: the payment orders the app books and, once paid, the money credited (part of LotteryServer).
 */
package lotteryserver;

public class Payments {

    private final LotteryServer server;

    Payments(LotteryServer server) {
        this.server = server;
    }

    void register() {
    }
}
