/*
 * Shows the stored notifications from the app database and lets the user delete them or open their
 * details. Loading runs on the IO dispatcher in the fragment's lifecycle scope, then the main
 * thread hides the spinner and shows either the list or an empty message. Adapter callbacks launch
 * their own IO coroutines: deleting removes the row and cancels the system notification with the
 * same id, and opening details marks the entry read.
 */
package app.fragments

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.adapters.NotificationsAdapter
import androidx.core.app.NotificationManagerCompat
import base.BaseFragment
import app.databinding.NotificationsBinding
import app.server.dao.NotificationDao
import com.renvivel.vpn.R
import com.renvivel.vpn.data.db.AppDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationsFragment: BaseFragment() {
    private val tag = "NotificationsFragment"

    private val viewBinding: NotificationsBinding
        get() = requireBinding() as NotificationsBinding

    /**
     * Lazy, so requireContext is called on first use, once the fragment is attached, rather than
     * at construction.
     */
    private val dao: NotificationDao by lazy {
        AppDB.getInstance(requireContext()).notificationDao()
    }

    override fun getScreenName() = tag

    /**
     * id tracks the view being sought so the exception names the first missing one, and the root
     * must be a ConstraintLayout or the cast throws.
     */
    override fun inflateBinding(): ViewBinding {
        val view = requireActivity().layoutInflater
            .inflate(R.layout.fragment_notifications, null, false)
        var id = R.id.loading
        val loading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading)
        if (loading != null) {
            id = R.id.no_notifications
            val noNotifications = ViewBindings.findChildViewById<TextView>(view, R.id.no_notifications)
            if (noNotifications != null) {
                id = R.id.notifications
                val notifications = ViewBindings.findChildViewById<RecyclerView>(view, R.id.notifications)
                if (notifications != null) {
                    return NotificationsBinding(view as ConstraintLayout, loading, noNotifications, notifications)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getTitleRes() = R.string.notifications

    override fun onViewCreated(view: View, bundle: Bundle?) {
        updateNotifications()
    }

    /**
     * Public and also called from onViewCreated, so each call starts a new load; lifecycleScope
     * cancels it when the fragment's lifecycle is destroyed.
     */
    fun updateNotifications() = lifecycleScope.launch(Dispatchers.IO) {
        val list = dao.loadAll()
        withContext(Dispatchers.Main) {
            viewBinding.loading.visibility = View.GONE
            // A null result and an empty one both show the empty-state text instead of the list.
            if (list == null || list.isEmpty()) {
                viewBinding.notifications.visibility = View.GONE
                viewBinding.noNotifications.visibility = View.VISIBLE
            } else {
                viewBinding.notifications.adapter = NotificationsAdapter(ArrayList(list),
                    onDeleted = { id ->
                        // Removes the entry and its system notification
                        lifecycleScope.launch(Dispatchers.IO) {
                            // The system notification is cancelled under the id converted to Int,
                            // so it must have been posted with that same number.
                            dao.cancel(id)
                            NotificationManagerCompat.from(requireContext())
                                .cancel(id.toInt())
                        }
                    },
                    onDetails = { note -> lifecycleScope.launch(Dispatchers.IO) {
                        dao.markAsRead(note)
                    } }
                )
                viewBinding.notifications.visibility = View.VISIBLE
                viewBinding.noNotifications.visibility = View.GONE
            }
        }
        dao.loadAll()
    }
}
