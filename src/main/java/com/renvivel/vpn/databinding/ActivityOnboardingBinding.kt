/*
 * Holds the onboarding layout's root, its pager and its button, looked up by id from an inflated
 * view.
 */
package com.renvivel.vpn.databinding

import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.renvivel.vpn.R

class ActivityOnboardingBinding(
    private val rootView: View,
    @JvmField val viewPager: ViewPager,
    @JvmField val btnNext: Button
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Throws a NullPointerException when either child id is missing under the given view.
         */
        @JvmStatic
        fun bind(view: View) = ActivityOnboardingBinding(
            view,
            ViewBindings.findChildViewById(view, R.id.view_pager)!!,
            ViewBindings.findChildViewById(view, R.id.btn_next)!!
        )
    }
}
