/*
 * Keeps one datagram socket across calls: bind() opens it on a chosen local address, send() puts
 * out one packet, receive() waits for one reply, and close() releases it. If bind() was never
 * called, send() opens a socket on any port; receive() with no socket fails with error code 1.
 */
package com.dravaria.link.net;

import com.dravaria.link.IESException;
import com.dravaria.link.LinkLogger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * A UDP socket for the licence request: bind, send one packet, wait for the answer.
 */
public class UdpClient {
    private DatagramSocket socket;

    /** Binds to the local address and port (0: any); retries up to tries times. */
    public boolean bind(String localHost, int localPort, int tries) {
        // Zero or negative tries still makes one attempt.
        for (int i = 0; i < Math.max(tries, 1); i++) {
            try {
                // A null address makes an unbound socket, so the next line picks the local
                // address.
                socket = new DatagramSocket(null);
                // A null or empty localHost binds the wildcard address on localPort.
                socket.bind(localHost == null || localHost.isEmpty()
                        ? new InetSocketAddress(localPort) : new InetSocketAddress(localHost, localPort));
                return true;
            } catch (Exception e) {
                LinkLogger.error(e);
            }
        }
        return false;
    }

    public boolean send(byte[] data, String host, int port) {
        try {
            if (socket == null) socket = new DatagramSocket();
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
            return true;
        } catch (Exception e) {
            LinkLogger.error(e);
            return false;
        }
    }

    /** The next packet's bytes; error code 2 when none comes within timeoutMillis. */
    public byte[] receive(int timeoutMillis) throws IESException {
        try {
            byte[] buffer = new byte[65536];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            socket.setSoTimeout(timeoutMillis);
            socket.receive(packet);
            // Trims the 65536-byte buffer to the packet's length, so a 40-byte reply returns 40
            // bytes.
            return Arrays.copyOf(packet.getData(), packet.getLength());
        } catch (SocketTimeoutException e) {
            throw new IESException(2, "udp receive timeout");
        } catch (Exception e) {
            throw new IESException(1, e);
        }
    }

    public void close() {
        if (socket != null) socket.close();
        // Clearing the field lets a later send() open a fresh socket.
        socket = null;
    }
}
