/*
 * A process-wide flag that starts false and lives only in memory.
 */
package base

/** Process-wide state: whether the user holds premium. */
object AppState {
    @JvmStatic
    var isPremium: Boolean = false
}
