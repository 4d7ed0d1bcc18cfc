/*
 * Mojo struct pairing a shared memory handle with its byte length. Its 16-byte layout is an 8-byte
 * header, then the handle at offset 8 and the size at offset 12. ByteArrayConverter builds one
 * with the public constructor when writing and receives one from decode when reading.
 */
package org.chromium.mojo_base.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.InvalidHandle;
import org.chromium.mojo.system.SharedBufferHandle;

public final class SharedBuffer extends Struct {

    public SharedBufferHandle handle;

    public int size;


    private SharedBuffer(int version) {
        super(16, version);
        // Starts as the invalid handle rather than null, so a struct whose handle was never set
        // still has a handle object to encode.
        handle = InvalidHandle.INSTANCE;
    }


    public static SharedBuffer decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(STRUCT_VERSIONS);
            SharedBuffer result = new SharedBuffer(mainDataHeader.elementsOrVersion);


            // false marks the handle as non-nullable when it is read.
            result.handle = decoder.readSharedBufferHandle(8, false);


            result.size = decoder.readInt(12);
            // A negative size is rejected with DeserializationException, so a caller such as
            // ByteArrayConverter can size an array from it; a size of 0 passes.
            if (result.size < 0) {
                throw new DeserializationException("Invalid shared buffer size: " + result.size);
            }
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{
        new DataHeader(16, 0)};

    private static final DataHeader DEFAULT_VERSION = STRUCT_VERSIONS[0];


    public SharedBuffer() {
        this(0);
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoderCtx = encoder.getEncoderAtDataOffset(DEFAULT_VERSION);


        encoderCtx.encode(handle, 8, false);


        encoderCtx.encode(size, 12);
    }
}
