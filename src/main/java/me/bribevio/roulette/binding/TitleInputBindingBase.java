/*
 * Holds the title input layout's header image, input layout and edit text, which TitleInputBinding
 * passes in after mapping.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import me.bribevio.roulette.view.widget.EndSelectionEditText;

public abstract class TitleInputBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView headerIv;

    @NonNull
    public final TextInputLayout titleLayout;

    @NonNull
    public final EndSelectionEditText titleEdit;

    /**
     * The parameters titleInputLayout and titleInputTv are stored as titleLayout and titleEdit, so
     * callers use the shorter field names.
     */
    protected TitleInputBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatImageView headerIv, TextInputLayout titleInputLayout, EndSelectionEditText titleInputTv) {
        super(bindingComponent, root, localFieldCount);
        this.headerIv = headerIv;
        this.titleLayout = titleInputLayout;
        this.titleEdit = titleInputTv;
    }

}
