/*
 * Builds a new EventStore on each get() call from an injected Context and two fixed clock
 * singletons. Only the context comes from the caller.
 */
package app.backend;

import android.content.Context;

import time.MonotonicClock;
import time.TimeSource;
import time.WallClock;
import inject.Provider;

public final class EventStoreProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<TimeSource> wallClockProvider;
    public final Provider<TimeSource> uptimeClockProvider;

    /**
     * Only the context is injectable. The wall clock and monotonic clock are always taken from the
     * singletons in their Holder classes, and those singletons serve as their own providers.
     */
    public EventStoreProvider(Provider contextProvider) {
        WallClock wallClock = WallClock.Holder.INSTANCE;
        MonotonicClock monotonicClock = MonotonicClock.Holder.INSTANCE;
        this.contextProvider = contextProvider;
        this.wallClockProvider = wallClock;
        this.uptimeClockProvider = monotonicClock;
    }

    public Object get() {
        return new EventStore(this.contextProvider.get(), this.wallClockProvider.get(), this.uptimeClockProvider.get());
    }
}
