// Stand-in for Play Core's in-app review (not served here): the review flow completes at once;
// each launch is counted so that a test can see it.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    /**
     * Ignores context, unlike Play Core.
     */
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
