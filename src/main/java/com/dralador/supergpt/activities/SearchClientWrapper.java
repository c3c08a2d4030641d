/*
 * Holds a SearchWebClient in a final field and carries the empty ShareActivity.SearchMarker
 * interface.
 */
package com.dralador.supergpt.activities;

public final class SearchClientWrapper implements ShareActivity.SearchMarker {
    public final SearchWebClient client;

    public SearchClientWrapper(SearchWebClient client) {
        this.client = client;
    }
}
