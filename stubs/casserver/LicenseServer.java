package casserver;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in (part G) for the link SDK's licence server, which can't be had: a UDP server on a
 * loopback address that keeps each licence request it gets and always refuses it, answering a licence
 * packet (66-byte header, then XML) that carries an error message and no licence.
 */
public class LicenseServer {
    public static final int IDENTITY = 1434571256;
    public static final String REFUSAL = "<response><result>1</result><errorMsgZh>授权被拒绝</errorMsgZh></response>";

    public final List<byte[]> requests = new ArrayList<>();
    private final DatagramSocket socket;
    private final Thread thread;

    public LicenseServer(String host, int port) throws Exception {
        socket = new DatagramSocket(new InetSocketAddress(host, port));
        thread = new Thread(this::serve, "license-server");
        thread.setDaemon(true);
        thread.start();
    }

    static byte[] refusal() {
        byte[] content = REFUSAL.getBytes(StandardCharsets.UTF_8);
        ByteBuffer packet = ByteBuffer.allocate(66 + content.length);
        packet.putInt(IDENTITY);
        packet.putShort((short) 66);
        packet.put(new byte[16]);
        packet.put((byte) 1).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 1).put((byte) 1);
        packet.put(new byte[16]);
        packet.putShort((short) 0);
        packet.put(new byte[16]);
        packet.putShort((short) 1);
        packet.putChar((char) content.length);
        packet.put(content);
        return packet.array();
    }

    private void serve() {
        byte[] buffer = new byte[65536];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                synchronized (requests) {
                    requests.add(Arrays.copyOf(request.getData(), request.getLength()));
                }
                byte[] answer = refusal();
                socket.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
            } catch (Exception e) {
                return;
            }
        }
    }

    public void stop() {
        socket.close();
    }
}
