/*
 * Sets up the app process at startup: it supplies WorkManager's configuration with debug logging,
 * and in onCreate refuses to continue unless the primary, secondary and tertiary AppConfig values
 * are non-blank and differ, ignoring case, from the decoded strings they are compared with. Once
 * the config passes, it gives WebView a per-process data directory in secondary processes and
 * initializes AdsManager. Both of these steps sit inside a catch-all, so a failure in either does
 * not stop startup.
 */
package com.renvivel.vpn

import android.os.Build
import android.util.Log
import android.webkit.WebView
import android.widget.Toast

import androidx.work.Configuration

import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.helpers.AdsManager

import text.StringDecoder

import base.AppContextHolder

import config.AppConfig

class Application : AppContextHolder<MainActivity>(MainActivity::class.java, false, false), Configuration.Provider {

    /**
     * WorkManager reads this through Configuration.Provider when it initializes on demand, and
     * only the minimum log level differs from the defaults.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        val builder = Configuration.Builder()
        builder.setMinimumLoggingLevel(Log.DEBUG)
        return builder.build()
    }

    override fun onCreate() {
        super.onCreate()

        val isConfigFileNotSet =
            (AppConfig.configPrimary.isBlank() ||
                    AppConfig
                        .configPrimary
                        .equals(StringDecoder.decode(7706779620349851516), true) ||
                    AppConfig.configSecondary.isBlank() ||
                    AppConfig
                        .configSecondary
                        .equals(StringDecoder.decode(7706779564515276668), true) ||
                    AppConfig.configPrimary.isBlank() ||
                    AppConfig
                        .configPrimary
                        .equals(StringDecoder.decode(7706779521565603708), true) ||
                    AppConfig.configTertiary.isBlank() ||
                    AppConfig
                        .configTertiary
                        .equals(StringDecoder.decode(7706779461436061564), true))

        // The exception aborts onCreate, so nothing below runs while the config is unset.
        if (isConfigFileNotSet) {
            Toast.makeText(this, "App not configured", Toast.LENGTH_SHORT).show()
            throw RuntimeException("Config file is not set. Please follow tutorial before running app")
        }
        try {
            val processName: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = getProcessName()
                // From Android P on, processes cannot share one WebView data directory, so any
                // process whose name differs from the package name gets its own suffix. This has
                // to happen before a WebView is created in that process.
                if (packageName != processName) WebView.setDataDirectorySuffix(processName)
            }

            // Initialize ads
            AdsManager.initialize(this)
        } catch (e: Error) {
        } catch (e: Exception) {
        }
    }
}
