/*
 * Lets the data binding library turn an inflated layout's root view into its binding object. A
 * static table maps 22 R.layout ids to local ids 1 to 22. getDataBinder looks up the local id,
 * checks the root view's tag against the tag expected for that layout, and builds the matching
 * binding. getLayoutId runs the other way, from tag to layout id, and convertBrIdToString names
 * variable ids from brNames. collectDependencies adds the base adapters mapper, so lookups this
 * mapper cannot answer can be tried there.
 */
package me.bribevio.roulette;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import me.bribevio.roulette.binding.ModelBindingImpl;
import me.bribevio.roulette.binding.AdViewBindingImpl;
import me.bribevio.roulette.binding.RecommendFragmentBindingImpl;
import me.bribevio.roulette.binding.OptionItemBindingImpl;
import me.bribevio.roulette.binding.WeightItemBindingImpl;
import me.bribevio.roulette.binding.ResultDialogBindingImpl;
import me.bribevio.roulette.binding.RouletteMainBinding;
import me.bribevio.roulette.binding.ListWithDividerBinding;
import me.bribevio.roulette.binding.VersionItemBinding;
import me.bribevio.roulette.binding.AbandonDialogBindingImpl;
import me.bribevio.roulette.binding.ItemListBinding;
import me.bribevio.roulette.binding.AboutBinding;
import me.bribevio.roulette.binding.AddDialogBinding;
import me.bribevio.roulette.binding.MainContentBinding;
import me.bribevio.roulette.binding.TitleInputBinding;
import me.bribevio.roulette.binding.ItemBinding;
import me.bribevio.roulette.binding.RouletteFragmentBinding;
import me.bribevio.roulette.binding.LoadingBinding;
import me.bribevio.roulette.binding.MainActivityBinding;
import me.bribevio.roulette.binding.MineFragmentBinding;
import me.bribevio.roulette.binding.RouletteItemBinding;
import me.bribevio.roulette.binding.RouletteLoadingBinding;

