/*
 * Installs four fake packages and checks the allowed-apps screen: which apps it lists, the active
 * count, search, select all and deselect all, and how a switched-off app reaches the VPN profile.
 * screen() shows a new AllowedAppsFragment each time and waits for its container, so calling it
 * twice tests what persists between screens. Rows are read through their switches, whose text is
 * the app label.
 */
package com.renvivel.vpn

import android.Manifest
import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.fragments.AllowedAppsFragment
import com.mancj.materialsearchbar.MaterialSearchBar
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.services.VPNService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vpn.ProfileStore

@RunWith(RobolectricTestRunner::class)
class SplitTunnelTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @Before
    fun install() {
        TestHost.startApi()
        // Only packages that request INTERNET are meant to be listed, and Calc requests none.
        for ((label, permissions) in listOf("Zoom" to true, "Maps" to true, "Chat" to true, "Calc" to false)) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = "org.example." + label.lowercase()
                requestedPermissions = if (permissions) arrayOf(Manifest.permission.INTERNET) else arrayOf()
                applicationInfo = ApplicationInfo().apply {
                    packageName = this@apply.packageName
                    nonLocalizedLabel = label
                }
            })
        }
        activity = TestHost.home()
    }

    private fun screen(): AllowedAppsFragment {
        val fragment = AllowedAppsFragment()
        activity.showFragment(fragment, false)
        // The container becomes visible only once the fragment has finished loading, so rows exist
        // when the wait ends.
        TestHost.waitFor { fragment.view?.findViewById<View>(R.id.container)?.visibility == View.VISIBLE }
        return fragment
    }

    private fun names() = activity.findViewById<RecyclerView>(R.id.rvAppsList).let { list ->
        (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<SwitchCompat>(R.id.activate)).text.toString() }
    }

    private fun switch(position: Int) = activity.findViewById<RecyclerView>(R.id.rvAppsList)
        .findViewHolderForAdapterPosition(position)!!.itemView.findViewById<SwitchCompat>(R.id.activate)

    private fun count() = activity.findViewById<TextView>(R.id.sActiveApps).text.toString()

    private fun search(text: String) {
        activity.findViewById<MaterialSearchBar>(R.id.searchBar).searchEditText.setText(text)
        TestHost.waitFor { true }
    }

    @Test
    fun listsTheInternetAppsByNameWithoutThisOne() {
        screen()
        // Rows are sorted by label, and Calc, which lacks INTERNET, is absent. All three listed
        // apps start active.
        assertEquals(listOf("Chat", "Maps", "Zoom"), names())
        assertEquals("3 of 3 active", count())
    }

    @Test
    fun aToggleCountsSurvivesANewScreenAndGoesIntoTheProfile() {
        screen()
        // Switching row 1, Maps, off lowers the count to 2 of 3.
        switch(1).performClick()
        assertEquals("2 of 3 active", count())
        screen()
        // A fresh screen shows the same choices, so they are stored outside the fragment.
        assertEquals(listOf(true, false, true), (0..2).map { switch(it).isChecked })
        val service = Robolectric.buildService(VPNService::class.java).create().get()
        // Connecting the service copies the choices into the profile: recentServers then holds
        // exactly the package that was switched off.
        service.connect(com.renvivel.vpn.data.models.Server(1, "DE", 1, 30, "127.0.0.1", TestHost.startApi().port, "", "", "Frankfurt", 0, false, "tcp", true))
        TestHost.waitFor { ProfileStore.getInstance(app).current?.serverId == 1 }
        assertEquals(setOf("org.example.maps"), ProfileStore.getInstance(app).current!!.recentServers)
    }

    @Test
    fun searchFiltersByName() {
        screen()
        // Search ignores case, so ma matches Maps and nothing else.
        search("ma")
        assertEquals(listOf("Maps"), names())
    }

    @Test
    fun selectAndDeselectAllCoverEveryAppAlsoWhileSearching() {
        val fragment = screen()
        search("ma")
        // With only Maps visible, both buttons still act on all three apps, as the counts and
        // allApps show.
        activity.findViewById<View>(R.id.disableAll).performClick()
        assertEquals("0 of 3 active", count())
        activity.findViewById<View>(R.id.enableAll).performClick()
        assertEquals("3 of 3 active", count())
        assertEquals(3, fragment.adapter.allApps.count { it.isActive })
    }
}
