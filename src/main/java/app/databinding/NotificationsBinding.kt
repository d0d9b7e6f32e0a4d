/*
 * Holds the notifications screen's progress bar, empty-list text and list, with the
 * ConstraintLayout as root.
 */
package app.databinding

import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class NotificationsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val loading: ProgressBar,
    @JvmField val noNotifications: TextView,
    @JvmField val notifications: RecyclerView
) : ViewBinding {
    override fun getRoot() = rootView
}
