/*
 * Stand-in for the lottery server's the account centre's records: bets, plan and follow details, red packets (part of LotteryServer).
 */
package lotteryserver;

public class Records {

    private final LotteryServer server;

    Records(LotteryServer server) {
        this.server = server;
    }

    void register() {
    }
}
