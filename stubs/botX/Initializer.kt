// Stand-in for an outside start-up SDK that MainActivity wakes on create; what it is can't be
// read from the code, and its result is not used. It does nothing.
package botX

import android.content.Context

object Initializer {
    @JvmStatic
    fun get(context: Context): Any = context.applicationContext
}
