/*
 * Contract for a request: the events to send plus raw extra bytes.
 */
package app.backend;

import events.Event;

public abstract class BackendRequestBase {
    public abstract Iterable<Event> getEvents();

    public abstract byte[] getExtras();
}
