/*
 * Carries the calls of one Mojo interface as messages in both directions. The proxy n_2 copies
 * each call's arguments into a parameter struct (c_2, b_2, h_2, i_2, j_2 or d_3) and sends it
 * under a header whose first value is the ordinal. The stub o_2 switches on that ordinal, decodes
 * the same struct and calls the implementation. Ordinals 0 to 3 go out with no reply receiver,
 * while 4 and 5 register l_2 or f_2, which decode k_2 or e_2 into the caller's callback; on the
 * serving side m_2 and g_2 encode those replies tagged with the request id. Each struct's encoder
 * and decoder must agree on every offset.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.a0_2;
import org.chromium.mojo.bindings.b0_2;
import org.chromium.mojo.bindings.p_2;
import org.chromium.mojo.bindings.q_2;
import org.chromium.mojo.bindings.r_2;
import org.chromium.mojo.bindings.s_2;
import org.chromium.mojo.bindings.t_2;
import org.chromium.mojo.bindings.u_2;
import org.chromium.mojo.bindings.v_2;
import org.chromium.mojo.bindings.z_2;

/**
 * Every type the interface needs is a nested class here, so inside this class the names e_2, f_2
 * and g_2 resolve to the nested classes, not to the package-level classes of the same names.
 */
class d_2  {

    // Interface manager for "blink.mojom.Blob": creates proxies and stubs.
    public static final p_2.b_2<org.chromium.blink.mojom.a_2, org.chromium.blink.mojom.a_2.b_2> a = new p_2.b_2<org.chromium.blink.mojom.a_2, org.chromium.blink.mojom.a_2.b_2>() {
        // Creates the proxy n_2 over core and messageReceiver; callers use it to send the
        // interface's calls.
        @Override
        public n_2 a(org.chromium.mojo.system.a_2 core, v_2 messageReceiver) {
            return new n_2(core, messageReceiver);
        }

        // Creates the stub o_2, which decodes incoming messages and invokes impl.
        @Override
        public o_2 a(org.chromium.mojo.system.a_2 core, org.chromium.blink.mojom.a_2 impl) {
            return new o_2(core, impl);
        }

        @Override
        public String a() {
            return "blink.mojom.Blob";
        }

        @Override
        public int b() {
            return 0;
        }
    };

    /**
     * Parameters of ordinal 0: a 16-byte struct whose only field b, at offset 8, holds the r_2 the
     * proxy was given.
     */
    static final class c_2 extends b0_2 {

        /**
         * The single header entry pairs 16, the size also passed to super, with 0; the decoder is
         * handed this array when it reads the incoming header.
         */
        private static final org.chromium.mojo.bindings.h_2[] c = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(16, 0)};
        private static final org.chromium.mojo.bindings.h_2 d = c_2.c[0];

        public r_2<org.chromium.blink.mojom.a_2> b;


        /**
         * Private, so a version other than 0 can only come from decoding; the public constructor
         * fixes 0.
         */
        private c_2(int version) {
            super(16, version);
        }

        public c_2() {
            this(0);
        }

        /**
         * Wraps the raw reader in a decoder and defers to the overload below.
         */
        public static c_2 a(s_2 reader) {
            return a(new org.chromium.mojo.bindings.i_2(reader));
        }

