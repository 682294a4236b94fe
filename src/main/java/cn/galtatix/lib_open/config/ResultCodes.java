package cn.galtatix.lib_open.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The result codes the host gets for a person's network ID card state ("0" not opened, "1"
 * opened, "2" frozen).
 */
public final class ResultCodes {

    public static final Map<String, String> netCardStateCodes = new HashMap<>();

    static {
        netCardStateCodes.put("0", "NETCARD_NOT_OPENED");
        netCardStateCodes.put("1", "NETCARD_OPENED");
        netCardStateCodes.put("2", "NETCARD_FROZEN");
    }

    private ResultCodes() {
    }
}
