/*
 * Stand-in for the lottery server's football and basketball matches with their odds, and the sports bets placed on them (part of LotteryServer).
 */
package lotteryserver;

public class Matches {

    private final LotteryServer server;

    Matches(LotteryServer server) {
        this.server = server;
    }

    void register() {
    }
}