        public static c_2 a(org.chromium.mojo.bindings.i_2 decoder0) {
            // A null decoder yields null rather than a struct.
            if (decoder0 == null) {
                return null;
            }
            // The b() call here is paired with a() in the finally block, so the closing call runs
            // even if a read throws.
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(c_2.c);
                // The struct takes the version read from the incoming header, not 0.
                c_2 result = new c_2(mainDataHeader.b);

                // Offset 8 and flag false match the write in the encode method below; change both
                // together.
                result.b =
                        decoder0.b(8, false);
                return result;
            } finally {
                decoder0.a();
            }
        }


        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            // The sub-encoder returned for entry d writes the field at the same offset the decoder
            // reads.
            org.chromium.mojo.bindings.l_2 encoder0 = encoder.b(c_2.d);

            encoder0.a(b, 8, false);
        }
    }

    /**
     * Parameters of ordinal 1, laid out exactly like c_2 but with an r_2<Object> field.
     */
    static final class b_2 extends b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] c = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(16, 0)};
        private static final org.chromium.mojo.bindings.h_2 d = b_2.c[0];

        public r_2<Object> b;


        private b_2(int version) {
            super(16, version);
        }

        public b_2() {
            this(0);
        }

        public static b_2 a(s_2 reader) {
            return a(new org.chromium.mojo.bindings.i_2(reader));
        }

        public static b_2 a(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(b_2.c);
                b_2 result = new b_2(mainDataHeader.b);

                result.b =
                        decoder0.b(8, false);
                return result;
            } finally {
                decoder0.a();
            }
        }


        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            org.chromium.mojo.bindings.l_2 encoder0 = encoder.b(b_2.d);

            encoder0.a(b, 8, false);
        }
    }

    /**
     * Parameters of ordinal 2: b at offset 8 and c at offset 12, within 24 bytes.
     */
    static final class h_2 extends b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] d = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(24, 0)};
        private static final org.chromium.mojo.bindings.h_2 e = h_2.d[0];

        public org.chromium.blink.mojom.b_2 c;


        private h_2(int version) {
            super(24, version);
        }

        public h_2() {
            this(0);
        }

        public static h_2 a(s_2 reader) {
            return a(new org.chromium.mojo.bindings.i_2(reader));
        }

        public static h_2 a(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(h_2.d);
                h_2 result = new h_2(mainDataHeader.b);

                // b is read with flag false, and c with flag true plus the descriptor
                // org.chromium.blink.mojom.b_2.b; the encoder passes the same arguments.
                result.b =
                        decoder0.e(8, false);
                result.c =
                        decoder0.a(12, true, org.chromium.blink.mojom.b_2.b);
                return result;
            } finally {
                decoder0.a();
            }
        }

        /**
         * Initialised at construction, so a freshly built h_2 holds org.chromium.mojo.system.f_2.q
         * until the proxy or the decoder assigns b.
         */
        public org.chromium.mojo.system.c_2 b = org.chromium.mojo.system.f_2.q;

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            org.chromium.mojo.bindings.l_2 encoder0 = encoder.b(h_2.e);

            encoder0.a(b, 8, false);

            encoder0.a(c, 12, true, org.chromium.blink.mojom.b_2.b);
        }
    }

    /**
     * Parameters of ordinal 3 in 40 bytes: longs b and c at 8 and 16, then d at 24 and e at 28;
     * the proxy stores start in b and end in c.
     */
    static final class i_2 extends b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] f = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(40, 0)};
        private static final org.chromium.mojo.bindings.h_2 g = i_2.f[0];

        public long b;
        public long c;
        public org.chromium.mojo.system.c_2 d = org.chromium.mojo.system.f_2.q;


        private i_2(int version) {
            super(40, version);
        }

        public i_2() {
            this(0);
        }

        public static i_2 a(s_2 reader) {
            return a(new org.chromium.mojo.bindings.i_2(reader));
        }

        public static i_2 a(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(i_2.f);
                i_2 result = new i_2(mainDataHeader.b);

                result.b =
                        decoder0.g(8);
                result.c =
                        decoder0.g(16);
                // d and e mirror h_2's b and c, shifted by 16 bytes to follow the two longs.
                result.d =
                        decoder0.e(24, false);
                result.e =
                        decoder0.a(28, true, org.chromium.blink.mojom.b_2.b);
                return result;
            } finally {
                decoder0.a();
            }
        }

        /**
         * Declared after the decoder that assigns it; field order in Java has no effect on this.
         */
        public org.chromium.blink.mojom.b_2 e;

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            org.chromium.mojo.bindings.l_2 encoder0 = encoder.b(i_2.g);
            // Writes go in the same order and at the same offsets as the reads above; moving a
            // field on only one side makes the two sides disagree.
            encoder0.a(b, 8);

            encoder0.a(c, 16);

            encoder0.a(d, 24, false);

            encoder0.a(e, 28, true, org.chromium.blink.mojom.b_2.b);
        }
    }

    // Request parameters of ordinal 4 (no fields).
    static final class j_2 extends b0_2 {

        /**
         * Size 8 leaves no field slots, since the fields of the other structs here start at offset
         * 8.
         */
        private static final org.chromium.mojo.bindings.h_2[] b = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(8, 0)};
        private static final org.chromium.mojo.bindings.h_2 c = j_2.b[0];


        private j_2(int version) {
            super(8, version);
        }

        public j_2() {
            this(0);
        }

        public static j_2 a(s_2 reader) {
            return a(new org.chromium.mojo.bindings.i_2(reader));
        }

        public static j_2 a(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(j_2.b);
                j_2 result = new j_2(mainDataHeader.b);
                return result;
            } finally {
                decoder0.a();
            }
        }


        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            // Only the h_2 entry is written; with no fields there is nothing else to encode.
            encoder.b(j_2.c);
        }
    }

    // Request parameters of ordinal 5 (no fields).
    static final class d_3 extends b0_2 {

        /**
         * Same empty layout as j_2, used for ordinal 5.
         */
        private static final org.chromium.mojo.bindings.h_2[] b = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(8, 0)};
        private static final org.chromium.mojo.bindings.h_2 c = d_3.b[0];


        private d_3(int version) {
            super(8, version);
        }

        public d_3() {
            this(0);
        }

        public static d_3 a(s_2 reader) {
            return a(new org.chromium.mojo.bindings.i_2(reader));
        }

        public static d_3 a(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(d_3.b);
                d_3 result = new d_3(mainDataHeader.b);
                return result;
            } finally {
                decoder0.a();
            }
        }


        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            encoder.b(d_3.c);
        }
    }

    // Response parameters of ordinal 4.
    static final class k_2 extends b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] c = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(24, 0)};
        private static final org.chromium.mojo.bindings.h_2 d = k_2.c[0];

        /**
         * A nested value read by org.chromium.mojo_base.mojom.a_2's own decoder, starting at
         * offset 8.
         */
        public org.chromium.mojo_base.mojom.a_2 b;


        private k_2(int version) {
            super(24, version);
        }

        public k_2() {
            this(0);
        }

        public static k_2 a(s_2 reader) {
            return a(new org.chromium.mojo.bindings.i_2(reader));
        }

        public static k_2 a(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(k_2.c);
                k_2 result = new k_2(mainDataHeader.b);

                result.b =
                        org.chromium.mojo_base.mojom.a_2.a(decoder0, 8);
                return result;
            } finally {
                decoder0.a();
            }
        }


        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            org.chromium.mojo.bindings.l_2 encoder0 = encoder.b(k_2.d);

            // Written with flag true at offset 8, where the static decoder reads.
            encoder0.a(b, 8, true);
        }
    }

    // Client-side proxy: serializes calls into messages.
    static final class n_2 extends p_2.a_2
            implements org.chromium.blink.mojom.a_2.b_2 {


        /**
         * Hands core and messageReceiver to p_2.a_2; the l() used by each call below comes from
         * that base class.
         */
        n_2(org.chromium.mojo.system.a_2 core, v_2 messageReceiver) {
            super(core, messageReceiver);
        }


        /**
         * Ordinal 0: the callback travels as data inside c_2, and the message is sent without a
         * reply receiver, so nothing here waits for an answer.
         */
        @Override
        public void a(r_2<org.chromium.blink.mojom.a_2> callback) {
            c_2 message = new c_2();
            message.b = callback;
            l().b().a(message.a(this.l().a(),
                    new t_2(0)));
        }

        /**
         * Ordinal 1, built the same way with b_2.
         */
        @Override
        public void b(r_2<Object> callback) {
            b_2 message = new b_2();
            message.b = callback;
            l().b().a(message.a(this.l().a(),
                    new t_2(1)));
        }

        /**
         * Ordinal 2: handle and blob fill h_2.b and h_2.c.
         */
        @Override
        public void a(org.chromium.mojo.system.c_2 handle, org.chromium.blink.mojom.b_2 blob) {
            h_2 message = new h_2();
            message.b = handle;
            message.c = blob;
            l().b().a(message.a(this.l().a(),
                    new t_2(2)));
        }

        /**
         * Ordinal 3: for example, start 10 and end 20 arrive in the stub as data.b = 10 and data.c
         * = 20, and are passed to the implementation in that order.
         */
        @Override
        public void a(long start, long end, org.chromium.mojo.system.c_2 handle, org.chromium.blink.mojom.b_2 blob) {
            i_2 message = new i_2();
            message.b = start;
            message.c = end;
            message.d = handle;
            message.e = blob;
            l().b().a(message.a(this.l().a(),
                    new t_2(3)));
        }

        /**
         * Ordinal 4 sends the empty j_2 under t_2(4, 1, 0) and passes l_2 wrapping the callback as
         * a second argument; the 1 is the value the stub's reply path tests with header.b(1).
         */
        @Override
        public void a(org.chromium.blink.mojom.a_2.c_2 callback) {
            j_2 message = new j_2();


            l().b().a(message.a(this.l().a(),
                            new t_2(4, 1, 0)),
                    new l_2(callback));
        }

        /**
         * Ordinal 5 works the same way, with d_3 and the nested f_2.
         */
        @Override
        public void a(org.chromium.blink.mojom.a_2.a_3 callback) {
            d_3 message = new d_3();


            l().b().a(message.a(this.l().a(),
                            new t_2(5, 1, 0)),
                    new f_2(callback));
        }
    }

    // Service-side stub: dispatches incoming messages to the implementation.
    static final class o_2 extends p_2.d_2<org.chromium.blink.mojom.a_2> {

        /**
         * Passes core and impl to p_2.d_2; the decoded calls below are invoked on b(), which comes
         * from that base class.
         */
        o_2(org.chromium.mojo.system.a_2 core, org.chromium.blink.mojom.a_2 impl) {
            super(core, impl);
        }



        /**
         * Handles messages that carry no responder; header.b(0) must hold, otherwise false is
         * returned without decoding anything.
         */
        @Override
        public boolean a(s_2 messageWithHeader) {
            try {
                z_2 message = messageWithHeader.a();

                t_2 header = message.d();
                if (!header.b(0)) {
                    return false;
                }
                // Ordinals 0 to 3 decode their struct and call the implementation, and -2 is
                // handed to q_2 with the manager d_2.a; any other ordinal, including 4 and 5,
                // returns false on this path.
                switch(header.d()) {
                    case -2:
                        return q_2.a(d_2.a, message);
                    case 0:
                        {
                            c_2 data =
                                    c_2.a(message.e());

                            ((org.chromium.blink.mojom.a_2) b()).a(data.b);
                            return true;
                        }
                    case 1:
                        {
                            b_2 data =
                                    b_2.a(message.e());

                            ((org.chromium.blink.mojom.a_2) b()).b(data.b);
                            return true;
                        }
                    case 2:
                        {
                            h_2 data =
                                    h_2.a(message.e());

                            // The decoded fields go to the two-argument a, in struct order.
                            b().a(data.b, data.c);
                            return true;
                        }
                    case 3:
                        {
                            i_2 data =
                                    i_2.a(message.e());

                            b().a(data.b, data.c, data.d, data.e);
                            return true;
                        }
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.k_2 e) {
                System.err.println(e.toString());
                return false;
            }
        }


        /**
         * Handles messages that carry a responder; header.b(1) must hold, matching the 1 in the
         * proxy's t_2(4, 1, 0) and t_2(5, 1, 0).
         */
        @Override
        public boolean a(s_2 messageWithHeader,
                u_2 responder) {
            try {
                z_2 message = messageWithHeader.a();

                t_2 header = message.d();
                if (!header.b(1)) {
                    return false;
                }
                switch(header.d()) {
                    // Ordinal -1 goes to q_2 together with this.a(), the manager and the
                    // responder.
                    case -1:
                        return q_2.a(this.a(),
                                d_2.a, message, responder);
                    case 4:
                        {
                            // The empty struct is decoded and the result discarded, since it has
                            // no fields to pass on.
                            j_2.a(message.e());

                            // The implementation answers through m_2, which keeps a(), the
                            // responder and header.b(); header.b() becomes the third t_2 argument
                            // of the reply.
                            b().a(
                                    new m_2(a(), responder,
                                            header.b()));
                            return true;
                        }
                    case 5:
                        {
                            d_3.a(message.e());

                            b().a(
                                    new g_2(a(), responder,
                                            header.b()));
                            return true;
                        }
                    // Any other ordinal, including 0 to 3, is rejected on this path.
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.k_2 e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    // Delivers the response of ordinal 4 to the caller's callback.
    static class l_2 extends a0_2
            implements u_2 {
        /**
         * The callback given to the proxy's ordinal-4 call; each handled reply invokes it at most
         * once.
         */
        private final org.chromium.blink.mojom.a_2.c_2 q;

        l_2(org.chromium.blink.mojom.a_2.c_2 callback) {
            this.q = callback;
        }

        /**
         * Accepts only a header that passes a(4, 2), the pair m_2 writes through t_2(4, 2, ...);
         * it then decodes k_2 and gives its b to the callback.
         */
        @Override
        public boolean a(s_2 messageWithHeader) {
            try {
                z_2 message = messageWithHeader.a();

                if (!message.d().a(4, 2)) {
                    return false;
                }
                k_2 data =
                        k_2.a(message.e());

                q.a(data.b);
                return true;
            } catch (org.chromium.mojo.bindings.k_2 e) {
                return false;
            }
        }
    }

    // Sends the response of ordinal 4 back through the responder.
    static class m_2 implements org.chromium.blink.mojom.a_2.c_2 {
        private final u_2 b;
        private final long c;
        private final org.chromium.mojo.system.a_2 a;

        /**
         * Holds what the reply needs: core to encode with, the responder to send through, and the
         * request id to echo.
         */
        m_2(org.chromium.mojo.system.a_2 core, u_2 responder,
                long requestId) {
            this.a = core;
            this.b = responder;
            this.c = requestId;
        }

        /**
         * Each call builds a k_2 around token, encodes it under t_2(4, 2, c) and sends it through
         * the responder, so calling twice sends two replies.
         */
        @Override
        public void a(org.chromium.mojo_base.mojom.a_2 token) {
            k_2 _message = new k_2();
            _message.b = token;
            z_2 message = _message.a(
                    this.a,
                    new t_2(4,
                            2, this.c));
            this.b.a(message);
        }
    }

    // Delivers the response of ordinal 5 to the caller's callback.
    static class f_2 extends a0_2
            implements u_2 {
        private final org.chromium.blink.mojom.a_2.a_3 q;

        f_2(org.chromium.blink.mojom.a_2.a_3 callback) {
            this.q = callback;
        }

        /**
         * Same as l_2 but for ordinal 5: the header must pass a(5, 2), and the nested e_2 below
         * supplies the String passed to the callback.
         */
        @Override
        public boolean a(s_2 messageWithHeader) {
            try {
                z_2 message = messageWithHeader.a();

                if (!message.d().a(5, 2)) {
                    return false;
                }
                e_2 data =
                        e_2.a(message.e());

                q.a(data.b);
                return true;
            } catch (org.chromium.mojo.bindings.k_2 e) {
                return false;
            }
        }
    }

    // Sends the response of ordinal 5 back through the responder.
    static class g_2 implements org.chromium.blink.mojom.a_2.a_3 {
        private final u_2 b;
        private final long c;
        private final org.chromium.mojo.system.a_2 a;

        /**
         * Mirrors m_2, for ordinal 5.
         */
        g_2(org.chromium.mojo.system.a_2 core, u_2 responder,
                long requestId) {
            this.a = core;
            this.b = responder;
            this.c = requestId;
        }

        /**
         * value goes into e_2.b and is sent under t_2(5, 2, c), the pair that f_2 checks on the
         * calling side.
         */
        @Override
        public void a(String value) {
            e_2 _message = new e_2();
            _message.b = value;
            z_2 message = _message.a(
                    this.a,
                    new t_2(5,
                            2, this.c));
            this.b.a(message);
        }
    }

    // Response parameters of ordinal 5.
    static final class e_2 extends b0_2 {

        /**
         * 16 bytes, with a single String slot at offset 8.
         */
        private static final org.chromium.mojo.bindings.h_2[] c = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(16, 0)};
        private static final org.chromium.mojo.bindings.h_2 d = e_2.c[0];

        public String b;


        private e_2(int version) {
            super(16, version);
        }

        public e_2() {
            this(0);
        }

        public static e_2 a(s_2 reader) {
            return a(new org.chromium.mojo.bindings.i_2(reader));
        }

        public static e_2 a(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(e_2.c);
                e_2 result = new e_2(mainDataHeader.b);

                // Flag false here, as in the encoder below.
                result.b =
                        decoder0.g(8, false);
                return result;
            } finally {
                decoder0.a();
            }
        }


        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            org.chromium.mojo.bindings.l_2 encoder0 = encoder.b(e_2.d);

            encoder0.a(b, 8, false);
        }
    }
}
