// Stands in for the DDPush UDP client base (not served; the callers' obfuscated names kept): heartbeats, receives and acknowledges push packets.
package org.a.a.b.a.a;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Sends a heartbeat every interval while rF() says the network is up, acknowledges each push packet with its
 * command and hands it to a(message); rG() is called once a heartbeat or a message has been handled.
 */
public abstract class b_2 implements Runnable {
    private static final int VERSION = 1;
    private static final int CMD_HEARTBEAT = 0;
    private static final int CLIENT_MESSAGE_MIN_LENGTH = 21;

    private final byte[] uuid;
    private final int appId;
    private final String serverAddr;
    private final int serverPort;
    private volatile int heartbeatSeconds = 50;
    private volatile long sentPackets;
    private volatile long receivedPackets;
    private volatile boolean stopped = true;
    private DatagramSocket socket;
    private Thread worker;

    public b_2(byte[] uuid, int appId, String serverAddr, int serverPort) {
        if (uuid == null || uuid.length != 16) {
            throw new IllegalArgumentException("uuid must be 16 bytes");
        }
        this.uuid = uuid;
        this.appId = appId;
        this.serverAddr = serverAddr;
        this.serverPort = serverPort;
    }

    /** Whether the network is up; heartbeats are sent only then. */
    public abstract boolean rF();

    /** Called once a heartbeat or a message has been handled. */
    public abstract void rG();

    /** A push message from the server. */
    public abstract void a(a_2 message);

    /** The heartbeat interval in seconds. */
    public void gZ(int seconds) {
        heartbeatSeconds = seconds;
    }

    public long HS() {
        return sentPackets;
    }

    public long HT() {
        return receivedPackets;
    }

    public synchronized void start() throws Exception {
        if (!stopped) {
            return;
        }
        socket = new DatagramSocket();
        socket.connect(new InetSocketAddress(serverAddr, serverPort));
        socket.setSoTimeout(1000);
        stopped = false;
        worker = new Thread(this, "udp-push-client");
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized void stop() throws Exception {
        stopped = true;
        if (socket != null) {
            socket.close();
        }
        if (worker != null && worker != Thread.currentThread()) {
            worker.join(2000);
        }
    }

    private void send(int cmd) throws Exception {
        byte[] packet = new byte[CLIENT_MESSAGE_MIN_LENGTH];
        ByteBuffer.wrap(packet).put((byte) VERSION).put((byte) appId).put((byte) cmd).put(uuid).putShort((short) 0);
        socket.send(new DatagramPacket(packet, packet.length));
        sentPackets++;
    }

    @Override
    public void run() {
        long lastHeartbeat = 0;
        byte[] buffer = new byte[2048];
        while (!stopped) {
            try {
                if (System.currentTimeMillis() - lastHeartbeat >= heartbeatSeconds * 1000L && rF()) {
                    send(CMD_HEARTBEAT);
                    lastHeartbeat = System.currentTimeMillis();
                    rG();
                }
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                a_2 message = new a_2(Arrays.copyOf(packet.getData(), packet.getLength()));
                if (!message.isComplete()) {
                    continue;
                }
                receivedPackets++;
                if (message.HN() != CMD_HEARTBEAT) {
                    send(message.HN());
                    a(message);
                }
                rG();
            } catch (SocketTimeoutException e) {
                // Nothing arrived within a second: go round to the heartbeat check.
            } catch (Exception e) {
                if (!stopped) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }
    }
}
