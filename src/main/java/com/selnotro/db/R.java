package com.selnotro.db;

public final class R {
    private R() {
    }

    /**
     * Resource id constants only; the private constructor blocks instances.
     */
    public static final class string {
        public static final int app_name = 2131755133;

        private string() {
        }
    }
}
