/*
 * Inflates fragment_intro_slider1 and confirms it contains intro_iv1 and intro_tv1. It wraps them
 * with the RelativeLayout root in an IntroSlider1Binding, stores that in binding and returns the
 * root as the fragment's view.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.renvivel.vpn.R
import com.renvivel.vpn.databinding.IntroSlider1Binding

class IntroSlider1Fragment : Fragment() {
    private lateinit var binding: IntroSlider1Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_intro_slider1, container, false)
        // ID of the view being looked up, reported if it is missing
        var id = R.id.intro_iv1
        val introIv1 = ViewBindings.findChildViewById<ImageView>(view, R.id.intro_iv1)
        if (introIv1 != null) {
            id = R.id.intro_tv1
            val introTv1 = ViewBindings.findChildViewById<TextView>(view, R.id.intro_tv1)
            if (introTv1 != null) {
                binding = IntroSlider1Binding(view as RelativeLayout, introIv1, introTv1)
                return binding.root
            }
        }
        // Reached only if a lookup returned null, with id still holding that lookup's ID; for
        // example, it is R.id.intro_tv1 when the image exists but the text does not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
