/*
 * A dialog fragment that fills two inputs from a given item, checks both on confirm and passes a
 * newly built item to an optional listener. showForItem must set the item before the view is
 * created, because onCreateView reads its name and weight. setupListeners then reads the binding
 * that onCreateView stores.
 */
package me.bribevio.roulette.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import me.bribevio.roulette.R;
import me.bribevio.roulette.binding.AddDialogBindingBase;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.base.BaseDialogFragment;
import me.bribevio.roulette.view.listener.ItemListener;

/**
 * Edits one option's name and weight and hands the result to the listener on confirm.
 */
public class AddItemDialog extends BaseDialogFragment {
    private static final String TAG = AddItemDialog.class.getName();
    private AddDialogBindingBase binding;
    private ItemListener itemListener;
    /**
     * The item whose values prefill the inputs. It is only read here, never written, so confirming
     * leaves it as it was.
     */
    private RouletteModel.Item item;

    public static AddItemDialog newInstance() {
        return new AddItemDialog();
    }

    public void setItemAddListener(ItemListener listener) {
        itemListener = listener;
    }

    /**
     * Sets the item first so it is in place when show leads to onCreateView. If the dialog is
     * already added, nothing is shown again.
     */
    public void showForItem(FragmentManager fragmentManager, RouletteModel.Item item) {
        this.item = item;
        if (!isAdded()) {
            show(fragmentManager, TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.roulette_add_dialog, container, false);
        binding = AddDialogBindingBase.bindWithDefault(view);
        binding.optionInput.setText(item.name);
        binding.weightInput.setText(String.valueOf(item.weight));
        return binding.getRoot();
    }

    @Override
    public String getAnalyticsName() {
        return TAG;
    }

    @Override
    protected void setupListeners() {
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = binding.optionInput.getText().toString();
                String weight = binding.weightInput.getText().toString();
                // Each field gets its own error or has it cleared, and both are set before the
                // early return. An empty name and weight therefore show two errors at once, and
                // with name Noodles and an empty weight only the weight error remains.
                binding.optionInputLayout.setError(TextUtils.isEmpty(name)
                        ? getString(R.string.roulette_add_dialog_empty_option) : null);
                binding.weightInputLayout.setError(TextUtils.isEmpty(weight)
                        ? getString(R.string.roulette_add_dialog_empty_weight) : null);
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(weight)) {
                    return;
                }
                RouletteModel.Item edited = new RouletteModel.Item();
                edited.name = name;
                edited.weight = Integer.parseInt(weight);
                // The dialog is dismissed before the listener hears of the item, and with no
                // listener set the edit goes nowhere.
                dismiss();
                if (itemListener != null) {
                    itemListener.onItemSelected(edited);
                }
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
