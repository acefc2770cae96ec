package me.bribevio.roulette.view.listener;

/**
 * Outcome of a page load.
 */
public interface ControlListener {
    /**
     * Called when a page with rows arrives.
     */
    void onLoaded();

    void onLoadFailed();

    void onAllLoaded();
}
