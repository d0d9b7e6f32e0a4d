package app.fragments

import android.text.format.DateUtils
import app.intro.MainFragment

class ExtendSessionAction(
    private val owner: MainFragment
): () -> Unit {
    // Moves the session window one hour forward unless it is unlimited
    override fun invoke() = owner.vpnService?.let { service ->
        val session = service.session
        // Both ends move by one hour, so the window keeps its length.
        if (!session.isUnlimited) {
            session.endTime += DateUtils.HOUR_IN_MILLIS
            session.startTime += DateUtils.HOUR_IN_MILLIS
        }
    } ?: Unit
}
