package me.bribevio.roulette.view.listener;

import me.bribevio.roulette.model.RouletteModel;

/**
 * Callback for a roulette row that is tapped or long-pressed.
 */
public interface ModelListener {
    /**
     * Called with a long-pressed row's list position and its model.
     */
    void onModelLongClick(int position, RouletteModel model);

    void onModelClick(RouletteModel model);
}
