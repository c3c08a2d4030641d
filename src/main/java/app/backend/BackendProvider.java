/*
 * Builds a new BackendClient on each get() call, fetching a Context and an EventStore from the two
 * injected providers at that moment, so nothing is cached here.
 */
package app.backend;

import android.content.Context;

import inject.Provider;

public final class BackendProvider implements Provider {

    public final Provider<Context> contextProvider;

    public final Provider<EventStore> eventStoreProvider;

    public BackendProvider(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
    }

    public final Object get() {
        return new BackendClient(this.contextProvider.get(), this.eventStoreProvider.get());
    }
}
