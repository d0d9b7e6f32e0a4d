/*
 * Runs later to ask the fragment to show its connecting state for the next attempt number.
 */
package app.intro;

import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

public final class RetryConnectRunnable implements Runnable {

    public final MainFragment mainFragment;
    public final int attempt;

    public RetryConnectRunnable(MainFragment mainFragment, int attempt) {
        this.mainFragment = mainFragment;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        MainFragment mainFragment = this.mainFragment;
        int attempt = this.attempt;
        int defaultInt = MainFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(mainFragment, StringDecoder.decode(-51167904732551L));
        // The attempt is advanced by one, so a runnable built with 2 shows attempt 3. The field is
        // final, so running the same instance twice shows 3 both times.
        mainFragment.showConnecting(attempt + 1);
    }
}
