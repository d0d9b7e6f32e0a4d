/*
 * Subclasses inflate their binding in onCreateView and give a title resource. The host is kept as
 * a ComponentActivity once the fragment is attached.
 */
package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment base: builds the screen's binding and names the screen; the name is also the tag the
 * screen is added under.
 */
abstract class BaseFragment : Fragment() {
    @JvmField
    var hostActivity: ComponentActivity? = null
    private var viewBinding: ViewBinding? = null

    /**
     * Throws a NullPointerException until onCreateView has stored a binding; each onCreateView
     * replaces it with a fresh one.
     */
    val binding: ViewBinding
        get() = viewBinding!!

    fun requireBinding(): ViewBinding = binding

    abstract fun inflateBinding(): ViewBinding

    abstract fun getTitleRes(): Int

    open fun getScreenName(): String = javaClass.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the context is not a ComponentActivity, instead of throwing.
        hostActivity = context as? ComponentActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateBinding().also { viewBinding = it }.root
    }

    override fun toString() = getScreenName()
}
