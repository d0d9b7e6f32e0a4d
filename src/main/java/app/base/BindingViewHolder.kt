/*
 * Makes a RecyclerView row from a ViewBinding: the binding's root becomes itemView, and context
 * and resources are read from that view on each access.
 */
package app.base

import android.content.Context
import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row that holds its binding. */
open class BindingViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    val context: Context
        get() = itemView.context

    val resources: Resources
        get() = itemView.resources
}
