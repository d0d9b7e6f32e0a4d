/*
 * Handles a tap on a server row in VpnInfoFragment. It first records the server id as the last
 * connected one, then branches on whether the server is free. A premium server opens a
 * translucent, title-less dialog with its own close and unlock listeners. A free server goes
 * straight to MainActivity.restoreOrShowHome, with the chosen server stored in a new Bundle.
 */
package app.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.renvivel.vpn.R
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.data.models.Server
import app.vpn.internal.VpnPreferences

class ServerClickHandler(private val fragment: VpnInfoFragment) {

    fun onServerClick(server: Server) {
        // This runs before the free check, so a premium server's id is saved even if the dialog is
        // closed without unlocking.
        VpnPreferences.getPreferences().edit().putInt(VpnPreferences.KEY_LAST_CONNECTED, server.id).apply()
        if (!server.isFree) {
            val previouslyConnectedServer =
                fragment
                    .arguments?.get("connected_server") as Server?
            val args = Bundle().apply { putSerializable("connected_server", server) }
            val premiumServerDialog = AlertDialog.Builder(
                fragment.requireContext(),
                android.R.style.Theme_Translucent_NoTitleBar
            ).create()
            val view: View = fragment.layoutInflater.inflate(R.layout.dialog_premium_server, null)
            val unlockServers = view.findViewById<LinearLayout>(R.id.ll_unlock_server)
            val closeDialog = view.findViewById<ImageView>(R.id.iv_close)
            premiumServerDialog.setView(view)
            closeDialog.setOnClickListener(IntroClickListener(premiumServerDialog, 1))
            // Only the unlock listener gets the new args, the previously connected server and the
            // tapped server; the close listener gets just the dialog and 1.
            unlockServers.setOnClickListener(
                AdThenDismissClickListener(
                    fragment,
                    premiumServerDialog,
                    args,
                    previouslyConnectedServer,
                    server
                )
            )
            premiumServerDialog.show()
            Log.e("TAG", "Premium Server")
        } else {
            // The flag passed below is true when nothing was connected or the ids differ. For
            // example, previous id 3 and tapped id 3 give false, while tapped id 5 gives true.
            val previouslyConnectedServer = fragment.arguments?.get("connected_server") as Server?
            val args = Bundle().apply { putSerializable("connected_server", server) }
            (fragment.hostActivity as MainActivity?)?.restoreOrShowHome(
                args,
                previouslyConnectedServer == null || previouslyConnectedServer.id != server.id
            )
            Log.e("TAG", "Free Server")
        }
    }
}
