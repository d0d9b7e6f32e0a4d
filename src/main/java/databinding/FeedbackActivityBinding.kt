/*
 * Holds the feedback screen's views as given to the constructor; having no bind to find them, it
 * relies on the caller to supply each one, and getRoot returns the root LinearLayout.
 */
package databinding

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class FeedbackActivityBinding(
    private val rootView: LinearLayout,
    @JvmField val etMessage: EditText,
    @JvmField val ivImage: ImageView,
    @JvmField val llToolbar: LinearLayout,
    @JvmField val spinner: Spinner,
    @JvmField val tvContinue: TextView,
    @JvmField val tvMain: TextView,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}
