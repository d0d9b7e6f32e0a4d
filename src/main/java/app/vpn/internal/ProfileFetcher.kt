/*
 * Builds a VPN configuration for a chosen server, saves it and reports the outcome through a
 * callback. When the server does not use a file, the config is assembled in place with fixed
 * options, and its certificate paths join decoded prefixes with asset names from AppConfig.
 * Otherwise the profile text is fetched through ApiClient and read by ConfigParser. Both paths
 * then stamp the server's name, id, country code and the stored recent servers onto the config,
 * save it with ProfileStore and call onComplete. Any exception on the remote path is logged and
 * sent to onError, and the function returns before anything is saved.
 */
package app.vpn.internal

import android.content.Context
import config.AppConfig
import com.renvivel.vpn.data.models.Server
import com.renvivel.vpn.helpers.ConfigParser
import logging.Logger
import network.ApiClient
import text.StringDecoder
import vpn.ProfileStore
import vpn.VpnConfig
import vpn.VpnServer
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

/**
 * ProfileFetcher - Downloads and parses VPN profiles.
 */
internal object ProfileFetcher {
    
    /**
     * getProfile calls at most one of these per run: onComplete after the profile is saved, or
     * onError with a decoded message when the remote path fails.
     */
    interface ProfileCallback {
        fun onComplete()
        fun onError(error: String?)
    }
    
    suspend fun getProfile(context: Context, server: Server, callback: ProfileCallback) {
        // Each branch assigns this val once, and both remote failure paths return early, so the
        // shared tail below only runs once it holds a value.
        val config: VpnConfig
        
        if (!server.useFile) {
            // Build the profile locally from the bundled certificate assets
            config = VpnConfig().apply {
                Logger.instance.debug(StringDecoder.decode(7706725310488393596L))
                
                // Called before the assignments below, so they are the last writes to these
                // fields.
                reset()
                
                enableDns = true
                remoteRandom = true
                deviceName = StringDecoder.decode(7706725207409178492L)
                deviceType = StringDecoder.decode(7706725164459505532L)
                topology = StringDecoder.decode(7706725112919897980L)
                verbosity = 0
                StringDecoder.decode(7706725082855126908L)
                resolveRetry = true
                nobind = true
                persistKey = true
                proxyHost = null
                proxyPassword = null
                
                // The list order sets the indices used below: 0 for the CA path, 1 for cert, 2 for
                // key, 3 for DH.
                val protectedAssets = listOf(
                    AppConfig.caFile, AppConfig.certFile,
                    AppConfig.keyFile, AppConfig.dhFile
                )
                caPath = StringDecoder.decode(7706725074265192316L) + protectedAssets[0]
                certPath = StringDecoder.decode(7706725027020552060L) + protectedAssets[1]
                keyPath = StringDecoder.decode(7706724979775911804L) + protectedAssets[2]
                dhPath = StringDecoder.decode(7706724932531271548L) + protectedAssets[3]
                
                val vpnServer = VpnServer()
                vpnServer.ip = server.ip
                vpnServer.port = server.port.toString()
                // The protocol string becomes a Boolean that is true only when it matches the
                // decoded name, ignoring case.
                vpnServer.protocol = server.protocol.equals(StringDecoder.decode(7706724885286631292L), ignoreCase = true)
                // The built config always has exactly one remote entry, taken from this server.
                servers = arrayOf(vpnServer)
            }
        } else {
            // Fetch from remote API
            try {
                val response = ApiClient.create(context).fetchProfile(server.id)
                // Covers body extraction and parsing, so a null body, which makes the !! throw, is
                // reported the same way as a parse failure.
                try {
                    val configContent = response.body()!!
                    
                    val parser = ConfigParser()
                    // The downloaded text is turned into UTF-8 bytes and read back as a character
                    // stream, which is the form the parser takes.
                    parser.parse(InputStreamReader(ByteArrayInputStream(configContent.toByteArray(Charsets.UTF_8))))
                    config = parser.getConfig()
                } catch (e: Exception) {
                    Logger.instance.error(e)
                    callback.onError(StringDecoder.decode(7706725830179436412L))
                    return
                }
            } catch (e: Exception) {
                Logger.instance.error(e)
                callback.onError(StringDecoder.decode(7706725830179436412L))
                return
            }
            StringDecoder.decode(7706725735690155900L)
        }
        
        // These fields are set on both paths, so they override any values a parsed remote profile
        // carried.
        config.name = server.profileName
        config.serverId = server.id
        config.countryCode = server.countryCode
        server.city
        config.recentServers = VpnPreferences.getRecentServers()
        
        // The config is saved before onComplete, so the callback can read the stored profile.
        ProfileStore.getInstance(context).save(config)
        callback.onComplete()
    }
}
