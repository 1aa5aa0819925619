/*
 * Stand-in for the lottery server's draw videos of the games (part of LotteryServer).
 */
package lotteryserver;

public class Videos {

    private final LotteryServer server;

    Videos(LotteryServer server) {
        this.server = server;
    }

    void register() {
    }
}
