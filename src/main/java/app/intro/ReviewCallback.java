/*
 * Completion listener for an in-app review request. It starts the review flow on the fragment's
 * activity when the request succeeded.
 */
package app.intro;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

/**
 * Launches the in-app review once its request completed; the target is the MainFragment.
 */
public final class ReviewCallback implements OnCompleteListener<ReviewInfo> {
    public final Object target;

    public ReviewCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        MainFragment mainFragment = (MainFragment) this.target;
        int defaultInt = MainFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(mainFragment, StringDecoder.decode(-50003968595335L));
        Intrinsics.checkNotNullParameter(task, StringDecoder.decode(-50034033366407L));
        // isAdded guards requireActivity, which throws once the fragment is detached. isSuccessful
        // guards getResult, which throws for a failed task. In either case nothing is shown.
        if (mainFragment.isAdded() && task.isSuccessful()) {
            mainFragment.reviewManager.getValue().launchReviewFlow(mainFragment.requireActivity(), task.getResult());
        }
    }
}
