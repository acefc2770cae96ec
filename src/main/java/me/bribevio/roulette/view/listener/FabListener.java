package me.bribevio.roulette.view.listener;

/**
 * FAB clicked callback.
 */
public interface FabListener {
    /**
     * Called when the wheel's GO button is tapped.
     */
    void onFabClick();
}
