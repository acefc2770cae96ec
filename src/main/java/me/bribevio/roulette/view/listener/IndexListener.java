package me.bribevio.roulette.view.listener;

/**
 * Index changed callback.
 */
public interface IndexListener {
    /**
     * Called when the current index changes.
     */
    void onIndexChanged(int index);
}
