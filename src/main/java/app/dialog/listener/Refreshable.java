/*
 * Single no-argument refresh hook with no result.
 */
package app.dialog.listener;

public interface Refreshable {
    void refresh();
}
