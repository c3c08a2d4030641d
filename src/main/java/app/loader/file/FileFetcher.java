/*
 * Wraps a File as a Resource whose get returns that same file. It reports a fixed size of 1, and
 * recycle frees nothing.
 */
package app.loader.file;

import java.io.File;
import java.util.Objects;

import app.threads.Resource;

public final class FileFetcher implements Resource {
    public final Object file;

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final Class getResourceClass() {
        // The runtime class of the wrapped file, i.e. File or a subclass.
        return file.getClass();
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Object get() {
        return file;
    }

    public FileFetcher(File file) {
        // A null file is rejected at construction, so getResourceClass never dereferences null.
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }
}
