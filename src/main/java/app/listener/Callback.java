/*
 * Pair of no-argument hooks named for showing and hiding loading.
 */
package app.listener;

public interface Callback {
    void showLoading();
    void hideLoading();
}
