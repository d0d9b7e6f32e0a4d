/*
 * Removes a notification row on tap: reports its id through adapter.onDeleted, drops the item from
 * the adapter's list, then tells RecyclerView which position went away.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Deletes the row's notification and takes the row out of the list. */
class DeleteClickListener(
    private val holder: NotificationsAdapter.NotificationViewHolder,
    private val adapter: NotificationsAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        // The id is read before removeAt, because afterwards the same index names the next row.
        adapter.onDeleted(adapter.notifications[position].id)
        adapter.notifications.removeAt(position)
        adapter.notifyItemRemoved(position)
    }
}
