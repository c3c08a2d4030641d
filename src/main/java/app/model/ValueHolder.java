/*
 * Holds one public int, level, which starts at zero.
 */
package app.model;

import me.TaskErrorListener;

public final class ValueHolder {
    public int level;

    public ValueHolder() {
    }

    public ValueHolder(TaskErrorListener listener) {
    }
}
