/*
 * Wraps one VersionModel as a list row that the adapter draws with the roulette_version_item
 * layout.
 */
package me.bribevio.roulette.item;

import me.bribevio.roulette.R;
import me.bribevio.roulette.model.VersionModel;
import me.bribevio.roulette.view.adapter.AnimationState;

public class VersionItem implements AnimationState.AdapterItem {

    public VersionModel version;

    public VersionItem(VersionModel version) {
        this.version = version;
    }

    @Override
    public int getLayoutId() {
        return R.layout.roulette_version_item;
    }
}
