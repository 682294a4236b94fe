/*
 * Answers connectivity questions from the system's active network and finds this device's own IP
 * address by walking its network interfaces. It also checks that IPv4 address against configured
 * ranges. The range checks hold dotted addresses as unsigned 32-bit values in a long and use -1
 * for text that is not an address, a convention shared by isIpInRanges, isIpInRange and ipToLong.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtil {

    /**
     * Null when the connectivity service is missing or no network is active; each public check
     * reads null as false.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return null == manager ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return null != info && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return null != info && info.isAvailable();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return null != info && info.isConnected() && ConnectivityManager.TYPE_WIFI == info.getType();
    }

    /**
     * The first non-loopback address of this device, IPv4 only when useIPv4; "" when none.
     */
    public static String getLocalIpAddress(boolean useIPv4) {
        try {
            // Interfaces and addresses are taken in the order the system lists them, so with
            // several candidates the first one wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Whether this device's IPv4 address falls in one of the ranges: "a.b.c.d", "start-end" or
     * "a.b.c.d/prefix". No ranges, or no address, is false.
     */
    public static boolean isIpInRanges(Context context, List<String> ranges) {
        if (CollectionUtil.isEmpty(ranges)) {
            return false;
        }
        // With no IPv4 address the empty string comes back, ipToLong turns it into -1, and nothing
        // matches.
        long ip = ipToLong(getLocalIpAddress(true));
        if (ip < 0) {
            return false;
        }
        for (String range : ranges) {
            if (isIpInRange(ip, range)) {
                return true;
            }
        }
        return false;
    }

    static boolean isIpInRange(long ip, String range) {
        if (null == range) {
            return false;
        }
        range = range.trim();
        if (range.contains("/")) {
            String[] parts = range.split("/");
            long base = ipToLong(parts[0]);
            int prefix = Integer.parseInt(parts[1].trim());
            long mask = 0 == prefix ? 0 : (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
            return base >= 0 && (ip & mask) == (base & mask);
        }
        if (range.contains("-")) {
            String[] parts = range.split("-");
            long start = ipToLong(parts[0]);
            long end = ipToLong(parts[1]);
            return start >= 0 && end >= 0 && ip >= start && ip <= end;
        }
        // A single address must match exactly; an unparseable entry gives -1, which ip never
        // equals because it was checked to be non-negative.
        return ip == ipToLong(range);
    }

    static long ipToLong(String ip) {
        if (null == ip) {
            return -1;
        }
        String[] parts = ip.trim().split("\\.");
        // Text such as "1.2.3" or an empty string splits into fewer than four parts and is
        // rejected.
        if (4 != parts.length) {
            return -1;
        }
        long result = 0;
        try {
            for (String part : parts) {
                int value = Integer.parseInt(part);
                if (value < 0 || value > 255) {
                    return -1;
                }
                result = (result << 8) | value;
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        return result;
    }
}
