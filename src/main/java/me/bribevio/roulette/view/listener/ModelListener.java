package me.bribevio.roulette.view.listener;

import me.bribevio.roulette.model.RouletteModel;

/**
 * Model changed callback.
 */
public interface ModelListener {
    /**
     * Called with a page position and that page's model.
     */
    void onPageModelChanged(int position, RouletteModel model);

    void onModelChanged(RouletteModel changedBean);
}
