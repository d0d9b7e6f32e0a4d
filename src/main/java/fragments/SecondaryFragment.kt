/*
 * Gives each such screen a mutable State whose hasRole flag starts as true.
 */
package fragments

import base.BaseFragment

/** A screen opened from home; back from it may show an interstitial on the way home. */
abstract class SecondaryFragment : BaseFragment() {
    class State(@JvmField var hasRole: Boolean)

    @JvmField
    val state = State(true)
}
