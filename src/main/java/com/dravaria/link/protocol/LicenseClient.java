/*
 * Carries the TCP license exchange over a LicenseSession. The constructor opens the session,
 * sendLicenseRequest sends one request and passes the reply to LicenseSession.handleResponse, and
 * close releases the session. Failures inside the exchange are logged rather than thrown.
 */
package com.dravaria.link.protocol;

import com.dravaria.link.IESException;
import com.dravaria.link.LinkLogger;
import com.dravaria.link.LinkUtils;

import java.io.IOException;

final class LicenseClient {

    private LicenseSession session;

    LicenseClient() throws IOException {
        try {
            this.session = new LicenseSession();
            
        } catch (IESException e) {
            // An IESException while opening is only logged, and session stays null.
            LinkLogger.error(e);
        }
    }

    final synchronized void close() {
        if (this.session != null) {
            try {
                this.session.close();
            } catch (IOException ex) {
                // ignored
            } finally {
                // Clearing the field makes a second close a no-op.
                this.session = null;
            }
        }
    }

    final void sendLicenseRequest() throws IESException, IOException {
        String clientIpAddress = LinkUtils.getLocalIp();
        String xmlContent = LicenseSession.buildLicenseXml();
        try {
            // Packet type 2 makes serialize append the CR LF NUL tail that LicenseSession.receive
            // treats as an end marker.
            LicensePacket requestPacket = LicenseSession.createRequest(
                    (short) 24577, clientIpAddress, (short) 0,
                    (byte) 2, false, xmlContent);
            LinkLogger.info(requestPacket.toString());
            byte[] requestBytes = requestPacket.serialize();
            this.session.send(requestBytes);
            LinkLogger.info("sendData Lic request tcpconn success.");
            byte[] responseBytes = this.session.receive();
            LicenseSession.handleResponse(responseBytes);
        } catch (Exception e) {
            LinkLogger.error(e);
        }
    }
}
