/*
 * Hands the tapped row's server to the adapter's onServerSelected.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tap on a server row hands its server on. */
class ServerClickListener(
    private val holder: ServersAdapter.ServerViewHolder,
    private val adapter: ServersAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        // NO_POSITION means the row is not bound to an item, as during a removal, and the tap is
        // then ignored.
        if (position != RecyclerView.NO_POSITION) adapter.onServerSelected(adapter.servers[position])
    }
}
