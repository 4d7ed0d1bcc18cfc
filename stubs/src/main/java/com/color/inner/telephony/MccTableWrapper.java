/*
 * Stand-in for the device vendor's framework class com.color.inner.telephony.MccTableWrapper,
 * which only exists on the vendor's devices. It answers from the platform's MccTable: the
 * language of the MCC's locale, or null when the table has no entry for it.
 */
package com.color.inner.telephony;

import com.android.internal.telephony.MccTable;

import java.util.Locale;

public class MccTableWrapper {

    public static String defaultLanguageForMcc(int mcc) {
        String country = MccTable.countryCodeForMcc(mcc);
        if (country == null || country.isEmpty()) {
            return null;
        }
        for (Locale locale : Locale.getAvailableLocales()) {
            if (country.equalsIgnoreCase(locale.getCountry())) {
                return locale.getLanguage();
            }
        }
        return null;
    }
}
