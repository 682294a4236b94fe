/*
 * Runs one license request on its own thread and then records when it was made. The mode given to
 * the constructor picks the transport. Mode 0 tries each configured server over UDP through
 * UdpLicenseRequest, and modes 1 and 2 make a single TCP exchange through LicenseClient. Both
 * paths end in LicenseSession.handleResponse, which parses the reply. If no server address existed
 * when the task was built, run does nothing and saves no timestamp.
 */
package com.dravaria.link.protocol;

import android.text.TextUtils;

import com.dravaria.link.IESException;
import com.dravaria.link.LinkLogger;
import com.dravaria.link.LinkUtils;

import java.util.Date;

/**
 * 系统试剂校验任务。 可用来校验TCP/UDP连接。
 */
public final class LicenseCheckTask extends Thread {

    private byte mode = 0; // 0: udp; 1 or 2: tcp
    private String[] servers = LinkUtils.getServerAddresses();
    private String currentServer = ((this.servers != null && this.servers.length > 0) ? this.servers[0] : "");
    /**
     * Counts the retries spent on currentServer. It is shared across tryServer calls and reset
     * only when a different server fails.
     */
    private int retryCount = 0;

    public LicenseCheckTask(byte mode) {
        super();
        this.mode = mode;
    }

    /**
     * 尝试连接
     */
    private boolean tryServer(String server) {
        // The loop repeats only through the continue below, so one call makes at most four
        // attempts: the first try plus three timeout retries. An empty server skips the loop and
        // is only logged.
        while (!TextUtils.isEmpty(server)) {
            try {
                UdpLicenseRequest c = new UdpLicenseRequest(
                        LinkUtils.getLocalIp(), (short) 0, false);
                c.sendRequest(server, 9059, 10000);
                return true;
            } catch (IESException ex) {
                // A newly failing server starts with a fresh retry budget. For example, after
                // three retries on server A, the first failure on server B sets currentServer to B
                // and retryCount to 0.
                if (!server.equals(this.currentServer)) {
                    this.retryCount = 0;
                    this.currentServer = server;
                }
                // Retry the same server after a timeout, at most 3 times
                if (ex.getErrorCode() == 2 && this.retryCount < 3) {
                    this.retryCount++;
                    continue;
                }
                LinkLogger.error(ex);
            } catch (Exception e) {
                LinkLogger.error(e);
            }
            return false;
        }
        LinkLogger.debug("Server ip or port is invaild.Server ip is " + server
                + " server port is 9059");
        return false;
    }

    /**
     * 请求授权，然后保存本次请求授权的时间戳
     */
    @Override
    public final void run() {
        if (TextUtils.isEmpty(this.currentServer)) {
            return;
        }

        if (this.mode == 0) { // udp

            // Try each server until one succeeds.
            String[] arrayServers = LinkUtils.getServerAddresses();
            if (arrayServers != null && arrayServers.length != 0) {
                for (String server : arrayServers) {
                    server = server.trim();
                    if (this.tryServer(server)) {
                        break;
                    }
                }
            }
        } else if (this.mode == 2 || this.mode == 1) { // tcp
            LicenseClient client = null;
            try {
                client = new LicenseClient();
                client.sendLicenseRequest();
            } catch (Exception e) {
                LinkLogger.error(e);
            } finally {
                if (client != null) {
                    try {
                        client.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        // The time is saved whether or not the request succeeded, and also for modes other than 0,
        // 1 and 2.
        LinkUtils
                .saveLastRequestTime(new Date().getTime());
        return;
    }
}
