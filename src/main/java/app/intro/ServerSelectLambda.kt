/*
 * Handles a tap on a server in the server list: it saves the chosen server's id to preferences,
 * then branches on whether the server is free. A paid server opens a translucent premium dialog
 * whose close and unlock views get listeners. A free server goes straight to the home screen of
 * the host MainActivity.
 */
package app.intro

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.sdk.AppPrefs
import com.renvivel.vpn.R
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.data.models.Server
import kotlin.jvm.internal.Lambda
import text.StringDecoder

/**
 * Lambda<Unit>(1) declares an arity of 1, matching the single Server parameter of the function
 * type.
 */
class ServerSelectLambda(private val fragment: ServerListFragment) : Lambda<Unit>(1), (Server) -> Unit {
    override fun invoke(server: Server) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the id is stored before either branch runs.
        AppPrefs.getPreferences().edit().putInt(AppPrefs.KEY_SERVER_ID, server.id).apply()
        if (!server.isFree) {
            val extras = fragment.arguments
            val connectedServer = extras?.get(StringDecoder.decode(-50265961600391L)) as Server?
            val bundle = Bundle()
            bundle.putSerializable("connected_server", server)
            val builder = AlertDialog.Builder(fragment.requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
            val dialog = builder.create()
            @SuppressLint("InflateParams") val view =
                fragment.layoutInflater.inflate(R.layout.dialog_premium_server, null)
            val llUnlockServer = view.findViewById<LinearLayout>(R.id.ll_unlock_server)
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            dialog.setView(view)
            iv_close.setOnClickListener(BackOrDismissClickListener(dialog, 1))
            // The unlock listener receives the connected server, which may be null, along with the
            // bundle holding the chosen server and the dialog it can dismiss.
            llUnlockServer.setOnClickListener(AdWatchClickListener(fragment, bundle, connectedServer, server, dialog))

            dialog.show()
        } else {
            // With a connected id of 5 and a chosen id of 5, the reconnect flag is false; with a
            // chosen id of 7, it is true.
            val extras = fragment.arguments
            // Null when there are no arguments or no connected-server entry; home is then always
            // told to reconnect.
            val connectedServer = extras?.get(StringDecoder.decode(-50265961600391L)) as Server?
            val bundle = Bundle()
            // Home reads the chosen server under this key.
            bundle.putSerializable("connected_server", server)
            // Tell home to reconnect only when server is actually different.
            (fragment.hostActivity as MainActivity?)?.showHomeFragment(
                bundle,
                !(connectedServer != null && connectedServer.id == server.id)
            )
        }
    }
}
