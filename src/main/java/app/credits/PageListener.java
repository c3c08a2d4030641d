/*
 * Receives the new page state each time PageEvents announces a change.
 */
package app.credits;

public interface PageListener {
    void onPageChanged(PageEvents.PageState pageState);
}
