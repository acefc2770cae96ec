/*
 * Callback that receives a RouletteModel.Item once that item is selected.
 */
package me.bribevio.roulette.view.listener;

import me.bribevio.roulette.model.RouletteModel;

/**
 * Item selected callback.
 */
public interface ItemListener {
    void onItemSelected(RouletteModel.Item item);
}
