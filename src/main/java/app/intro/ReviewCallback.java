package app.intro;

import android.database.Cursor;

import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import listeners.FailureListener;
import persistence.EventStore;
import review.ReviewLauncher;
import tasks.ResultTask;
import tasks.TaskCompleteListener;
import text.StringDecoder;
import transport.PayloadEncoding;

/**
 * One object serves three callback roles. The target must be a Map for apply, a
 * RemoteConfigManager for onFailure and a MainFragment for onComplete.
 */
public final class ReviewCallback implements TaskCompleteListener, EventStore.Transform, FailureListener {
    public final Object target;

    public ReviewCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.ENCODING;
        // Groups rows by the id in column 0, creating each set the first time that id appears;
        // columns 1 and 2 form the entry. The map is filled in place and null is returned.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(id));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(id), set);
            }
            set.add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override
    public void onFailure(Exception exc) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, exc);
    }

    @Override
    public void onComplete(ResultTask task) {
        MainFragment mainFragment = (MainFragment) this.target;
        int defaultInt = MainFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(mainFragment, StringDecoder.decode(-50003968595335L));
        Intrinsics.checkNotNullParameter(task, StringDecoder.decode(-50034033366407L));
        // A failed review request is dropped without notice.
        if (mainFragment.H() && task.isSuccessful()) {
            ((ReviewLauncher) mainFragment.billingClient.getValue()).launch(mainFragment.h0(), (ReviewInfo) task.getResult());
        }
    }
}
