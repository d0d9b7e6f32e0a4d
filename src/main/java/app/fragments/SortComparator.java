/*
 * Orders Application entries by their names when built with mode 0.
 */
package app.fragments;

import com.renvivel.vpn.data.models.Application;

import java.util.Comparator;

/**
 * Sorts apps by name.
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
        switch (this.mode) {
            case 0:
                Application application = (Application) obj;
                Application application2 = (Application) obj2;
                int i = AllowedAppsFragment.INITIAL_COUNT;
                // String.compareTo is case-sensitive and compares UTF-16 code units, so "Zoom"
                // sorts before "app" because 'Z' is 90 and 'a' is 97.
                return application.getName().compareTo(application2.getName());
            default:
                // Other modes, including BY_SCORE, report every pair as equal, so a stable sort
                // leaves the order unchanged.
                return 0;
        }
    }
}
