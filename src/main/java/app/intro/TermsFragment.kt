/*
 * Shows either the privacy policy or the terms of use in one layout, taking the title and text
 * from the type argument. The back control is handled by BackOrDismissClickListener kind 0.
 */
package app.intro

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import com.renvivel.vpn.R

/** The privacy policy or the terms of use, as its "type" argument says. */
class TermsFragment : BaseFragment() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Any value other than privacy, and missing arguments, show the terms.
     */
    private val isPrivacy get() = arguments?.getString("type") == "privacy"

    override fun getTitleRes() = if (isPrivacy) R.string.privacy_policy else R.string.terms_of_use

    override fun inflateBinding(): ViewBinding {
        val view = requireActivity().layoutInflater.inflate(R.layout.fragment_terms, null, false)
        // getRoot is ViewBinding's only method, so this lambda makes a binding whose root is the
        // inflated view.
        return ViewBinding { view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! calls throw if fragment_terms lacks one of these views.
        view.findViewById<TextView>(R.id.tv_title)!!.setText(getTitleRes())
        view.findViewById<TextView>(R.id.tv_text)!!.setText(if (isPrivacy) R.string.privacy_text else R.string.terms_text)
        view.findViewById<View>(R.id.iv_back)!!.setOnClickListener(BackOrDismissClickListener(this, 0))
    }
}
