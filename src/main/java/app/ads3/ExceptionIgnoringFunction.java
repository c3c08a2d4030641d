/*
 * Maps any Exception argument to null; a non-null argument that is not an Exception fails the cast
 * with ClassCastException.
 */
package app.ads3;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ExceptionIgnoringFunction implements Transform {
    @Override
    @NullableDecl
    public final Object apply(@NullableDecl Object obj) {
        Exception exception = (Exception) obj;
        return null;
    }
}
