package com.oplus.games.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager

object AppInfoUtil {
    class Location(private val country: String?, private val province: String?, private val city: String?) {
        fun getCountry() = country
        fun getProvince() = province
        fun getCity() = city
    }

    /** The device's last known place, or null without the user's consent, a permission or a fix. */
    @JvmStatic
    fun getLocation(context: Context): Location? = runCatching {
        if (ExplorePrefs.getLocationCtaPermission(context) != true ||
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) return null
        val lm = context.getSystemService(LocationManager::class.java)
        val fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) ?: return null
        @Suppress("DEPRECATION")
        val address = Geocoder(context).getFromLocation(fix.latitude, fix.longitude, 1)?.firstOrNull() ?: return null
        Location(address.countryName, address.adminArea, address.locality)
    }.getOrNull()

    /** Whether the app may read the device's coarse location. */
    @JvmStatic
    fun getLocationPermission(context: Context): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
