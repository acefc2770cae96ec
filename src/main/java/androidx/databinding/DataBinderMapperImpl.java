package androidx.databinding;

import me.bribevio.roulette.RouletteDataBinderMapper;

/**
 * The mapper DataBindingUtil loads by this name; the data-binding compiler generates it per app.
 * It hands every layout to the app's mapper and, through it, to the library adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Without this mapper no layout of the app resolves to a binding class.
        addMapper(new RouletteDataBinderMapper());
    }
}
