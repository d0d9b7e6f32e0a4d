// Stand-in for androidx.viewbinding (the Android Gradle plugin's view-binding runtime, not served
// from Maven Central): the interface that generated and hand-written bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
