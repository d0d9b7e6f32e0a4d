/*
 * Subclasses return their inflated binding. onCreate shows that binding's root and then calls
 * onContentReady. The other hooks do nothing unless overridden.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity base: builds the screen's binding, shows it, and offers the hooks that the ads and
 * the server list call back into.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var viewBinding: ViewBinding? = null

    /**
     * Inflates on the first call and caches the result, so later calls return the same binding
     * that is on screen.
     */
    fun getBinding(): ViewBinding = viewBinding ?: inflateBinding().also { viewBinding = it }

    abstract fun inflateBinding(): ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        onContentReady()
    }

    open fun onContentReady() {}
    open fun refreshFragments() {}
    open fun refreshListAdapter() {}
    open fun onAdsDisabled() {}
    open fun onAdsSetupFinished() {}
    open fun onSubscriptionsSupported() {}
}
