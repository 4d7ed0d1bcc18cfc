/*
 * Connects the NfcService interface to numbered messages. NfcProxy turns each interface call into
 * a params struct and sends it under a header that carries the call's number. NfcStub reads that
 * number back, decodes the matching struct and calls the same method on a NfcService
 * implementation. MANAGER creates either side. For a call that takes a callback, a ResponseHandler
 * on the calling side decodes the reply into that callback. On the implementing side, a
 * ResponseProxy turns the implementation's callback into a reply that carries the request id taken
 * from the incoming header. The proxy, the stub case, the response proxy and the response handler
 * must all use the same number for a given method, and each struct must encode and decode its
 * fields at the same offsets.
 */
package org.chromium.device.mojom;

/**
 * Holds no instance state. Every nested type and MANAGER is static, so objects are only created
 * through the nested constructors and MANAGER's two factory methods.
 */
class NfcMojom {

    /**
     * Receiving side: passes each incoming message to the implementation returned by b(), choosing
     * the method from the number in the message header.
     */
    static final class NfcStub extends org.chromium.mojo.bindings.p_2.d_2<org.chromium.device.mojom.NfcService> {

        NfcStub(org.chromium.mojo.system.a_2 core, org.chromium.device.mojom.NfcService impl) {
            super(core, impl);
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.s_2 message) {
            try {
                org.chromium.mojo.bindings.z_2 messageWithHeader = message.a();
                org.chromium.mojo.bindings.t_2 header = messageWithHeader.d();
                // A header that fails the b(0) check is rejected before any decoding, so no
                // implementation method runs for it.
                if (!header.b(0)) {
                    return false;
                }
                // These case numbers are the ones NfcProxy writes into t_2: setClient sends 0,
                // resume sends 6 and suspend sends 7. Renumbering one side without the other
                // routes calls to the wrong method or to the default case.
                switch(header.d()) {
                    case 0:
                        {
                            SetClientParams data = SetClientParams.deserialize(messageWithHeader.e());
                            b().setClient(data.client);
                            return true;
                        }
                    case 6:
                        {
                            // The decoded struct has no fields and is discarded. The call still
                            // runs so that a malformed body throws k_2 and goes to the catch block
                            // before resume() is called.
                            ResumeParams.deserialize(messageWithHeader.e());
                            b().resume();
                            return true;
                        }
                    case 7:
                        {
                            SuspendParams.deserialize(messageWithHeader.e());
                            b().suspend();
                            return true;
                        }
                    // interface control message
                    case -2:
                        // The -2 control case is handed to q_2.a together with MANAGER instead of
                        // to the implementation.
                        return org.chromium.mojo.bindings.q_2.a(MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.k_2 e) {
                // After the message is printed, control falls through to the final return false,
                // so a decode error looks the same to the caller as an unknown number.
                System.err.println(e.toString());
            }
            return false;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.s_2 message, org.chromium.mojo.bindings.u_2 responder) {
            try {
                org.chromium.mojo.bindings.z_2 messageWithHeader = message.a();
                org.chromium.mojo.bindings.t_2 header = messageWithHeader.d();
                // Uses b(1) where the one-way overload uses b(0), so each overload only accepts
                // the message kind it can serve.
                if (!header.b(1)) {
                    return false;
                }
                switch(header.d()) {
                    // interface control message expecting a response
                    case -1:
                        // Unlike the -2 case above, the control handler here also gets a() and the
                        // responder, so it can send its own reply.
                        return org.chromium.mojo.bindings.q_2.a(a(), MANAGER, messageWithHeader, responder);
                    case 1:
                        {
                            PushParams data = PushParams.deserialize(messageWithHeader.e());
                            // header.b() is stored in the response proxy, and the proxy writes it
                            // into the reply header. This is how the reply is matched to this
                            // request.
                            b().push(data.record, data.options, new PushResponseProxy(a(), responder, header.b()));
                            return true;
                        }
                    case 2:
                        {
                            WatchParams data = WatchParams.deserialize(messageWithHeader.e());
                            // watchId has already been checked by NfcWatchMode.validate inside
                            // WatchParams.decode. A rejected value would surface here as a k_2 and
                            // return false.
                            b().watch(data.watchId, new WatchResponseProxy(a(), responder, header.b()));
                            return true;
                        }
                    case 3:
                        {
                            SetOptionsParams data = SetOptionsParams.deserialize(messageWithHeader.e());
                            b().setOptions(data.options, new SetOptionsResponseProxy(a(), responder, header.b()));
                            return true;
                        }
                    case 4:
                        {
                            CancelWatchParams data = CancelWatchParams.deserialize(messageWithHeader.e());
                            b().cancelWatch(data.watchId, new CancelWatchResponseProxy(a(), responder, header.b()));
                            return true;
                        }
                    case 5:
                        {
                            GetStateParams.deserialize(messageWithHeader.e());
                            // Number 5 decodes the field-less GetStateParams but calls
                            // watchMessages. Its reply is sent by GetStateResponseProxy as a
                            // StateResponseParams.
                            b().watchMessages(new GetStateResponseProxy(a(), responder, header.b()));
                            return true;
                        }
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.k_2 e) {
                System.err.println(e.toString());
            }
            return false;
        }
    }

    /**
     * Calling side for cancelWatch: decodes one reply and passes its payload to the callback that
     * was given to NfcProxy.cancelWatch.
     */
    static class CancelWatchResponseHandler extends org.chromium.mojo.bindings.a0_2 implements org.chromium.mojo.bindings.u_2 {

        private final org.chromium.device.mojom.NfcService.CancelWatchCallback mCallback;

        CancelWatchResponseHandler(org.chromium.device.mojom.NfcService.CancelWatchCallback callback) {
            mCallback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.s_2 message) {
            try {
                org.chromium.mojo.bindings.z_2 messageWithHeader = message.a();
                // The reply must carry number 4 with a second value of 2, which is exactly what
                // CancelWatchResponseProxy writes into t_2. Any other header is refused and the
                // callback is not called.
                if (!messageWithHeader.d().a(4, 2)) {
                    return false;
                }
                CancelWatchResponseParams response = CancelWatchResponseParams.deserialize(messageWithHeader.e());
                // payload is read at offset 8 with the true flag, the same flag
                // CancelWatchResponseParams uses when encoding.
                mCallback.onMessage(response.payload);
                return true;
            } catch (org.chromium.mojo.bindings.k_2 e) {
                // A body that fails to decode returns false silently. Unlike the stub, nothing is
                // printed and the callback is never called.
                return false;
            }
        }
    }

    static final class CancelWatchParams extends org.chromium.mojo.bindings.b0_2 {

        /**
         * One header entry of size 16 and version 0 is the only layout decode accepts. HEADER is
         * that same object and is used when encoding.
         */
        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(16, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        public int watchId;

        private CancelWatchParams(int version) {
            // The size passed to super must equal the size in HEADERS: 16 here, covering the int
            // written at offset 8.
            super(16, version);
        }

        public static CancelWatchParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public CancelWatchParams() {
            this(0);
        }

        /**
         * Returns null for a null decoder. Otherwise it reads the main header against HEADERS and
         * then each field at its fixed offset.
         */
        public static CancelWatchParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // decoder0.b() is paired with decoder0.a() in the finally block, so a() runs even when
            // reading the header or a field throws.
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                // The version comes from the decoded header, not from the constructor's default of
                // 0.
                final CancelWatchParams result = new CancelWatchParams(mainDataHeader.b);
                {
                    // watchId is read as an int at offset 8 with no range check, unlike
                    // WatchParams, which validates the same field.
                    result.watchId = decoder0.f(8);
                }
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            // Writes HEADER and then watchId at offset 8, mirroring decode. Changing one offset
            // without the other breaks round trips.
            encoder.b(HEADER).a(watchId, 8);
        }
    }

    static final class SetOptionsParams extends org.chromium.mojo.bindings.b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(16, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        public org.chromium.device.mojom.WatchOptions options;

        private SetOptionsParams(int version) {
            super(16, version);
        }

        public static SetOptionsParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public SetOptionsParams() {
            this(0);
        }

        public static SetOptionsParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                final SetOptionsParams result = new SetOptionsParams(mainDataHeader.b);
                {
                    // options is read with the false flag, and the encoder below writes it with
                    // false too; the two flags must change together.
                    result.options = org.chromium.device.mojom.WatchOptions.decode(decoder0.d(8, false));
                }
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            encoder.b(HEADER).a(options, 8, false);
        }
    }

    /**
     * Implementing side for push: the NfcService implementation calls onPush, and that sends one
     * reply back through the stored responder.
     */
    static class PushResponseProxy implements org.chromium.device.mojom.NfcService.PushCallback {

        private final org.chromium.mojo.system.a_2 core;

        private final org.chromium.mojo.bindings.u_2 router;

        private final long requestId;

        PushResponseProxy(org.chromium.mojo.system.a_2 core, org.chromium.mojo.bindings.u_2 router, long requestId) {
            this.core = core;
            this.router = router;
            this.requestId = requestId;
        }

        @Override
        public void onPush(org.chromium.device.mojom.NfcMessage message) {
            PushResponseParams _response = new PushResponseParams();
            _response.message = message;
            // Number 1 matches push's case in the stub and PushResponseHandler's a(1, 2) check.
            // requestId links this reply to the request that created the proxy.
            org.chromium.mojo.bindings.z_2 messageWithHeader = _response.a(core, new org.chromium.mojo.bindings.t_2(1, 2, requestId));
            // Each onPush call encodes and sends a new message. Nothing here stops a second call
            // from sending a second reply.
            router.a(messageWithHeader);
        }
    }

    static class SetOptionsResponseProxy implements org.chromium.device.mojom.NfcService.SetOptionsCallback {

        private final org.chromium.mojo.system.a_2 core;

        private final org.chromium.mojo.bindings.u_2 router;

        private final long requestId;

        SetOptionsResponseProxy(org.chromium.mojo.system.a_2 core, org.chromium.mojo.bindings.u_2 router, long requestId) {
            this.core = core;
            this.router = router;
            this.requestId = requestId;
        }

        @Override
        public void onSetOptions(Integer watchId, org.chromium.device.mojom.NfcMessage message) {
            SetOptionsResponseParams _response = new SetOptionsResponseParams();
            _response.watchId = watchId;
            _response.payload = message;
            // Number 3 matches setOptions in the stub and the a(3, 2) check in
            // SetOptionsResponseHandler.
            org.chromium.mojo.bindings.z_2 messageWithHeader = _response.a(core, new org.chromium.mojo.bindings.t_2(3, 2, requestId));
            router.a(messageWithHeader);
        }
    }

    /**
     * Reply struct for number 4: a single NfcMessage at offset 8 inside a 16-byte body.
     */
    static final class CancelWatchResponseParams extends org.chromium.mojo.bindings.b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(16, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        public org.chromium.device.mojom.NfcMessage payload;

        private CancelWatchResponseParams(int version) {
            super(16, version);
        }

        public static CancelWatchResponseParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public CancelWatchResponseParams() {
            this(0);
        }

        public static CancelWatchResponseParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                final CancelWatchResponseParams result = new CancelWatchResponseParams(mainDataHeader.b);
                {
                    // Read with the true flag at offset 8, matching the encoder below.
                    result.payload = org.chromium.device.mojom.NfcMessage.decode(decoder0.d(8, true));
                }
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            encoder.b(HEADER).a(payload, 8, true);
        }
    }

