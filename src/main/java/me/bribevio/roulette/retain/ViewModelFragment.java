/*
 * Keeps a view model alive across activity recreation by storing it in a retained fragment that is
 * found by tag. Callers use retain with a tag and a freshly built model; from the first call on,
 * later calls with that tag return the stored model in place of the fresh one.
 */
package me.bribevio.roulette.retain;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import me.bribevio.common.FragmentUtils;

/**
 * Holder for the view model
 */

@SuppressWarnings({"unused", "WeakerAccess"})
public class ViewModelFragment<VM> extends androidx.fragment.app.Fragment {

    private VM viewModel;

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Retaining the instance keeps this fragment, and with it the viewModel field, when the
        // activity is recreated.
        setRetainInstance(true);
    }

    public void setViewModel(VM model) {
        viewModel = model;
    }

    public static <M> ViewModelFragment newInstance(M model) {
        ViewModelFragment fragment = new ViewModelFragment();
        fragment.setViewModel(model);
        return fragment;
    }

    /**
     * The view model kept under the tag, else the fresh one, which is kept there from now on.
     */
    @SuppressWarnings("unchecked")
    public static <M> M retain(FragmentManager manager, String tag, M fresh) {
        ViewModelFragment fragment = (ViewModelFragment) manager.findFragmentByTag(tag);
        // A tagged fragment holding a null model counts as absent, so addFragment is called again
        // with the same tag.
        if (fragment != null && fragment.getViewModel() != null) {
            return (M) fragment.getViewModel();
        }
        FragmentUtils.addFragment(manager, newInstance(fresh), tag);
        return fresh;
    }
}
