/*
 * Holds one immutable audio or video packet: its type, codec string, flag bits, timestamp and a
 * private copy of its payload. Flag bits are tested individually, so they combine freely.
 */
package com.oplus.chromium.tblplayer.pump.upstream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MediaPacket {

    public static final int PACKET_TYPE_AUDIO = 1;

    public static final int PACKET_TYPE_VIDEO = 2;

    /**
     * Starting value for custom packet types; getPacketTypeString and isKeyFrame treat any such
     * type as unknown.
     */
    public static final int PACKET_TYPE_CUSTOM_BASE = 10000;

    public static final int PACKET_TYPE_UNKNOWN = -1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PacketType {}

    public static final String PACKET_CODEC_HEVC = "video/hevc";

    public static final String PACKET_CODEC_ALAW = "audio/g711-alaw";

    public static final String PACKET_CODEC_UNKNOWN = "x-unknown";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PacketCodec {}

    public static final int PACKET_FLAG_NONE = 0;

    public static final int PACKET_FLAG_KEY_FRAME = 1 << 0;

    public static final int PACKET_FLAG_END_OF_STREAM = 1 << 2;

    /**
     * Sign bit of the int, so a flags value that includes it is negative.
     */
    public static final int PACKET_FLAG_DECODE_ONLY = 1 << 31;

    public static final int PACKET_FLAG_ENCRYPTED = 1 << 30;

    public static final int PACKET_FLAG_LAST_SAMPLE = 1 << 29;


    @Retention(RetentionPolicy.SOURCE)
    public @interface PacketFlags {}

    @PacketType
    private final int type;

    @PacketCodec
    private final String codec;

    @PacketFlags
    private final int flags;

    private final int size;

    private final long timestamp;

    private final byte[] data;

    /**
     * Copies the first size bytes of packetData. packetData must hold at least size bytes or
     * arraycopy throws IndexOutOfBoundsException, and a negative size throws
     * NegativeArraySizeException.
     */
    public MediaPacket(@PacketType int type, @PacketCodec String codec, @PacketFlags int flags,
            long timestamp, int size, byte[] packetData) {
        this.type = type;
        this.codec = codec;
        this.flags = flags;
        this.size = size;
        this.timestamp = timestamp;
        this.data = new byte[size];
        // Copying keeps the packet independent of a buffer the caller may reuse afterwards.
        System.arraycopy(packetData, 0, this.data, 0, size);
    }

    @Override
    public String toString() {
        return "MediaPacket{"
                + "type=" + getPacketTypeString()
                + ", codec=" + codec
                + ", flags=" + flags
                + ", size=" + size
                + ", timestamp=" + timestamp
                + ", data=" + data.length + "}";
    }

    public String getCodec() {
        return codec;
    }

    /**
     * Returns the internal array itself, so changes made by a caller alter the packet.
     */
    public byte[] getData() {
        return data;
    }

    public int getFlags() {
        return flags;
    }

    public String getPacketTypeString() {
        // Literal 1 and 2 match PACKET_TYPE_AUDIO and PACKET_TYPE_VIDEO; unknown and custom types
        // print "?".
        switch (type) {
            case 1:
                return "audio";
            case 2:
                return "video";
            default:
                return "?";
        }
    }

    public int getSize() {
        return size;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public boolean isEos() {
        // Bit test: a packet flagged EOS together with any other flag is still treated as
        // EOS.
        return (flags & PACKET_FLAG_END_OF_STREAM) != 0;
    }

    public boolean isKeyFrame() {
        switch (type) {
            case PACKET_TYPE_AUDIO: {
                // Every audio packet counts as a key frame
                return true;
            }
            case PACKET_TYPE_VIDEO: {
                // Bit test: for example, KEY_FRAME|ENCRYPTED (0x40000001) is still reported
                // as a key frame.
                return (flags & PACKET_FLAG_KEY_FRAME) != 0;
            }
        }
        // Unknown and custom packet types are never key frames.
        return false;
    }

}
