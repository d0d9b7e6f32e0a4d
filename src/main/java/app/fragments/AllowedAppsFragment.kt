/*
 * Shows the installed apps that request internet access so the user can search them and switch
 * each on or off. When the view is created, a background coroutine gathers and sorts the apps and
 * marks those named by VpnPreferences.getRecentServers() as inactive. It then gives the list to
 * the adapter on the main thread and swaps the loading views for the list. Search edits feed the
 * adapter's filter, and onCountChanged refreshes the active count label.
 */
package app.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.adapters.AppsAdapter
import base.BaseFragment
import app.databinding.AllowedAppsBinding
import app.vpn.internal.VpnPreferences
import com.renvivel.vpn.R
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.data.models.Application
import com.mancj.materialsearchbar.MaterialSearchBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class AllowedAppsFragment : BaseFragment(), TextWatcher, AppsAdapter.SelectionCountListener {

    private val tag = "AllowedAppsFragment"

    /**
     * The cast assumes the binding came from inflateBinding below; any other binding type throws
     * ClassCastException.
     */
    private val appsBinding: AllowedAppsBinding
        get() = requireBinding() as AllowedAppsBinding

    /**
     * Built with the fragment itself passed in and exposed as a plain field through JvmField; it
     * receives data only after loading finishes.
     */
    @JvmField
    val adapter: AppsAdapter =
        AppsAdapter(this)

    override fun getScreenName() = tag

    /**
     * Looks up each required child in turn and updates id before every lookup, so when a lookup
     * returns null, id names the first missing view; for example, a layout lacking enableAll
     * leaves id at R.id.enableAll for the exception message.
     */
    override fun inflateBinding(): ViewBinding {
        val view = requireActivity().layoutInflater
            .inflate(R.layout.fragment_allowed_apps, null, false)
        var id = R.id.container
        val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container)
        if (container != null) {
            id = R.id.disableAll
            val disableAll = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.disableAll)
            if (disableAll != null) {
                id = R.id.enableAll
                val enableAll = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.enableAll)
                if (enableAll != null) {
                    id = R.id.pbLoading
                    val pbLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pbLoading)
                    if (pbLoading != null) {
                        id = R.id.rvAppsList
                        val rvAppsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvAppsList)
                        if (rvAppsList != null) {
                            id = R.id.sActiveApps
                            val sActiveApps = ViewBindings.findChildViewById<TextView>(view, R.id.sActiveApps)
                            if (sActiveApps != null) {
                                id = R.id.searchBar
                                val searchBar = ViewBindings.findChildViewById<MaterialSearchBar>(view, R.id.searchBar)
                                if (searchBar != null) {
                                    id = R.id.separator
                                    val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
                                    if (separator != null) {
                                        id = R.id.tvLoading
                                        val tvLoading = ViewBindings.findChildViewById<TextView>(view, R.id.tvLoading)
                                        if (tvLoading != null) {
                                            // The root view must be a LinearLayout, otherwise this
                                            // cast throws.
                                            return AllowedAppsBinding(view as LinearLayout, container, disableAll,
                                                enableAll, pbLoading, rvAppsList, sActiveApps, searchBar, separator,
                                                tvLoading)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getTitleRes() = R.string.allowed_apps

    override fun onViewCreated(view: View, bundle: Bundle?) {
        appsBinding.rvAppsList.setHasFixedSize(true)
        appsBinding.rvAppsList.addItemDecoration(DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        ))

        appsBinding.enableAll.setOnClickListener(ActionClickListener(this, 0))
        appsBinding.disableAll.setOnClickListener(DeselectAllClickListener(this, 0))

        appsBinding.searchBar.searchEditText
            .addTextChangedListener(this)

        // The load runs in a fresh scope on the default dispatcher that is not bound to the
        // fragment, which is why the fragment's state is checked again before results are applied.
        CoroutineScope(Dispatchers.Default).launch {
            // With no host activity, pm is null and the list stays empty.
            val pm = (hostActivity as MainActivity?)?.packageManager
            val apps = ArrayList<Application>()
            if (pm != null) {
                // Collect the installed apps, except this one, that request network access
                for (app in pm.getInstalledPackages(PackageManager.GET_PERMISSIONS))
                    // Catching OutOfMemoryError per package means a failure while reading one
                    // label or icon skips only that package, and the loop carries on.
                    try {
                        if (app.packageName == "com.renvivel.vpn")
                            continue

                        val perms = app.requestedPermissions
                            ?: continue

                        for (perm in perms) {
                            // break stops at the first INTERNET match, so a package is added at
                            // most once.
                            if (TextUtils.equals(perm, Manifest.permission.INTERNET)) {
                                apps.add(Application(
                                    pm.getApplicationLabel(app.applicationInfo).toString(),
                                    app.packageName,
                                    pm.getApplicationIcon(app.applicationInfo)
                                ))
                                break
                            }
                        }
                    } catch (e: OutOfMemoryError) {
                        Logger.instance.debug("out of bound memory exception")
                    }

                apps.sortWith(SortComparator.BY_NAME)
                // Package names in this list are marked inactive; all other apps keep the isActive
                // value set when their Application was built.
                val blocked = VpnPreferences.getRecentServers()

                if (blocked.isNotEmpty())
                    for (app in apps)
                        if (blocked.contains(app.packageName))
                            app.isActive = false
            }

            // Results are applied only if the fragment still has a host activity and is added.
            if (hostActivity != null && isAdded) {
                withContext(Dispatchers.Main) {
                    adapter.apps = apps
                    // allApps gets its own copy, so later structural changes to apps do not touch
                    // it, and its size serves as the total in the count label.
                    adapter.allApps = ArrayList(apps)
                    // Adds the number of active apps to the adapter's existing count: with 10 apps
                    // of which 3 are marked inactive, selectedCount rises by 7, and the label
                    // receives 7 and 10 if the count started at zero.
                    for (app in apps) if (app.isActive) adapter.selectedCount++

                    appsBinding.rvAppsList.adapter = adapter
                    appsBinding.pbLoading.visibility = View.GONE
                    appsBinding.tvLoading.visibility = View.GONE
                    appsBinding.container.visibility = View.VISIBLE
                    appsBinding.sActiveApps.text = getString(
                        R.string.active_apps_count,
                        adapter.selectedCount,
                        apps.size
                    )
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) = Unit

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    /**
     * Each edit passes the whole current query to the adapter's filter, so the results follow
     * every keystroke.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        adapter.filter.filter(s)
    }

    /**
     * The total comes from allApps, not from apps, so it keeps the full loaded count.
     */
    override fun onCountChanged(count: Int) {
        appsBinding.sActiveApps.text = getString(
            R.string.active_apps_count,
            count,
            adapter.allApps.size
        )
    }

    companion object {
        const val INITIAL_COUNT = 0
    }
}
