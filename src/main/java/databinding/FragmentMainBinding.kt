/*
 * Holds the home screen's views for a fragment: bind finds each by id under a given root and
 * passes them to the constructor, whose getRoot returns that root.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.renvivel.vpn.R

class FragmentMainBinding(
    private val rootView: View,
    @JvmField val tvStatus: TextView,
    @JvmField val tvLocation: TextView,
    @JvmField val ivFlag: ImageView,
    @JvmField val tvConnectButton: TextView,
    @JvmField val connectProgress: ProgressBar,
    @JvmField val connectedBadge: View,
    @JvmField val connectedDetails: LinearLayout,
    @JvmField val timerLayout: LinearLayout,
    @JvmField val timerInfo: TextView,
    @JvmField val adContainer: FrameLayout
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Each lookup's view type is inferred from the constructor parameter in the same position,
         * so the arguments must stay in that order; !! makes a missing id throw
         * NullPointerException at once, so the layout must contain all ten ids.
         */
        @JvmStatic
        fun bind(view: View) = FragmentMainBinding(
            view,
            ViewBindings.findChildViewById(view, R.id.tv_status)!!,
            ViewBindings.findChildViewById(view, R.id.tv_location)!!,
            ViewBindings.findChildViewById(view, R.id.iv_flag)!!,
            ViewBindings.findChildViewById(view, R.id.tv_connect_button)!!,
            ViewBindings.findChildViewById(view, R.id.connect_progress)!!,
            ViewBindings.findChildViewById(view, R.id.connected_badge)!!,
            ViewBindings.findChildViewById(view, R.id.connected_details)!!,
            ViewBindings.findChildViewById(view, R.id.timer_layout)!!,
            ViewBindings.findChildViewById(view, R.id.timer_info)!!,
            ViewBindings.findChildViewById(view, R.id.ad_container)!!
        )
    }
}
