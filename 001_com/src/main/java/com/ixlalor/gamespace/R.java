package com.ixlalor.gamespace;

import androidx.annotation.Keep;

@Keep
public final class R {
    private R() { }

    @Keep
    public static final class raw {
        private raw() { }
        public static final int privacy_policy      = 0x7f110008;
        public static final int privacy_policy_note = 0x7f110009;
        public static final int user_agreement      = 0x7f11000b;
        public static final int user_agreement_note = 0x7f11000c;
    }
}
