/*
 * A dialog fragment that either dismisses itself or dismisses itself and finishes the host
 * activity. onCreateView inflates and binds the layout, and setupListeners wires the two buttons
 * through that stored binding.
 */
package me.bribevio.roulette.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import me.bribevio.roulette.R;
import me.bribevio.roulette.binding.AbandonDialogBinding;
import me.bribevio.roulette.view.base.BaseDialogFragment;

/**
 * Asks before the editor is left with unsaved changes: confirm leaves it without saving, cancel
 * stays.
 */
public class AbandonDialog extends BaseDialogFragment {
    private static final String TAG = AbandonDialog.class.getName();
    private AbandonDialogBinding binding;

    public static AbandonDialog newInstance() {
        return new AbandonDialog();
    }

    /**
     * Showing a fragment that is already added throws, so a second call while the dialog is up
     * does nothing.
     */
    public void show(FragmentManager fragmentManager) {
        if (!isAdded()) {
            show(fragmentManager, TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.roulette_abandon_dialog, container, false);
        binding = AbandonDialogBinding.bind(view);
        return binding.getRoot();
    }

    @Override
    public String getAnalyticsName() {
        return TAG;
    }

    /**
     * binding is null until onCreateView runs, so this must only be called once the view exists.
     */
    @Override
    protected void setupListeners() {
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Finishing the host ends the editor itself, not just the dialog, and it comes
                // after the dismiss.
                requireActivity().finish();
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
