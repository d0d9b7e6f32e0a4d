/*
 * Builds the intro screen's view binding by hand and connects its buttons and cards to click
 * listeners. inflateBinding inflates the intro layout and looks up each child view in a fixed
 * order. It returns an IntroBinding only when every required view is found; otherwise it throws
 * with the name of the first missing id. onViewCreated then reads the binding held by the base
 * class and attaches a listener to the continue button, the privacy card, the terms card and the
 * close button.
 */
package app.intro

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
import app.databinding.IntroBinding
import app.ui.MultiActionClickListener
import base.BaseFragment
import com.renvivel.vpn.R

class IntroFragment : BaseFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * getScreenName reports this value as the screen name.
     */
    private val tag = "IntroFragment"

    /**
     * 0 is never a valid Android resource id, so no real title string resource is supplied.
     */
    override fun getTitleRes(): Int = 0

    override fun getScreenName(): String = tag

    override fun inflateBinding(): ViewBinding {
        // The layout is inflated with a null parent and attachToRoot false, so the root's XML
        // layout params are not applied until something attaches the view.
        val view = requireActivity().layoutInflater.inflate(R.layout.fragment_intro, null, false)
        // Tracks the id of the view being looked up, for the error message.
        var id = R.id.agree_label
        // Each lookup sits inside the previous null check, so the first missing view ends the
        // chain and id still holds that view's id for the error.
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
                        // guideline_middle has no null check and does not update id, so it is
                        // optional and a missing guideline is passed on as null.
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
                                            // The root is cast to ConstraintLayout, so a layout
                                            // with any other root type throws ClassCastException
                                            // here.
                                            return IntroBinding(
                                                view as ConstraintLayout, agreeLabel, appInfo, close, continueToApp,
                                                guidelineMiddle, logo, privacyInnerLayout, privacyLayout,
                                                termsInnerLayout, termsLayout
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
        // This is reached only when a required lookup returned null. getResourceName expands id
        // into its full package:type/entry name; if the chain stopped at the first lookup, that is
        // the agree_label entry.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each cast assumes binding is the IntroBinding built in inflateBinding. Any other binding
     * type would throw ClassCastException here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding as IntroBinding).continueToApp.setOnClickListener(PlanSelectionClickListener(this, 0))
        (binding as IntroBinding).privacyLayout.setOnClickListener(PrivacyClickListener(this, 0))
        (binding as IntroBinding).termsLayout.setOnClickListener(TermsClickListener(this, 0))
        (binding as IntroBinding).close.setOnClickListener(MultiActionClickListener(this, 1))
    }
}