// Maps layout resource ids to their generated binding classes.
public class RouletteDataBinderMapper
        extends DataBinderMapper {

    /**
     * Keyed by R.layout id. SparseIntArray.get returns 0 for a missing key, so 0 means "not a
     * layout of this mapper" and local ids start at 1. The 22 is only the starting capacity.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(22);

    static {
        // Each local id here must equal the case number in getDataBinder that builds the same
        // layout's binding; the numbers follow the alphabetical order of the layout names.
        layoutIds.put(R.layout.roulette_abandon_dialog, 1);
        layoutIds.put(R.layout.roulette_about_act, 2);
        layoutIds.put(R.layout.roulette_about_item, 3);
        layoutIds.put(R.layout.roulette_add_dialog, 4);
        layoutIds.put(R.layout.roulette_add_edit_act, 5);
        layoutIds.put(R.layout.roulette_add_edit_header, 6);
        layoutIds.put(R.layout.roulette_add_edit_item, 7);
        layoutIds.put(R.layout.roulette_detail_act, 8);
        layoutIds.put(R.layout.roulette_load_more_footer, 9);
        layoutIds.put(R.layout.roulette_main_act, 10);
        layoutIds.put(R.layout.roulette_mine_frag, 11);
        layoutIds.put(R.layout.roulette_mine_item, 12);
        layoutIds.put(R.layout.roulette_nav_view_divider, 13);
        layoutIds.put(R.layout.roulette_normal_footer, 14);
        layoutIds.put(R.layout.roulette_rcmd_ad_item, 15);
        layoutIds.put(R.layout.roulette_rcmd_frag, 16);
        layoutIds.put(R.layout.roulette_rcmd_item, 17);
        layoutIds.put(R.layout.roulette_rcmd_option, 18);
        layoutIds.put(R.layout.roulette_result_dialog, 19);
        layoutIds.put(R.layout.roulette_settings_act, 20);
        layoutIds.put(R.layout.roulette_version_act, 21);
        layoutIds.put(R.layout.roulette_version_item, 22);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.roulette_main_act maps to 10, which later selects
        // MainActivityBinding; an id from another module maps to 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Any layout id missing from the static block gives 0 and skips the tag check entirely.
        if (localizedLayoutId > 0) {
            // A root without a tag cannot be matched to any layout, so this throws rather than
            // returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case accepts exactly one tag, the layout name wrapped in "layout/" and "_0";
            // any other tag throws IllegalArgumentException naming the tag it received.
            switch (localizedLayoutId) {
                case 1: {
                    // equals is called on the literal, so a tag that is not a String just fails
                    // the match and reaches the throw.
                    if ("layout/roulette_abandon_dialog_0".equals(tag)) {
                        // The binding class for each layout is fixed only by its case; to give a
                        // layout another binding, change the class built in that case.
                        return new AbandonDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_abandon_dialog is invalid. Received: " + tag);
                }
                // Cases 2 to 22 repeat this pattern: exact tag match, then construct, otherwise
                // throw.
                case 2: {
                    if ("layout/roulette_about_act_0".equals(tag)) {
                        return new ItemListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_about_act is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/roulette_about_item_0".equals(tag)) {
                        return new AboutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_about_item is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/roulette_add_dialog_0".equals(tag)) {
                        return new AddDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_add_dialog is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/roulette_add_edit_act_0".equals(tag)) {
                        return new MainContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_add_edit_act is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/roulette_add_edit_header_0".equals(tag)) {
                        return new TitleInputBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_add_edit_header is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/roulette_add_edit_item_0".equals(tag)) {
                        return new ItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_add_edit_item is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/roulette_detail_act_0".equals(tag)) {
                        return new RouletteFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_detail_act is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/roulette_load_more_footer_0".equals(tag)) {
                        return new LoadingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_load_more_footer is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/roulette_main_act_0".equals(tag)) {
                        return new MainActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_main_act is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/roulette_mine_frag_0".equals(tag)) {
                        return new MineFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_mine_frag is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/roulette_mine_item_0".equals(tag)) {
                        return new RouletteItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_mine_item is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/roulette_nav_view_divider_0".equals(tag)) {
                        return new RouletteLoadingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_nav_view_divider is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/roulette_normal_footer_0".equals(tag)) {
                        return new ModelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_normal_footer is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/roulette_rcmd_ad_item_0".equals(tag)) {
                        return new AdViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_rcmd_ad_item is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/roulette_rcmd_frag_0".equals(tag)) {
                        return new RecommendFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_rcmd_frag is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/roulette_rcmd_item_0".equals(tag)) {
                        return new OptionItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_rcmd_item is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/roulette_rcmd_option_0".equals(tag)) {
                        return new WeightItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_rcmd_option is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/roulette_result_dialog_0".equals(tag)) {
                        return new ResultDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_result_dialog is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/roulette_settings_act_0".equals(tag)) {
                        return new RouletteMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_settings_act is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/roulette_version_act_0".equals(tag)) {
                        return new ListWithDividerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_version_act is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/roulette_version_item_0".equals(tag)) {
                        return new VersionItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for roulette_version_item is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller this mapper does not handle the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array yields null rather than an exception.
        if (views == null || views.length == 0) {
            return null;
        }
        // Uses the same layoutIds lookup as the single-view overload, so layouts outside the table
        // skip the tag check.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // One dependency, the base adapters mapper of the data binding library, built fresh on
        // each call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Variable ids of the bindings here: 1 is the item or view model, 2 the position and 3 the
     * screen's view model.
     */
    private static final String[] brNames = {"_all", "item", "position", "viewModel"};

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0 to 3 give null: 2 gives "position", while 4 and -1 give null.
        return localId >= 0 && localId < brNames.length ? brNames[localId] : null;
    }

    // Turns a root tag such as "layout/roulette_main_act_0" into its layout id, or 0.
    @Override
    public int getLayoutId(String tag) {
        // A tag must start with "layout/" and end with "_0". These cannot overlap, so a tag that
        // passes has at least 9 characters and the substring below stays in range.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Cuts off the 7 characters of "layout/" and the 2 of "_0", then reads that static int
            // field of R.layout by reflection, passing null as the instance because the field is
            // static. For example, "layout/roulette_main_act_0" reads R.layout.roulette_main_act.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A name that exists in R.layout but is not in layoutIds still returns 0.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
