/*
 * Binds one server row: three image views and two text views, all looked up by id under the row's
 * root, which can be any view type.
 */
package com.renvivel.vpn.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.renvivel.vpn.R

class RowServerItemBinding(
    private val rootView: View,
    @JvmField val ivFlag: ImageView,
    @JvmField val flag: ImageView,
    @JvmField val ivPremiumServer: ImageView,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Lookups run in constructor order; the first missing id stops bind with a
         * NullPointerException and no binding is returned.
         */
        @JvmStatic
        fun bind(view: View) = RowServerItemBinding(
            view,
            ViewBindings.findChildViewById(view, R.id.iv_flag)!!,
            ViewBindings.findChildViewById(view, R.id.flag)!!,
            ViewBindings.findChildViewById(view, R.id.iv_premium_server)!!,
            ViewBindings.findChildViewById(view, R.id.title)!!,
            ViewBindings.findChildViewById(view, R.id.subtitle)!!
        )
    }
}
