package app.fragments;

import com.renvivel.vpn.data.models.Application;

import java.util.Comparator;

/**
 * Comparator with two modes; each mode casts its arguments to a different type.
 */
public final class SortComparator implements Comparator {
    public final int mode;
    public static final SortComparator BY_NAME = new SortComparator(0);
    public static final SortComparator BY_SCORE = new SortComparator(1);

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int result;
        switch (this.mode) {
            case 0:
                Application application = (Application) obj;
                Application application2 = (Application) obj2;
                int i = AllowedAppsFragment.INITIAL_COUNT;
                // String.compareTo is case-sensitive, so upper-case names sort before lower-case
                // ones.
                return application.getName().compareTo(application2.getName());
            default:
                r4.b_2 first = (r4.b_2) obj;
                r4.b_2 second = (r4.b_2) obj2;
                s4.b_2 instance = s4.b_2.a;
                boolean isCrashing = u4.a_2.b(s4.b_2.class);
                result = 0;
                // When this check is true, every pair compares equal and the input order stays as
                // it was.
                if (isCrashing) {
                    return 0;
                }
                try {
                    r8.e_2.l(second, "o2");
                    result = first.a(second);
                } catch (Throwable th) {
                    u4.a_2.a(th, s4.b_2.class);
                }
                return result;
        }
    }
}
