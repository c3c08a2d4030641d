/*
 * Predicate that keeps the first locale for each display language, using the set passed in to
 * remember the languages already seen.
 */
package app.handlers;

import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

/** Keeps only the first locale of each display language. */
public final class UniqueLanguageFilter implements Predicate<Locale> {
    public final Set<String> seenLanguages;

    public UniqueLanguageFilter(final Set<String> seenLanguages) {
        this.seenLanguages = seenLanguages;
    }

    @Override
    public final boolean test(final Locale locale) {
        // Set.add returns false for a display language that is already present. For example, en_US
        // passes and en_GB, also "English", is rejected.
        return seenLanguages.add(locale.getDisplayLanguage());
    }
}
