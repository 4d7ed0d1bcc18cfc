/*
 * Looks up the default language for a mobile country code through MccTableWrapper.
 */
package com.oplus.compat.telephony;

import com.color.inner.telephony.MccTableWrapper;

public class MccTableCompat {

    public static Object getDefaultLanguageForMcc(int mcc) {
        return MccTableWrapper.defaultLanguageForMcc(mcc);
    }
}
