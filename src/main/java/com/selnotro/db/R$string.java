package com.selnotro.db;

/**
 * Resource id constants only; the private constructor blocks instances.
 */
public final class R$string {
    public static final int app_name = 2131755133;
    
    private R$string() {
    }
}
