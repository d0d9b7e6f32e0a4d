/*
 * Acts as a launch target that binds to VPNService and then finishes without showing content of
 * its own. Once bound, it either reports that the requested server is already connected, or
 * disconnects any running VPN and asks the service to start it for the server id from the intent.
 * Control passes from the bind in onCreate, through onServiceConnected, to finish, and onDestroy
 * releases the binding.
 */
package com.renvivel.vpn.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.widget.Toast

import com.renvivel.vpn.R
import com.renvivel.vpn.data.models.Server
import com.renvivel.vpn.services.VPNService

import vpn.VpnManager

class ShortcutToServiceActivity : Activity() {
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            this@ShortcutToServiceActivity.service = (iBinder as VPNService.LocalBinder).vpnService
            // Without the extra, the id is -1; it is then compared with the active server and
            // forwarded to the service unchanged.
            val serverId: Int = this@ShortcutToServiceActivity.getIntent().getIntExtra("selected_server_id", -1)
            if (this@ShortcutToServiceActivity.service != null && VpnManager.isRunning()) {
                val server: Server? = this@ShortcutToServiceActivity.service?.activeServer
                // For example, extra 5 with active server 5 stops here, while extra 5 with active
                // server 3 disconnects and restarts the VPN for server 5.
                if (server != null && serverId == server.id) {
                    Toast.makeText(this@ShortcutToServiceActivity, R.string.already_connected, Toast.LENGTH_SHORT).show()
                    this@ShortcutToServiceActivity.finish()
                    return
                }

                this@ShortcutToServiceActivity.service?.disconnect()
            }



            Toast.makeText(this@ShortcutToServiceActivity, R.string.connecting, Toast.LENGTH_SHORT).show()
            val mainServiceIntent: Intent =
                Intent(this@ShortcutToServiceActivity, VPNService::class.java)
            mainServiceIntent.setAction("start_vpn")
            mainServiceIntent.putExtra("selected_server_id", serverId)
            this@ShortcutToServiceActivity.startService(mainServiceIntent)
            this@ShortcutToServiceActivity.finish()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // The system calls this when the bound service's process is lost, and it drops the
            // stale reference.
            this@ShortcutToServiceActivity.service = null
        }
    }
    var service: VPNService? = null
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val serviceIntent: Intent = Intent(this, VPNService::class.java)
        serviceIntent.setAction("start_service")
        this.bindService(serviceIntent, this.serviceConnection, BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the bind in onCreate, and each finish in onServiceConnected leads here.
        this.unbindService(this.serviceConnection)
    }
}
