/*
 * Binds one app row: an icon image and a SwitchCompat, both found by id under the row's root,
 * which can be any view type.
 */
package com.renvivel.vpn.databinding

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.renvivel.vpn.R

class ItemAppsUsingBinding(
    private val rootView: View,
    @JvmField val icon: ImageView,
    @JvmField val activate: SwitchCompat
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * A missing icon or activate view makes bind throw a NullPointerException.
         */
        @JvmStatic
        fun bind(view: View) = ItemAppsUsingBinding(
            view,
            ViewBindings.findChildViewById(view, R.id.icon)!!,
            ViewBindings.findChildViewById(view, R.id.activate)!!
        )
    }
}
