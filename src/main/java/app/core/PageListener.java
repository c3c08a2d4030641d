/*
 * Callback for PageEvents that is told which page is now showing.
 */
package app.core;

public interface PageListener {
    void onPageChanged(PageEvents.Page page);
}
