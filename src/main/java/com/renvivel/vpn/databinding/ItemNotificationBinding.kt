/*
 * Binds one notification row: three text views for the title, body and received time, plus a
 * delete view of any type, all found under the row's root.
 */
package com.renvivel.vpn.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.renvivel.vpn.R

class ItemNotificationBinding(
    private val rootView: View,
    @JvmField val title: TextView,
    @JvmField val body: TextView,
    @JvmField val received: TextView,
    @JvmField val delete: View
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * If any of the four ids is missing, bind throws a NullPointerException.
         */
        @JvmStatic
        fun bind(view: View) = ItemNotificationBinding(
            view,
            ViewBindings.findChildViewById(view, R.id.title)!!,
            ViewBindings.findChildViewById(view, R.id.body)!!,
            ViewBindings.findChildViewById(view, R.id.received)!!,
            ViewBindings.findChildViewById(view, R.id.delete)!!
        )
    }
}
