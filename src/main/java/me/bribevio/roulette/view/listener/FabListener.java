package me.bribevio.roulette.view.listener;

/**
 * FAB clicked callback.
 */
public interface FabListener {
    /**
     * Called when the floating action button is clicked.
     */
    void onFabClick();
}
