/*
 * Stand-in for the lottery server's number-lottery and K3 betting: the issue on sale, the stake and balance checks, orders kept and money taken (part of LotteryServer).
 */
package lotteryserver;

public class NumberBets {

    private final LotteryServer server;

    NumberBets(LotteryServer server) {
        this.server = server;
    }

    void register() {
    }
}
