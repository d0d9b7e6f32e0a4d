package app.vpn.internal

import com.renvivel.vpn.R

/**
 * Only DEFAULT_INDEX is exposed. The first access also runs the init block.
 */
object ThemeOptions {

    const val DEFAULT_INDEX = 0

    init {
        // Theme name to style map; the result is not kept
        linkedMapOf(
            "default" to R.style.Theme_VPN_Default,
            "dark" to R.style.Theme_VPN_Dark,
            "light" to R.style.Theme_VPN_Light,
        )
    }
}
