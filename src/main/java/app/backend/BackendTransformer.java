/*
 * Hook that rewrites outgoing events and produces a response for a request.
 */
package app.backend;

import events.Event;

public interface BackendTransformer {
    Event transformRequest(Event event);

    BackendResponseBase createResponse(BackendRequestBase base);
}
