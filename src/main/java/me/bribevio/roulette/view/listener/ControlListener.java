package me.bribevio.roulette.view.listener;

/**
 * Control callback.
 */
public interface ControlListener {
    /**
     * Called when a spin begins.
     */
    void onSpinStart();

    void onSpinStop();

    void onReset();
}
