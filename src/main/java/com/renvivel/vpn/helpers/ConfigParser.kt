/*
 * Reads the profile line by line, building a VpnServer for each remote and writing options into
 * the one VpnConfig held by the instance. Call parse before getConfig; a second parse adds to the
 * same object.
 */
package com.renvivel.vpn.helpers

import vpn.VpnConfig
import vpn.VpnServer
import java.io.BufferedReader
import java.io.IOException
import java.io.Reader

/**
 * Reads an OpenVPN profile text into a VpnConfig: the remotes with their protocol and the
 * options the app uses. Unknown options are skipped.
 */
class ConfigParser {
    private val config = VpnConfig()

    @Throws(IOException::class)
    fun parse(reader: Reader) {
        val remotes = mutableListOf<VpnServer>()
        var udp = true
        // Text after # or ; is dropped before trimming, so "verb 3 # debug" reads as "verb 3", and
        // blank or comment-only lines are skipped.
        BufferedReader(reader).lineSequence()
            .map { it.substringBefore('#').substringBefore(';').trim() }
            .filter { it.isNotEmpty() }
            .forEach { line ->
                val args = line.split(Regex("\\s+"))
                when (args[0]) {
                    "remote" -> {
                        if (args.size < 2) throw IOException("remote without a host")
                        remotes += VpnServer().apply {
                            ip = args[1]
                            if (args.size > 2) port = args[2]
                            // A fourth word decides the protocol. Otherwise the remote takes the
                            // proto seen above its line, UDP if there was none, so a later "proto
                            // tcp" leaves it unchanged.
                            protocol = if (args.size > 3) args[3].startsWith("udp") else udp
                        }
                    }
                    "proto" -> udp = args.getOrNull(1)?.startsWith("udp") ?: true
                    "dev" -> config.deviceType = args.getOrNull(1)
                    "topology" -> config.topology = args.getOrNull(1)
                    "verb" -> config.verbosity = args.getOrNull(1)?.toIntOrNull() ?: config.verbosity
                    "auth-user-pass" -> config.authUserPass = true
                    "nobind" -> config.nobind = true
                    "persist-key" -> config.persistKey = true
                    "resolv-retry" -> config.resolveRetry = true
                    "remote-random" -> config.remoteRandom = true
                }
            }
        // Throws before servers is assigned, so a profile with no remote leaves the config's
        // servers as they were.
        if (remotes.isEmpty()) throw IOException("no remote in the profile")
        // A remote without its own protocol takes the last proto option of the file.
        config.servers = remotes.toTypedArray()
    }

    fun getConfig(): VpnConfig = config
}
