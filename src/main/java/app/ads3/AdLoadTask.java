/*
 * Holds a source and an item list, returns the fixed value 48 from a(), and in b() asks the source
 * to run an m5.u0_2 built over this task with the argument 4.
 */
package app.ads3;

import java.util.List;

import app.ads3.*;

public final class AdLoadTask implements h91 {
    public final List items;
    public final it1 source;

    public AdLoadTask(it1 source, List items) {
        this.source = source;
        this.items = items;
    }

    @Override
    public final int a() {
        return 48;
    }

    @Override
    public final t8.c_2 b() {
        return this.source.S(new m5.u0_2(this, 4));
    }
}
