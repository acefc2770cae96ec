package me.bribevio.roulette.retain;

import android.os.Bundle;

/**
 * Holder for the view model
 */

@SuppressWarnings({"unused", "WeakerAccess"})
public class ViewModelFragment<VM> extends androidx.fragment.app.Fragment {

    private VM viewModel;

    // Returns null until setViewModel has been called.
    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Requests instance retention so the held view model survives configuration changes.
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
}
