/*
 * Holds the views of the allowed-apps screen, each given to the constructor, and returns the
 * LinearLayout as the root view.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mancj.materialsearchbar.MaterialSearchBar

class AllowedAppsBinding(
    private val rootView: LinearLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val disableAll: AppCompatButton,
    @JvmField val enableAll: AppCompatButton,
    @JvmField val pbLoading: ProgressBar,
    @JvmField val rvAppsList: RecyclerView,
    @JvmField val sActiveApps: TextView,
    @JvmField val searchBar: MaterialSearchBar,
    @JvmField val separator: View,
    @JvmField val tvLoading: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}
