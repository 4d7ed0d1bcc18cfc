/*
 * Mojo struct holding two 64-bit integers. Its 24-byte layout is an 8-byte header followed by
 * first at offset 8 and second at offset 16. decode and encode use the same offsets, so they must
 * change together.
 */
package org.chromium.mojo_base.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class Int64Pair extends Struct {


    public long first;

    public long second;


    /**
     * Private, so in this class instances are created only by decode.
     */
    private Int64Pair(int version) {
        super(24, version);
    }


    public static Int64Pair decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // Depth is raised before reading and lowered in finally, so it is restored even when
        // header validation throws.
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(STRUCT_VERSIONS);
            Int64Pair result = new Int64Pair(mainDataHeader.elementsOrVersion);


            result.first = decoder.readLong(8);


            result.second = decoder.readLong(16);
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[]{
        new DataHeader(24, 0)};

    private static final DataHeader DEFAULT_VERSION = STRUCT_VERSIONS[0];

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoderCtx = encoder.getEncoderAtDataOffset(DEFAULT_VERSION);


        encoderCtx.encode(first, 8);


        encoderCtx.encode(second, 16);
    }
}
