/*
 * Maps the theme keys default, dark and light to their style resource ids.
 */
package app.sdk

import com.renvivel.vpn.R

object ThemeRegistry {

    const val DEFAULT_THEME = 0

    val THEMES: Map<String, Int> = mapOf(
       Pair("default", R.style.AppTheme),
        Pair("dark", R.style.AppThemeDark),
        Pair("light", R.style.AppThemeLight)
    )
}
