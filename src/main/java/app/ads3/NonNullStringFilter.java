/*
 * Shared stateless filter that passes non-null Strings; a non-null argument of another type throws
 * ClassCastException.
 */
package app.ads3;

public final class NonNullStringFilter implements Filter {
    public static final NonNullStringFilter INSTANCE = new NonNullStringFilter();

    @Override
    public final boolean apply(Object obj) {
        return (String) obj != null;
    }
}
