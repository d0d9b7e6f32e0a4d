/*
 * Inflates the first intro slide's layout and binds it, keeping the binding on the fragment so its
 * views can be reached later.
 */
package app.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renvivel.vpn.R
import com.renvivel.vpn.databinding.IntroSlider1Binding

class IntroSlider1Fragment : Fragment() {
    /**
     * Assigned only in onCreateView; reading it before then throws.
     */
    lateinit var binding: IntroSlider1Binding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_intro_slider1, container, false).also {
        binding = IntroSlider1Binding.bind(it)
    }
}
