/*
 * Compares two Locales by display-language name using String.compareTo. This makes the order
 * case-sensitive and based on UTF-16 code units, not locale-aware collation. localeOrder is the
 * shared kind 0 instance.
 */
package app.listeners2;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders Locales by display language.
 */
public final class SortComparator implements Comparator {
    public static final SortComparator localeOrder = new SortComparator(0);

    public SortComparator(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            default:
                Locale locale = (Locale) obj;
                Locale locale2 = (Locale) obj2;
                // Locales that share a language compare as equal; for example, en_US and en_GB
                // both give "English".
                return locale.getDisplayLanguage().compareTo(locale2.getDisplayLanguage());
        }
    }
}
