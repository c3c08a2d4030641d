/*
 * Gives out one cached value to one holder at a time. acquire claims the inUse flag and, on first
 * use only, fills cachedValue from provider.d with the subclass's getKey. release clears the flag
 * only when handed that same cached instance.
 */
package app.cache;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ValueCache {
    public final p1.g_2 provider;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile u1.e_2 cachedValue;

    public ValueCache(p1.g_2 provider) {
        this.provider = provider;
    }

    // The first caller reuses the cached value; concurrent callers get a fresh one.
    public final u1.e_2 acquire() {
        provider.a();
        if (this.inUse.compareAndSet(false, true)) {
            if (this.cachedValue == null) {
                String key = getKey();
                this.cachedValue = this.provider.d(key);
            }
            return this.cachedValue;
        } else {
            String key = getKey();
            return this.provider.d(key);
        }
    }

    public final void release(u1.e_2 value) {
        // This is an identity check, so returning a fresh value from a contended acquire leaves
        // the flag untouched.
        if (value == this.cachedValue) {
            this.inUse.set(false);
        }
    }

    public abstract String getKey();
}
