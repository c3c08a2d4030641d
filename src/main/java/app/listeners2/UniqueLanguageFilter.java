/*
 * Keeps only the first Locale seen for each display language. Set.add returns false for a repeat,
 * so with a set shared across calls, later Locales of an already-seen language fail the test; for
 * example, en_GB fails after en_US.
 */
package app.listeners2;

import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

public final class UniqueLanguageFilter implements Predicate {
    public final Set seen;

    public UniqueLanguageFilter(Set set) {
        this.seen = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Set set = this.seen;
        return set.add(((Locale) obj).getDisplayLanguage());
    }
}
