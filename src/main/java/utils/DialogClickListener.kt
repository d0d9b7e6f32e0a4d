/*
 * Wraps a Kotlin lambda as a dialog button handler, ignoring which dialog and button fired.
 */
package utils

import android.content.DialogInterface

/** Runs its action when a dialog button is pressed. */
class DialogClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action()
    }
}
