/*
 * Holds the main activity's views exactly as the caller passes them to the constructor, with
 * getRoot returning the root LinearLayout; it looks nothing up by itself.
 */
package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

class ActivityMainBinding(
    private val rootView: LinearLayout,
    @JvmField val llMain: LinearLayout,
    @JvmField val fragmentContainer: FragmentContainerView,
    @JvmField val ivImage: ImageView,
    @JvmField val ivUpgrade: ImageView,
    @JvmField val llToolbar: LinearLayout,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}
