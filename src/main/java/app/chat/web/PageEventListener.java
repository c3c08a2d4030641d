/*
 * Receives one PageEventBus.PageEvent for each notifyListeners call.
 */
package app.chat.web;

public interface PageEventListener {
    void onPageEvent(PageEventBus.PageEvent pageEvent);
}
