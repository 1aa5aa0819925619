/*
 * Stand-in for the lottery server's group buys: plans started, shares joined (part of LotteryServer).
 */
package lotteryserver;

public class GroupBuys {

    private final LotteryServer server;

    GroupBuys(LotteryServer server) {
        this.server = server;
    }

    void register() {
    }
}
