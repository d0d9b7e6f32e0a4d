/*
 * Holds the API base address and two further settings, each read once from a same-named system
 * property when the object first loads, plus fixed names of the certificate files.
 */
package config

/**
 * The program's settings. The start refuses to run while any of them is blank or still its
 * placeholder. Each can be set with a system property of the same name.
 */
object AppConfig {
    /** Base URL of the app's API server. */
    @JvmField
    var configPrimary: String = System.getProperty("configPrimary", "http://127.0.0.1:8089/")

    /** Further settings that the start requires to be set. */
    @JvmField
    var configSecondary: String = System.getProperty("configSecondary", "support@renvivel.com")

    @JvmField
    var configTertiary: String = System.getProperty("configTertiary", "com.renvivel.vpn")

    /** The certificate files of profiles built in the app. */
    const val caFile = "ca.crt"
    /**
     * Bare file names with no directory part.
     */
    const val certFile = "client.crt"
    const val keyFile = "client.key"
    const val dhFile = "dh.pem"
}
