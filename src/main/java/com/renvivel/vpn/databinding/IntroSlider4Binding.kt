package com.renvivel.vpn.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

class IntroSlider4Binding(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = IntroSlider4Binding(view)
    }
}
