/*
 * Holds the views of the intro screen, each given to the constructor, and returns the
 * ConstraintLayout as the root view.
 */
package app.databinding

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding

/**
 * guidelineMiddle is the only nullable view, so code using it must handle a layout without it;
 * every other view is non-null by type.
 */
class IntroBinding(
    private val rootView: ConstraintLayout,
    @JvmField val agreeLabel: AppCompatTextView,
    @JvmField val appInfo: AppCompatTextView,
    @JvmField val close: AppCompatButton,
    @JvmField val continueToApp: AppCompatButton,
    @JvmField val guidelineMiddle: Guideline?,
    @JvmField val logo: AppCompatImageView,
    @JvmField val privacyInnerLayout: LinearLayout,
    @JvmField val privacyLayout: CardView,
    @JvmField val termsInnerLayout: LinearLayout,
    @JvmField val termsLayout: CardView
) : ViewBinding {
    override fun getRoot() = rootView
}
