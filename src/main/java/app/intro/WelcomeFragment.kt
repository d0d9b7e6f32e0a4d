/*
 * Shows a welcome step whose continue button goes to IntroClickListener kind 0. continueSetup
 * marks the setup ready and enables that button.
 */
package app.intro

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import com.renvivel.vpn.R

/** A welcome step before the onboarding; its button goes on once the setup is ready. */
class WelcomeFragment : BaseFragment() {
    companion object {
        const val DEFAULT_STEP = 0
    }

    @JvmField
    var ready = false

    override fun getTitleRes() = R.string.app_name

    override fun inflateBinding(): ViewBinding {
        val view = requireActivity().layoutInflater.inflate(R.layout.fragment_welcome, null, false)
        return ViewBinding { view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_continue).setOnClickListener(IntroClickListener(this, 0))
    }

    /** The setup is done: the button can go on to the onboarding. */
    fun continueSetup() {
        // With no view yet only ready changes. onViewCreated does not read it, so the button then
        // keeps the enabled state the layout gives it.
        ready = true
        view?.findViewById<View>(R.id.btn_continue)?.isEnabled = true
    }
}
