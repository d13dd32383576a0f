// Stands in for the DDPush UDP push server: remembers the client that last sent to it and pushes messages to it.
package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class PushStandIn {
    public static final int DEFAULT_PORT = 19966;
    private final DatagramSocket socket;
    private volatile SocketAddress client;

    private PushStandIn(int port) throws SocketException {
        socket = new DatagramSocket(port);
        Thread receiver = new Thread(() -> {
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(new byte[512], 512);
                try {
                    socket.receive(packet);
                    client = packet.getSocketAddress();
                } catch (IOException closed) {
                    // stop() closed the socket
                }
            }
        }, "push-stand-in");
        receiver.setDaemon(true);
        receiver.start();
    }

    public static PushStandIn start(int port) throws SocketException {
        return new PushStandIn(port);
    }

    /** Sends a DDPush custom message (version 1, app 1, command 0x20, 2-byte length, UTF-8 text) to the client; false with no client yet. */
    public boolean push(String json) throws IOException {
        SocketAddress to = client;
        if (to == null) return false;
        byte[] text = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer message = ByteBuffer.allocate(5 + text.length).put((byte) 1).put((byte) 1).put((byte) 0x20).putShort((short) text.length).put(text);
        socket.send(new DatagramPacket(message.array(), message.capacity(), to));
        return true;
    }

    public void stop() {
        socket.close();
    }
}
