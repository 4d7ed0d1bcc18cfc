/*
 * Encodes and decodes a 64-byte record: a nested org.chromium.mojo_base.mojom.a_2 value at offset
 * 8, an array of package-level g_2 records reached from offset 24, three longs at 32, 40 and 48,
 * and a nested value at 56. Each array element is decoded by g_2's own decoder, so the element
 * layout is owned by g_2.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.b0_2;
import org.chromium.mojo.bindings.l_2;

public final class e_2 extends b0_2 {

    private static final org.chromium.mojo.bindings.h_2[] h = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(64, 0)};
    private static final org.chromium.mojo.bindings.h_2 i = e_2.h[0];
    public org.chromium.mojo_base.mojom.a_2 b;
    public g_2[] c;
    public long d;
    public long e;
    public long f;


    private e_2(int version) {
        super(64, version);
    }

    public static e_2 a(org.chromium.mojo.bindings.i_2 decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.b();
        try {
            org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(e_2.h);
            e_2 result = new e_2(mainDataHeader.b);


            result.b =
                    org.chromium.mojo_base.mojom.a_2.a(decoder0, 8);
            {
                org.chromium.mojo.bindings.i_2 decoder1 = decoder0.d(24, false);

                // arrayHeader.b is the element count; the header is read with -1, the same value
                // the encoder passes when writing the array.
                org.chromium.mojo.bindings.h_2 arrayHeader = decoder1.b(-1);
                result.c = new g_2[arrayHeader.b];
                for (int i1 = 0; i1 < arrayHeader.b; ++i1) {
                    // Elements sit in 8-byte slots starting at 8 within the array, so element 0 is
                    // at 8 and element 2 at 24.
                    org.chromium.mojo.bindings.i_2 decoder2 = decoder1.d(8 + 8 * i1, false);

                    result.c[i1] = g_2.a(decoder2);

                }
            }
            result.d =
                    decoder0.g(32);
            result.e =
                    decoder0.g(40);
            result.f =
                    decoder0.g(48);
            result.g =
                    org.chromium.mojo_base.mojom.c_2.a(decoder0.d(56, true));
            return result;
        } finally {
            decoder0.a();
        }
    }

    public org.chromium.mojo_base.mojom.c_2 g;

    public e_2() {
        this(0);
    }

    @Override
    protected final void a(l_2 encoder) {
        l_2 encoder0 = encoder.b(e_2.i);

        encoder0.a(b, 8, false);
        // A null c takes a separate write at offset 24 instead of the array path; the decoder
        // passes false for that offset.
        if (c == null) {
            encoder0.b(24, false);
        } else {
            l_2 encoder1 = encoder0.a(c.length, 24, -1);
            for (int i0 = 0; i0 < c.length; ++i0) {

                encoder1.a(c[i0], 8 + 8 * i0, false);

            }
        }
        encoder0.a(d, 32);
        encoder0.a(e, 40);
        encoder0.a(f, 48);
        // g is written with flag true, matching decoder0.d(56, true) on the read side.
        encoder0.a(g, 56, true);
    }
}