    static final class PushParams extends org.chromium.mojo.bindings.b0_2 {

        /**
         * Size 24 holds two fields, one at offset 8 and one at offset 16. Adding a field means
         * raising this size, the size passed to super, and the offsets in both decode and encode.
         */
        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(24, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        public org.chromium.device.mojom.NfcRecord record;

        public org.chromium.device.mojom.PushOptions options;

        private PushParams(int version) {
            super(24, version);
        }

        public static PushParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public PushParams() {
            this(0);
        }

        public static PushParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                final PushParams result = new PushParams(mainDataHeader.b);
                {
                    // record uses the false flag and options uses the true flag. The encoder
                    // passes the same flags in the same order.
                    result.record = org.chromium.device.mojom.NfcRecord.decode(decoder0.d(8, false));
                }
                {
                    result.options = org.chromium.device.mojom.PushOptions.decode(decoder0.d(16, true));
                }
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            // Both fields are written through the encoder returned for HEADER, at offsets 8 and
            // 16, matching decode.
            org.chromium.mojo.bindings.l_2 dataEncoder = encoder.b(HEADER);
            dataEncoder.a(record, 8, false);
            dataEncoder.a(options, 16, true);
        }
    }

    static final class SetOptionsResponseParams extends org.chromium.mojo.bindings.b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(24, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        /**
         * Int at offset 8, followed by the payload at offset 16, within a 24-byte body.
         */
        public int watchId;

        public org.chromium.device.mojom.NfcMessage payload;

        private SetOptionsResponseParams(int version) {
            super(24, version);
        }

        public static SetOptionsResponseParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public SetOptionsResponseParams() {
            this(0);
        }

        public static SetOptionsResponseParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                final SetOptionsResponseParams result = new SetOptionsResponseParams(mainDataHeader.b);
                {
                    // Order of reads follows the offsets: watchId at 8, then payload at 16 with
                    // the true flag.
                    result.watchId = decoder0.f(8);
                }
                {
                    result.payload = org.chromium.device.mojom.NfcMessage.decode(decoder0.d(16, true));
                }
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            org.chromium.mojo.bindings.l_2 dataEncoder = encoder.b(HEADER);
            // Same offsets and flag as decode, so a struct encoded here decodes to equal field
            // values.
            dataEncoder.a(watchId, 8);
            dataEncoder.a(payload, 16, true);
        }
    }

