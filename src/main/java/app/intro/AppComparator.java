/*
 * Orders items in one of two modes fixed at construction: kind 0 compares Application names, and
 * any other kind delegates to the first object's own a method under CrashShieldHandler.
 */
package app.intro;

import com.renvivel.vpn.data.models.Application;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class AppComparator implements Comparator {
    public static final AppComparator BY_NAME = new AppComparator(0);
    public static final AppComparator BY_SCORE = new AppComparator(1);
    public final int kind;

    public AppComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    Application application = (Application) o;
                    Application application1 = (Application) o1;
                    int count = AppsFragment.DEFAULT_COUNT;
                    // String.compareTo is case-sensitive and compares UTF-16 values, so "Zoom"
                    // sorts before "apple".
                    return application.getName().compareTo(application1.getName());
                }
            default:
                {
                    q4.b_2 first = (q4.b_2) o;
                    q4.b_2 second = (q4.b_2) o1;
                    r4.b_2 owner = r4.b_2.a;
                    // If the handler has marked r4.b_2 as crashing, the comparison is skipped and
                    // 0 is returned, so every pair compares as equal.
                    boolean crashing = CrashShieldHandler.isObjectCrashing(r4.b_2.class);
                    int result = 0;
                    if (!crashing) {
                        try {
                            Intrinsics.checkNotNullExpressionValue(second, "o2");
                            result = first.a(second);
                        } catch (Throwable e) {
                            // A throw from a is reported against r4.b_2, and the pair still
                            // compares as equal (0).
                            CrashShieldHandler.handleThrowable(e, r4.b_2.class);
                        }
                    }
                    return result;
                }
        }
    }
}
