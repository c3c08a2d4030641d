/*
 * Immutable value holding a request's events and extra bytes, with equality, hashing and text
 * output based on content. Any BackendRequestBase can compare equal to it if its getters return
 * matching values.
 */
package app.backend;

import text.SpannableHelper;
import events.Event;

import java.util.Arrays;

public final class BackendRequestData extends BackendRequestBase {

    public final Iterable<Event> events;

    public final byte[] extras;

    public BackendRequestData(Iterable<Event> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public final Iterable<Event> getEvents() {
        return this.events;
    }

    @Override
    public final byte[] getExtras() {
        return this.extras;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Events use their own equals; extras are compared element by element with
            // Arrays.equals, so two different arrays with the same bytes match. The field is read
            // directly when the other object is a BackendRequestData, and through getExtras()
            // otherwise.
            return (obj instanceof BackendRequestBase) && this.events.equals(((BackendRequestBase) obj).getEvents()) && Arrays.equals(this.extras, obj instanceof BackendRequestData ? ((BackendRequestData) obj).extras : ((BackendRequestBase) obj).getExtras());
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the events hash and the content hash of extras with the constant 1000003. Because
        // the extras hash is content-based, equal objects get equal hashes.
        return ((this.events.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras);
    }

    @Override
    public final String toString() {
        StringBuilder builder = SpannableHelper.newBuilder("BackendRequest{events=");
        builder.append(this.events);
        builder.append(", extras=");
        builder.append(Arrays.toString(this.extras));
        builder.append("}");
        return builder.toString();
    }
}