    static final class SetClientParams extends org.chromium.mojo.bindings.b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(16, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        /**
         * An NfcClient interface object. It is encoded and decoded with NfcClient.MANAGER rather
         * than as a plain struct.
         */
        public org.chromium.device.mojom.NfcClient client;

        private SetClientParams(int version) {
            super(16, version);
        }

        public static SetClientParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public SetClientParams() {
            this(0);
        }

        public static SetClientParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                final SetClientParams result = new SetClientParams(mainDataHeader.b);
                {
                    // Passing NfcClient.MANAGER lets the decoder build the client object for the
                    // received field at offset 8, read with the false flag.
                    result.client = decoder0.a(8, false, org.chromium.device.mojom.NfcClient.MANAGER);
                }
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            // The encoder receives the same offset, flag and MANAGER as decode.
            encoder.b(HEADER).a(client, 8, false, org.chromium.device.mojom.NfcClient.MANAGER);
        }
    }

    /**
     * Reply struct for push: one NfcMessage at offset 8 in a 16-byte body.
     */
    static final class PushResponseParams extends org.chromium.mojo.bindings.b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(16, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        public org.chromium.device.mojom.NfcMessage message;

        private PushResponseParams(int version) {
            super(16, version);
        }

        public static PushResponseParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public PushResponseParams() {
            this(0);
        }

        public static PushResponseParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                final PushResponseParams result = new PushResponseParams(mainDataHeader.b);
                {
                    // Read with the true flag, matching the encode method and PushResponseProxy,
                    // which sets only this field.
                    result.message = org.chromium.device.mojom.NfcMessage.decode(decoder0.d(8, true));
                }
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            encoder.b(HEADER).a(message, 8, true);
        }
    }

    /**
     * Calling side: each NfcService call builds its params struct, encodes it with the core from
     * l().a(), and sends it through l().b().
     */
    static final class NfcProxy extends org.chromium.mojo.bindings.p_2.a_2 implements org.chromium.device.mojom.NfcService.NfcRequests {

        NfcProxy(org.chromium.mojo.system.a_2 core, org.chromium.mojo.bindings.v_2 router) {
            super(core, router);
        }

        @Override
        public void setClient(org.chromium.device.mojom.NfcClient client) {
            SetClientParams _message = new SetClientParams();
            _message.client = client;
            // t_2 gets only the number 0 here. The message is sent with no response handler, so
            // setClient never produces a callback.
            l().b().a(_message.a(l().a(), new org.chromium.mojo.bindings.t_2(0)));
        }

        @Override
        public void suspend() {
            org.chromium.mojo.bindings.b0_2 _message = new SuspendParams();
            // suspend sends number 7, which the stub dispatches through its one-way overload.
            l().b().a(_message.a(l().a(), new org.chromium.mojo.bindings.t_2(7)));
        }

        @Override
        public void resume() {
            org.chromium.mojo.bindings.b0_2 _message = new ResumeParams();
            // resume sends number 6 and has no parameters, so only the 8-byte header struct is
            // sent.
            l().b().a(_message.a(l().a(), new org.chromium.mojo.bindings.t_2(6)));
        }

        @Override
        public void push(org.chromium.device.mojom.NfcRecord record, org.chromium.device.mojom.PushOptions options, org.chromium.device.mojom.NfcService.PushCallback callback) {
            PushParams _message = new PushParams();
            _message.record = record;
            _message.options = options;
            // Requests with callbacks use t_2(number, 1, 0L) and pass a response handler with the
            // message. The handler later checks for the same number with 2.
            l().b().a(_message.a(l().a(), new org.chromium.mojo.bindings.t_2(1, 1, 0L)), new PushResponseHandler(callback));
        }

        @Override
        public void watch(int watchId, org.chromium.device.mojom.NfcService.WatchCallback callback) {
            WatchParams _message = new WatchParams();
            _message.watchId = watchId;
            // watchId is encoded as given. Validation against NfcWatchMode happens only when the
            // receiving side decodes it.
            l().b().a(_message.a(l().a(), new org.chromium.mojo.bindings.t_2(2, 1, 0L)), new WatchResponseHandler(callback));
        }

        @Override
        public void setOptions(org.chromium.device.mojom.WatchOptions options, org.chromium.device.mojom.NfcService.SetOptionsCallback callback) {
            SetOptionsParams _message = new SetOptionsParams();
            _message.options = options;
            // number 3. SetOptionsResponseHandler later passes both watchId and payload from the
            // reply to the callback.
            l().b().a(_message.a(l().a(), new org.chromium.mojo.bindings.t_2(3, 1, 0L)), new SetOptionsResponseHandler(callback));
        }

        @Override
        public void cancelWatch(int watchId, org.chromium.device.mojom.NfcService.CancelWatchCallback callback) {
            CancelWatchParams _message = new CancelWatchParams();
            _message.watchId = watchId;
            // number 4. The reply is decoded by CancelWatchResponseHandler into a single onMessage
            // call.
            l().b().a(_message.a(l().a(), new org.chromium.mojo.bindings.t_2(4, 1, 0L)), new CancelWatchResponseHandler(callback));
        }

        @Override
        public void watchMessages(org.chromium.device.mojom.NfcService.MessageCallback callback) {
            org.chromium.mojo.bindings.b0_2 _message = new GetStateParams();
            // watchMessages sends the field-less GetStateParams as number 5.
            // GetStateResponseHandler accepts only a reply with that same number.
            l().b().a(_message.a(l().a(), new org.chromium.mojo.bindings.t_2(5, 1, 0L)), new GetStateResponseHandler(callback));
        }
    }

    /**
     * Factory and descriptor for this interface. The stub's control cases use it, and it creates
     * the proxy or stub for a given core.
     */
    public static final org.chromium.mojo.bindings.p_2.b_2<org.chromium.device.mojom.NfcService, org.chromium.device.mojom.NfcService.NfcRequests> MANAGER = new org.chromium.mojo.bindings.p_2.b_2<org.chromium.device.mojom.NfcService, org.chromium.device.mojom.NfcService.NfcRequests>() {

        @Override
        public int b() {
            // Returns the constant 0. Nothing else in this class reads it.
            return 0;
        }

        @Override
        public String a() {
            // The interface name string returned by a().
            return "device.mojom.NFC";
        }

        @Override
        public NfcProxy a(org.chromium.mojo.system.a_2 core, org.chromium.mojo.bindings.v_2 router) {
            // Creates a calling-side proxy bound to the given core and router.
            return new NfcProxy(core, router);
        }

        @Override
        public NfcStub a(org.chromium.mojo.system.a_2 core, org.chromium.device.mojom.NfcService impl) {
            // Creates a receiving-side stub that forwards decoded calls to impl.
            return new NfcStub(core, impl);
        }
    };

    static final class GetStateParams extends org.chromium.mojo.bindings.b0_2 {

        /**
         * Size 8 with no fields: the body is only the header, so decode and encode just read and
         * write it.
         */
        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(8, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        private GetStateParams(int version) {
            super(8, version);
        }

        public static GetStateParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public GetStateParams() {
            this(0);
        }

        public static GetStateParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                final GetStateParams result = new GetStateParams(mainDataHeader.b);
                // Only the version from the header is kept, because there are no fields to read.
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            // Writes the header alone. Any field added later needs a larger size here, in super,
            // and in decode.
            encoder.b(HEADER);
        }
    }

    /**
     * Implementing side for watch: sends onWatchResult's message back as the reply to the stored
     * request id.
     */
    static class WatchResponseProxy implements org.chromium.device.mojom.NfcService.WatchCallback {

        private final org.chromium.mojo.system.a_2 core;

        private final org.chromium.mojo.bindings.u_2 router;

        private final long requestId;

        WatchResponseProxy(org.chromium.mojo.system.a_2 core, org.chromium.mojo.bindings.u_2 router, long requestId) {
            this.core = core;
            this.router = router;
            this.requestId = requestId;
        }

        @Override
        public void onWatchResult(org.chromium.device.mojom.NfcMessage message) {
            WatchResponseParams _response = new WatchResponseParams();
            _response.message = message;
            // Number 2 matches the stub's watch case and the a(2, 2) check in
            // WatchResponseHandler.
            org.chromium.mojo.bindings.z_2 messageWithHeader = _response.a(core, new org.chromium.mojo.bindings.t_2(2, 2, requestId));
            router.a(messageWithHeader);
        }
    }

    /**
     * Calling side for push: decodes the reply and passes its message to the PushCallback given to
     * NfcProxy.push.
     */
    static class PushResponseHandler extends org.chromium.mojo.bindings.a0_2 implements org.chromium.mojo.bindings.u_2 {

        private final org.chromium.device.mojom.NfcService.PushCallback mCallback;

        PushResponseHandler(org.chromium.device.mojom.NfcService.PushCallback callback) {
            mCallback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.s_2 message) {
            try {
                org.chromium.mojo.bindings.z_2 messageWithHeader = message.a();
                // Only a header with number 1 and value 2 is accepted. That is the pair
                // PushResponseProxy writes.
                if (!messageWithHeader.d().a(1, 2)) {
                    return false;
                }
                PushResponseParams response = PushResponseParams.deserialize(messageWithHeader.e());
                // The callback runs inside the try block, so a k_2 thrown from it would also be
                // caught and turned into false.
                mCallback.onPush(response.message);
                return true;
            } catch (org.chromium.mojo.bindings.k_2 e) {
                return false;
            }
        }
    }

    /**
     * Reply struct for number 5: one NfcMessage at offset 8 in a 16-byte body.
     */
    static final class StateResponseParams extends org.chromium.mojo.bindings.b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(16, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        public org.chromium.device.mojom.NfcMessage payload;

        private StateResponseParams(int version) {
            super(16, version);
        }

        public static StateResponseParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public StateResponseParams() {
            this(0);
        }

        public static StateResponseParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                final StateResponseParams result = new StateResponseParams(mainDataHeader.b);
                {
                    // Read with the true flag, the same flag the encoder below uses.
                    result.payload = org.chromium.device.mojom.NfcMessage.decode(decoder0.d(8, true));
                }
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            encoder.b(HEADER).a(payload, 8, true);
        }
    }

    /**
     * Calling side for watch: passes the decoded message to the WatchCallback given to
     * NfcProxy.watch.
     */
    static class WatchResponseHandler extends org.chromium.mojo.bindings.a0_2 implements org.chromium.mojo.bindings.u_2 {

        private final org.chromium.device.mojom.NfcService.WatchCallback mCallback;

        WatchResponseHandler(org.chromium.device.mojom.NfcService.WatchCallback callback) {
            mCallback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.s_2 message) {
            try {
                org.chromium.mojo.bindings.z_2 messageWithHeader = message.a();
                // The a(2, 2) pair must match WatchResponseProxy's t_2(2, 2, requestId).
                if (!messageWithHeader.d().a(2, 2)) {
                    return false;
                }
                WatchResponseParams response = WatchResponseParams.deserialize(messageWithHeader.e());
                mCallback.onWatchResult(response.message);
                return true;
            } catch (org.chromium.mojo.bindings.k_2 e) {
                return false;
            }
        }
    }

    /**
     * Field-less request body for number 6, only an 8-byte header.
     */
    static final class ResumeParams extends org.chromium.mojo.bindings.b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(8, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        private ResumeParams(int version) {
            super(8, version);
        }

        public static ResumeParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public ResumeParams() {
            this(0);
        }

        public static ResumeParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                final ResumeParams result = new ResumeParams(mainDataHeader.b);
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            encoder.b(HEADER);
        }
    }

    /**
     * Reply struct for number 2: one NfcMessage at offset 8 in a 16-byte body.
     */
    static final class WatchResponseParams extends org.chromium.mojo.bindings.b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(16, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        public org.chromium.device.mojom.NfcMessage message;

        private WatchResponseParams(int version) {
            super(16, version);
        }

        public static WatchResponseParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public WatchResponseParams() {
            this(0);
        }

        public static WatchResponseParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                final WatchResponseParams result = new WatchResponseParams(mainDataHeader.b);
                {
                    // Read with the true flag at offset 8. WatchResponseProxy fills only this
                    // field.
                    result.message = org.chromium.device.mojom.NfcMessage.decode(decoder0.d(8, true));
                }
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            encoder.b(HEADER).a(message, 8, true);
        }
    }

    /**
     * Request body for number 2: an int at offset 8 in a 16-byte body.
     */
    static final class WatchParams extends org.chromium.mojo.bindings.b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(16, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        public int watchId;

        private WatchParams(int version) {
            super(16, version);
        }

        public static WatchParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public WatchParams() {
            this(0);
        }

        public static WatchParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                final WatchParams result = new WatchParams(mainDataHeader.b);
                {
                    result.watchId = decoder0.f(8);
                    // The value is checked right after it is read, inside the try block, so the
                    // decoder is still released by the finally block if validation throws.
                    // Encoding does not run this check.
                    org.chromium.device.mojom.NfcWatchMode.validate(result.watchId);
                }
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            encoder.b(HEADER).a(watchId, 8);
        }
    }

    /**
     * Implementing side for number 5: each onMessage call sends its payload back as a
     * StateResponseParams reply to the stored request id.
     */
    static class GetStateResponseProxy implements org.chromium.device.mojom.NfcService.MessageCallback {

        private final org.chromium.mojo.system.a_2 core;

        private final org.chromium.mojo.bindings.u_2 router;

        private final long requestId;

        GetStateResponseProxy(org.chromium.mojo.system.a_2 core, org.chromium.mojo.bindings.u_2 router, long requestId) {
            this.core = core;
            this.router = router;
            this.requestId = requestId;
        }

        @Override
        public void onMessage(org.chromium.device.mojom.NfcMessage payload) {
            StateResponseParams _response = new StateResponseParams();
            _response.payload = payload;
            // Number 5 matches both the stub's case 5 and GetStateResponseHandler's a(5, 2) check.
            org.chromium.mojo.bindings.z_2 messageWithHeader = _response.a(core, new org.chromium.mojo.bindings.t_2(5, 2, requestId));
            router.a(messageWithHeader);
        }
    }

    /**
     * Implementing side for cancelWatch: onMessage sends its payload back as the reply.
     */
    static class CancelWatchResponseProxy implements org.chromium.device.mojom.NfcService.CancelWatchCallback {

        private final org.chromium.mojo.system.a_2 core;

        private final org.chromium.mojo.bindings.u_2 router;

        private final long requestId;

        CancelWatchResponseProxy(org.chromium.mojo.system.a_2 core, org.chromium.mojo.bindings.u_2 router, long requestId) {
            this.core = core;
            this.router = router;
            this.requestId = requestId;
        }

        @Override
        public void onMessage(org.chromium.device.mojom.NfcMessage payload) {
            CancelWatchResponseParams _response = new CancelWatchResponseParams();
            _response.payload = payload;
            // Number 4 matches the stub's cancelWatch case and CancelWatchResponseHandler's a(4,
            // 2) check.
            org.chromium.mojo.bindings.z_2 messageWithHeader = _response.a(core, new org.chromium.mojo.bindings.t_2(4, 2, requestId));
            router.a(messageWithHeader);
        }
    }

    /**
     * Calling side for setOptions: unpacks both reply fields into the SetOptionsCallback.
     */
    static class SetOptionsResponseHandler extends org.chromium.mojo.bindings.a0_2 implements org.chromium.mojo.bindings.u_2 {

        private final org.chromium.device.mojom.NfcService.SetOptionsCallback mCallback;

        SetOptionsResponseHandler(org.chromium.device.mojom.NfcService.SetOptionsCallback callback) {
            mCallback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.s_2 message) {
            try {
                org.chromium.mojo.bindings.z_2 messageWithHeader = message.a();
                // Accepts only the number 3 pair written by SetOptionsResponseProxy.
                if (!messageWithHeader.d().a(3, 2)) {
                    return false;
                }
                SetOptionsResponseParams response = SetOptionsResponseParams.deserialize(messageWithHeader.e());
                // response.watchId is an int and is boxed into the callback's Integer parameter,
                // so the callback never receives null for it.
                mCallback.onSetOptions(response.watchId, response.payload);
                return true;
            } catch (org.chromium.mojo.bindings.k_2 e) {
                return false;
            }
        }
    }

    /**
     * Calling side for watchMessages: passes the decoded StateResponseParams payload to the
     * MessageCallback.
     */
    static class GetStateResponseHandler extends org.chromium.mojo.bindings.a0_2 implements org.chromium.mojo.bindings.u_2 {

        private final org.chromium.device.mojom.NfcService.MessageCallback mCallback;

        GetStateResponseHandler(org.chromium.device.mojom.NfcService.MessageCallback callback) {
            mCallback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.s_2 message) {
            try {
                org.chromium.mojo.bindings.z_2 messageWithHeader = message.a();
                // Requires number 5 with 2, the pair GetStateResponseProxy writes.
                if (!messageWithHeader.d().a(5, 2)) {
                    return false;
                }
                StateResponseParams response = StateResponseParams.deserialize(messageWithHeader.e());
                // The payload is handed over as decoded, and this method returns true only after
                // the callback returns without throwing k_2.
                mCallback.onMessage(response.payload);
                return true;
            } catch (org.chromium.mojo.bindings.k_2 e) {
                return false;
            }
        }
    }

    /**
     * Field-less request body for number 7, only an 8-byte header.
     */
    static final class SuspendParams extends org.chromium.mojo.bindings.b0_2 {

        private static final org.chromium.mojo.bindings.h_2[] HEADERS = new org.chromium.mojo.bindings.h_2[] { new org.chromium.mojo.bindings.h_2(8, 0) };

        private static final org.chromium.mojo.bindings.h_2 HEADER = HEADERS[0];

        private SuspendParams(int version) {
            super(8, version);
        }

        public static SuspendParams deserialize(org.chromium.mojo.bindings.s_2 message) {
            return decode(new org.chromium.mojo.bindings.i_2(message));
        }

        public SuspendParams() {
            this(0);
        }

        public static SuspendParams decode(org.chromium.mojo.bindings.i_2 decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.b();
            try {
                org.chromium.mojo.bindings.h_2 mainDataHeader = decoder0.a(HEADERS);
                final SuspendParams result = new SuspendParams(mainDataHeader.b);
                return result;
            } finally {
                decoder0.a();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.l_2 encoder) {
            // Writes only the header, which matches decode reading nothing after it.
            encoder.b(HEADER);
        }
    }
}
