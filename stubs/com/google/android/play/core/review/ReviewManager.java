// Stand-in (see ReviewManagerFactory).
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    /** How many review flows were launched. */
    public static volatile int launches = 0;

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    /**
     * Shows no dialog, unlike Play Core's review flow.
     */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        launches++;
        return new Task<>(null);
    }
}
