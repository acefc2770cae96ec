/*
 * Holds the editor screen's public views and the header binding passed in by MainContentBinding.
 * Its constructor registers the header as a child binding, and the subclass then registers the
 * divider. Both are therefore children of one parent before the first invalidateAll.
 */
package me.bribevio.roulette.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Shared base for the editor screen: toolbar, save text, list, empty tips, add button and
 * the included header binding.
 */
public abstract class MainContentBindingBase extends ViewDataBinding {
    public final FloatingActionButton addButton;
    public final LinearLayout emptyTips;
    public final TitleInputBindingBase header;
    public final RecyclerView recyclerView;
    public final AppCompatTextView saveText;
    public final Toolbar toolbar;

    protected MainContentBindingBase(DataBindingComponent bindingComponent, View view, int localFieldCount, FloatingActionButton addButton, LinearLayout emptyTips, TitleInputBindingBase header, RecyclerView recyclerView, AppCompatTextView saveText, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.addButton = addButton;
        this.emptyTips = emptyTips;
        this.header = header;
        // Registering here makes the header a child binding before the subclass constructor body
        // runs; the header comes from slot 3 of the array mapped in MainContentBinding.
        setContainedBinding(this.header);
        this.recyclerView = recyclerView;
        this.saveText = saveText;
        this.toolbar = toolbar;
    }
}
