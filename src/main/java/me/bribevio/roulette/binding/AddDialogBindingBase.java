/*
 * Declares the public view fields of the add dialog and static helpers that bind an inflated view
 * to the roulette_add_dialog layout. bind asks the data binding framework for the binding of that
 * layout id and casts it. bindWithDefault does the same using the default binding component held
 * by DataBindingUtil.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import me.bribevio.roulette.R;
import me.bribevio.roulette.view.widget.EndSelectionEditText;

public abstract class AddDialogBindingBase extends ViewDataBinding {
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmButton;
    public final EndSelectionEditText optionInput;
    public final TextInputLayout optionInputLayout;
    public final AppCompatTextView titleText;
    public final EndSelectionEditText weightInput;
    public final TextInputLayout weightInputLayout;

    public static AddDialogBindingBase bind(View view, DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from roulette_add_dialog.
        return (AddDialogBindingBase) bind(bindingComponent, view, R.layout.roulette_add_dialog);
    }

    public static AddDialogBindingBase bindWithDefault(View view) {
        // Uses whatever component DataBindingUtil holds as its default, which is null when none
        // has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    protected AddDialogBindingBase(DataBindingComponent bindingComponent, View view, int localFieldCount, AppCompatButton cancelButton, AppCompatButton confirmButton, TextInputLayout optionInputLayout, EndSelectionEditText optionInput, AppCompatTextView titleText, TextInputLayout weightInputLayout, EndSelectionEditText weightInput) {
        super(bindingComponent, view, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.optionInputLayout = optionInputLayout;
        this.optionInput = optionInput;
        this.titleText = titleText;
        this.weightInputLayout = weightInputLayout;
        this.weightInput = weightInput;
    }
}
