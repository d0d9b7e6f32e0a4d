package com.renvivel.vpn.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

class IntroSlider1Binding(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = IntroSlider1Binding(view)
    }
}
