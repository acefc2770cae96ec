/*
 * Plain list footer row with no data, drawn with the roulette_normal_footer layout.
 */
package me.bribevio.roulette.item;

import me.bribevio.roulette.R;
import me.bribevio.roulette.view.adapter.AnimationState;

public class NormalFooterItem implements AnimationState.AdapterItem {
    @Override
    public int getLayoutId() {
        return R.layout.roulette_normal_footer;
    }
}
