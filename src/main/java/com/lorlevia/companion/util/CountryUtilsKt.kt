/*
 * Works out a two-letter upper-case country code from the SIM country, or the network country when
 * the SIM value is null, and falls back to the first system locale; returns null if none of them
 * has at least two characters.
 */
package com.lorlevia.companion.util

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import androidx.core.os.ConfigurationCompat
import java.util.Locale

fun Context.getCountryCode(): String? {

    val tm = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    tm?.let {
        return (it.simCountryIso ?: it.networkCountryIso).normalizeCountryCode() ?: getSystemLocale(resources)
    }
    return getSystemLocale(resources)
}

@Suppress("DEPRECATION")
private fun getSystemLocale(resources: Resources): String? {
    val locale = ConfigurationCompat.getLocales(resources.configuration).let { if(it.isEmpty) null else it[0] }
    return locale?.country?.normalizeCountryCode()
}

/**
 * Keeps the first two characters and upper-cases them, for example "usa" becomes "US"; null or
 * shorter input gives null.
 */
private fun String?.normalizeCountryCode(): String? {
    if(this == null || this.length < 2) return null
    var result: String = this
    if(this.length > 2) {
        result = this.substring(0, 2)
    }

    return result.toUpperCase(Locale.getDefault())
}
