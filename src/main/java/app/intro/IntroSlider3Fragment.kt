/*
 * Builds the third intro slide from its layout file and exposes the binding so its views can be
 * reached after creation.
 */
package app.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renvivel.vpn.R
import com.renvivel.vpn.databinding.IntroSlider3Binding

class IntroSlider3Fragment : Fragment() {
    lateinit var binding: IntroSlider3Binding

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_intro_slider3, container, false).also {
        binding = IntroSlider3Binding.bind(it)
    }
}
