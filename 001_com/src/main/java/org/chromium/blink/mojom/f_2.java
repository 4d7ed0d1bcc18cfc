/*
 * Encodes and decodes a 24-byte struct holding one nested org.chromium.mojo_base.mojom.a_2 value
 * at offset 8, taking the version from the incoming header.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.b0_2;
import org.chromium.mojo.bindings.l_2;

public final class f_2 extends b0_2 {

    private static final org.chromium.mojo.bindings.h_2[] c = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(24, 0)};
    private static final org.chromium.mojo.bindings.h_2 d = f_2.c[0];
    public org.chromium.mojo_base.mojom.a_2 b;


    private f_2(int version) {
        super(24, version);
    }

    public static f_2 a(org.chromium.mojo.bindings.i_2 decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.b();
        try {
            org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(f_2.c);
            f_2 result = new f_2(mainDataHeader.b);

            // The nested type's decoder reads from the parent decoder at offset 8, the offset the
            // encoder writes with flag false.
            result.b =
                    org.chromium.mojo_base.mojom.a_2.a(decoder0, 8);
            return result;
        } finally {
            decoder0.a();
        }
    }


    @Override
    protected final void a(l_2 encoder) {
        l_2 encoder0 = encoder.b(f_2.d);

        encoder0.a(b, 8, false);
    }
}
