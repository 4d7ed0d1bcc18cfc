/*
 * Callback that receives each Country reported through CountryDetectorCompat.addCountryListener2.
 */
package com.ixlalor.compat.location;

public interface CountryListener {
    void onCountryDetected(Country country);
}
