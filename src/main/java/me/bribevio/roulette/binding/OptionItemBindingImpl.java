/*
 * Shows a recommended roulette's title and options on a card and opens that roulette when the card
 * is tapped. setViewModel and setPosition mark bits in mDirtyFlags and request a rebind;
 * executeBindings then reads the item's title and options and writes them to the views. Clicks go
 * through an ItemClickListener back to onItemClick, which reads the view model and position at the
 * time of the click. No fields are observed, so changes inside the item show only after
 * setViewModel or invalidateAll.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import me.bribevio.roulette.item.RcmdItem;
import me.bribevio.roulette.listener.ItemClickListener;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.retain.ViewUtils;
import me.bribevio.roulette.view.widget.OptionsTextView;

public class OptionItemBindingImpl extends OptionItemBinding implements ItemClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * 0x1 marks the view model, 0x2 the position and 0x4 a full invalidation; invalidateAll in the
   * constructor sets this to 0x4.
   */
  private long mDirtyFlags = -1L;
  private final FrameLayout rootLayout;
  private final CardView cardView;
  private final OptionsTextView optionsView;
  private final AppCompatTextView titleView;
    // callbacks
  private final View.OnClickListener clickCallback;
  public OptionItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 4 views are mapped: root layout, card, options view and title, at indexes 0 to 3.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }
  private OptionItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // 0 observable slots are watched, so onFieldChange always returns false.
    super(_bindingComponent, _root, 0);
    this.rootLayout = (FrameLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.cardView = (CardView) _bindings[1];
    this.cardView.setTag(null);
    this.optionsView = (OptionsTextView) _bindings[2];
    this.optionsView.setTag(null);
    this.titleView = (AppCompatTextView) _bindings[3];
    this.titleView.setTag(null);
    setRootTag(_root);
        // listeners
    clickCallback = new ItemClickListener(this, 1);
    // The click listener is built before this call, so the first rebind, which attaches it on bit
    // 0x4, never attaches null.
    invalidateAll();
  }

  public void setViewModel(RcmdItem viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((RcmdItem) variable);
    }
    else if (2 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelItemTitle = null;
    List<RouletteModel.Item> viewModelItemOptions = null;
    RouletteModel viewModelItem = null;
    RcmdItem viewModel = this.viewModel;

    // 0x5 means the view model changed or everything was invalidated; a position change alone
    // (0x2) skips this read and the view writes, because only clicks use the position.
    if ((dirtyFlags & 0x5L) != 0) {


        if (viewModel != null) {
          // read viewModel.item
          viewModelItem = viewModel.item;
        }


        // A null view model or item leaves the title and options null, and those nulls are then
        // passed to the views.
        if (viewModelItem != null) {
          // read viewModel.item.options
          viewModelItemOptions = viewModelItem.options;
          // read viewModel.item.title
          viewModelItemTitle = viewModelItem.title;
        }
    }
    // The listener never changes, so it is attached only on a full invalidation.
    if ((dirtyFlags & 0x4L) != 0) {

      this.cardView.setOnClickListener(clickCallback);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      ViewUtils.setOptions(this.optionsView, viewModelItemOptions);
      TextViewBindingAdapter.setText(this.titleView, viewModelItemTitle);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int sourceId, View view) {
    // viewModel
    RcmdItem viewModel = this.viewModel;
    // position
    int position = this.position;
    // With no view model a tap does nothing; otherwise openItem gets the position as it is at the
    // moment of the tap.
    if (viewModel != null) {




      viewModel.openItem(position);
    }
  }
  /**
   * Marks 0x2 and requests a rebind, although executeBindings writes nothing when that bit is set
   * alone.
   */
  public void setPosition(int position) {
    this.position = position;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with 0x4, which both masks in executeBindings include.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
