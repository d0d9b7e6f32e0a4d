/*
 * Maps a country code to its flag drawable id and to its display name.
 */
package app.utils

import android.content.Context
import java.util.Locale

/** Country names and the flag drawables, named flag_<country code>. */
object CountryFlags {
    /**
     * Lowercasing with Locale.ROOT lets "DE" find flag_de under any device locale; getIdentifier
     * returns 0 when no such drawable exists.
     */
    @JvmStatic
    fun getFlagResId(context: Context, countryCode: String): Int =
        context.resources.getIdentifier("flag_" + countryCode.lowercase(Locale.ROOT), "drawable", context.packageName)

    /** The country's name in the given language, or in English when there is none. */
    @JvmStatic
    fun getCountryName(language: String?, countryCode: String): String =
        Locale("", countryCode).getDisplayCountry(Locale(language ?: "en"))
}
