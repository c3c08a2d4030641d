package app.listeners2;

import java.util.Comparator;
import java.util.Locale;

/**
 * kind 0 orders Locales by display language. Other kinds order q9.a0.c_2 values by a().
 */
public final class SortComparator implements Comparator {
    public static final SortComparator localeOrder = new SortComparator(0);
    public static final SortComparator keyOrder = new SortComparator(1);

    public SortComparator(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Locale locale = (Locale) obj;
                Locale locale2 = (Locale) obj2;
                // Display names come from the default locale and are compared with case-sensitive
                // String.compareTo.
                return locale.getDisplayLanguage().compareTo(locale2.getDisplayLanguage());
            default:
                q9.a0.c_2 first = (q9.a0.c_2) obj;
                q9.a0.c_2 second = (q9.a0.c_2) obj2;
                return first.a().compareTo(second.a());
        }
    }
}
