/*
 * Mojo union that carries bytes either inline as an array or in a shared buffer, and also has a
 * boolean variant. The mTag field inherited from Union records which variant is active: setters
 * change it, and getters expect it to match. encode writes a 16-byte inline slot, and decode
 * rebuilds an object from one.
 */
package org.chromium.mojo_base.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Union;

public final class BigBufferUnion extends Union {
    /**
     * These tag values are written by encode and switched on by decode, so both sides of the
     * channel must agree on them.
     */
    public static final int BYTES = 0;
    public static final int SHARED_BUFFER = 1;
    public static final int VALUE = 2;

    // Arrays larger than this are carried in a shared buffer instead of inline.
    public static final int kMaxInlinedDataSize = 65536;

    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }
    private byte[] bytes;

    private SharedBuffer sharedBuffer;

    private boolean value;


    public void setBytes(byte[] bytes) {
        // Setting one variant does not clear another variant's field; only mTag decides which
        // field is read.
        mTag = BYTES;
        this.bytes = bytes;
    }


    public byte[] getBytes() {
        if (!$assertionsOff && mTag != BYTES) {
            throw new AssertionError();
        }
        return bytes;
    }


    public SharedBuffer getSharedBuffer() {
        if (!$assertionsOff && mTag != SHARED_BUFFER) {
            throw new AssertionError();
        }
        return sharedBuffer;
    }


    public void setSharedBuffer(SharedBuffer sharedBuffer) {
        mTag = SHARED_BUFFER;
        this.sharedBuffer = sharedBuffer;
    }

    @Override
    protected final void encode(Encoder encoder, int offset) {

        // Slot layout: a 4-byte size of 16, a 4-byte tag at offset 4, and the payload or its
        // pointer in the 8 bytes starting at offset 8.
        encoder.encode(16, offset);
        encoder.encode(mTag, offset + 4);
        switch (mTag) {
            case BYTES:
                encoder.encode(bytes, offset + 8, 0, -1);
                break;
            case SHARED_BUFFER:
                encoder.encode(sharedBuffer, offset + 8, false);
                break;
            case VALUE:
                encoder.encode(value, offset + 8, 0);
                break;
            default:
                break;
        }
    }


    public static final BigBufferUnion decode(Decoder decoder, int offset) {
        DataHeader version = decoder.readDataHeaderForUnion(offset);
        // A zero-size header marks a null union, so decode returns null rather than an empty
        // object.
        if (version.size == 0) {
            return null;
        }
        BigBufferUnion result = new BigBufferUnion();
        // The tag is carried in the header's elementsOrVersion field. An unknown tag leaves the
        // payload fields unset and mTag untouched.
        switch (version.elementsOrVersion) {
            case BYTES:
                result.bytes = decoder.readBytes(offset + 8, 0, -1);
                result.mTag = BYTES;
                break;
            case SHARED_BUFFER:
                result.sharedBuffer = SharedBuffer.decode(decoder.readPointer(offset + 8, false));

                result.mTag = SHARED_BUFFER;
                break;
            case VALUE:
                result.value = decoder.readBoolean(offset + 8, 0);
                result.mTag = VALUE;
                break;
            default:
                break;
        }
        return result;
    }
}
