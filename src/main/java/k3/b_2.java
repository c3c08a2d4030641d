/*
 * Holds a File that must not be null and returns it unchanged from get(). d() reports the file's
 * runtime class, c() returns the constant 1, and a() does nothing.
 */
package k3;

import a3.y;

import java.io.File;
import java.util.Objects;

public final class b_2 implements y {
    public final Object a;

    @Override
    public final void a() {
    }

    @Override
    public final int c() {
        return 1;
    }

    @Override
    public final Class d() {
        return a.getClass();
    }

    public b_2(File file) {
        Objects.requireNonNull(file, "Argument must not be null");
        this.a = file;
    }

    @Override // a3.y
    public final Object get() {
        return a;
    }
}
