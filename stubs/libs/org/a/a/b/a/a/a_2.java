// Stands in for the DDPush client's Message (not served; the callers' obfuscated names kept): a server packet, 5-byte header then content.
package org.a.a.b.a.a;

public class a_2 {
    public static final int SERVER_MESSAGE_MIN_LENGTH = 5;

    private final byte[] data;

    public a_2(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    /** The command byte. */
    public int HN() {
        return data[2];
    }

    public int getContentLength() {
        return ((data[3] & 0xff) << 8) | (data[4] & 0xff);
    }

    /** A packet is whole when its header is there and its content length matches. */
    boolean isComplete() {
        return data.length >= SERVER_MESSAGE_MIN_LENGTH && data.length == SERVER_MESSAGE_MIN_LENGTH + getContentLength();
    }
}
