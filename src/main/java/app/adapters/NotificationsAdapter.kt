/*
 * Lists notifications with a read marker, body and receive time, and hands row taps to the caller.
 * Unread rows get their title wrapped in the new_notification string. Tapping a row sets read,
 * calls onDetails and rebinds the row so the wrapper goes away. The delete button gets a
 * DeleteClickListener built from the holder and this adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.time.DateFormatter
import com.renvivel.vpn.R
import com.renvivel.vpn.data.models.Notification
import com.renvivel.vpn.databinding.ItemNotificationBinding
import java.util.Date
import java.util.Locale

class NotificationsAdapter(
    val notifications: ArrayList<Notification>,
    val onDeleted : (id: Long) -> Unit,
    val onDetails : (notification: Notification) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    override fun getItemCount() = notifications.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NotificationViewHolder
        val notification = notifications[position]
        val title = if (notification.read) notification.title
            else viewHolder.resources.getString(R.string.new_notification, notification.title)
        viewHolder.binding.title.text = title
        viewHolder.binding.body.text = notification.body
        // Date takes receiveTime as epoch milliseconds, and the time is shown in the device's
        // default locale.
        viewHolder.binding.received.text = DateFormatter(Locale.getDefault()).format(Date(notification.receiveTime))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NotificationViewHolder(parent)

    inner class NotificationViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemNotificationBinding>(LayoutInflater.from(parent.context).inflate(
            R.layout.item_notification,
            parent,
            false
        ).let {
            ItemNotificationBinding.bind(it)
        }) {
        init {
            binding.delete.setOnClickListener(DeleteClickListener(this, this@NotificationsAdapter))
            // Opening a row marks it read, here and in the store.
            itemView.setOnClickListener {
                // NO_POSITION comes back while the row is being removed or laid out, and indexing
                // notifications with it would throw.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    notifications[position].read = true
                    onDetails(notifications[position])
                    notifyItemChanged(position)
                }
            }
        }
    }

}
