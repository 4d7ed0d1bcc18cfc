/*
 * Encodes and decodes the 40-byte element type of e_2's array: two Strings at 8 and 16, a long at
 * 24, and field e at 32, which is read and written with the descriptor a_2.a.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.b0_2;
import org.chromium.mojo.bindings.l_2;

public final class g_2 extends b0_2 {

    private static final org.chromium.mojo.bindings.h_2[] f = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(40, 0)};
    private static final org.chromium.mojo.bindings.h_2 g = g_2.f[0];
    public String b;
    public String c;
    public long d;


    private g_2(int version) {
        super(40, version);
    }

    public static g_2 a(org.chromium.mojo.bindings.i_2 decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.b();
        try {
            org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(g_2.f);
            g_2 result = new g_2(mainDataHeader.b);


            result.b =
                    decoder0.g(8, false);
            result.c =
                    decoder0.g(16, false);
            result.d =
                    decoder0.g(24);
            // e is declared below the decoder; flag false and a_2.a match the encoder.
            result.e =
                    decoder0.a(32, false, a_2.a);
            return result;
        } finally {
            decoder0.a();
        }
    }

    public a_2 e;

    @Override
    protected final void a(l_2 encoder) {
        l_2 encoder0 = encoder.b(g_2.g);
        // Write order and offsets mirror the reads; changing one side alone shifts what the other
        // side sees.
        encoder0.a(b, 8, false);

        encoder0.a(c, 16, false);
        encoder0.a(d, 24);

        encoder0.a(e, 32, false, a_2.a);
    }
}
