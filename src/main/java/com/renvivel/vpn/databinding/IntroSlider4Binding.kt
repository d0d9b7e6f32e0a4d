/*
 * Binds the fourth intro slide, whose root must be a RelativeLayout that holds an ImageView and a
 * TextView under the slide's ids.
 */
package com.renvivel.vpn.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.renvivel.vpn.R

class IntroSlider4Binding(
    private val rootView: RelativeLayout,
    @JvmField val introIv4: ImageView,
    @JvmField val introTv4: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * The cast throws ClassCastException for any other root type, and a missing id throws
         * NullPointerException.
         */
        @JvmStatic
        fun bind(view: View) = IntroSlider4Binding(
            view as RelativeLayout,
            ViewBindings.findChildViewById(view, R.id.intro_iv4)!!,
            ViewBindings.findChildViewById(view, R.id.intro_tv4)!!
        )
    }
}
