/*
 * Builds and wires the intro screen shown through BaseFragment. createBinding inflates
 * fragment_intro and looks up each child view in a fixed order. It either returns an IntroBinding
 * holding them all or throws, naming the first missing ID. onViewCreated then reads that binding
 * back, cast to IntroBinding, and attaches click listeners to the continue button, the privacy and
 * terms rows and the app info text.
 */
package app.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import com.renvivel.vpn.R
import databinding.IntroBinding
import ui.clicks.ClickHandler

class IntroFragment : BaseFragment() {
    /**
     * Returned by getFragmentName as this fragment's identifier.
     */
    private val name = "IntroFragment"

    override val titleResId = 0

    override fun createBinding(): ViewBinding {
        // The layout is inflated with no parent and attachToRoot false, so the root's layout
        // params from the XML are not applied here and the caller decides where the root goes.
        val view = requireActivity().layoutInflater.inflate(R.layout.fragment_intro, null, false)
        // ID of the view being looked up, reported if it is missing
        var id = R.id.agree_label
        // The lookups are nested, so each runs only after the previous one succeeded. id is
        // updated just before each required lookup, so a null result falls through to the throw
        // with id still naming that view.
        val agreeLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.agree_label)
        if (agreeLabel != null) {
            id = R.id.app_info
            val appInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.app_info)
            if (appInfo != null) {
                id = R.id.close
                val close = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.close)
                if (close != null) {
                    id = R.id.continueToApp
                    val continueToApp = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.continueToApp)
                    if (continueToApp != null) {
                        // The guideline is the one lookup that is neither checked for null nor
                        // recorded in id, so a missing guideline does not stop the binding from
                        // being built.
                        val guidelineMiddle = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_middle)
                        id = R.id.logo
                        val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.logo)
                        if (logo != null) {
                            id = R.id.privacyInnerLayout
                            val privacyInnerLayout =
                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.privacyInnerLayout)
                            if (privacyInnerLayout != null) {
                                id = R.id.privacyLayout
                                val privacyLayout = ViewBindings.findChildViewById<CardView>(view, R.id.privacyLayout)
                                if (privacyLayout != null) {
                                    id = R.id.termsInnerLayout
                                    val termsInnerLayout =
                                        ViewBindings.findChildViewById<LinearLayout>(view, R.id.termsInnerLayout)
                                    if (termsInnerLayout != null) {
                                        id = R.id.termsLayout
                                        val termsLayout =
                                            ViewBindings.findChildViewById<CardView>(view, R.id.termsLayout)
                                        if (termsLayout != null) {
                                            // The root is cast to ConstraintLayout; a different
                                            // root type in the layout throws ClassCastException
                                            // here instead of the missing-view error.
                                            return IntroBinding(
                                                view as ConstraintLayout, agreeLabel, appInfo, close,
                                                continueToApp, guidelineMiddle, logo, privacyInnerLayout,
                                                privacyLayout, termsInnerLayout, termsLayout
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null. For example, if logo is absent, id is
        // R.id.logo and the message carries its full resource name in package:type/entry form.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getFragmentName(): String {
        return name
    }

    /**
     * Relies on binding being the IntroBinding produced by createBinding; each cast fails if it is
     * anything else. SubscriptionFragment reuses the same listener classes with a second argument
     * of 1 instead of 0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding as IntroBinding).continueToApp.setOnClickListener(StartMainClickListener(this, 0))
        (binding as IntroBinding).privacyInnerLayout.setOnClickListener(PrivacyPlanClickListener(this, 0))
        (binding as IntroBinding).termsInnerLayout.setOnClickListener(TermsYearlyClickListener(this, 0))
        (binding as IntroBinding).appInfo.setOnClickListener(ClickHandler(this, 1))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
