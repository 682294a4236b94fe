package com.selnotro.atwork.infrastructure.support;

/**
 * The wallet's limits on red envelopes.
 */
public class AppConfig {

    public static final WalletConfig walletConfig = new WalletConfig();

    public static class WalletConfig {
        /** The most red envelopes one gift may be split into. */
        private int maxGiveCount = 100;

        /** The most one gift may hold, in yuan. */
        private double maxGiveAmount = 200;

        public int getMaxGiveCount() {
            return maxGiveCount;
        }

        public double getMaxGiveAmount() {
            return maxGiveAmount;
        }
    }
}
