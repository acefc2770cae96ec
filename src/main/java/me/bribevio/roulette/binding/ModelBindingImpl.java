/*
 * Footer binding that stores a NormalFooterItem but writes nothing to its views, so
 * executeBindings only clears the pending flags. It still follows the rebind cycle:
 * hasPendingBindings reports true from construction or invalidateAll until the next
 * executeBindings.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.item.NormalFooterItem;

public class ModelBindingImpl extends ModelBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;
  private final View root;

  public ModelBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // Only 1 view is mapped, the root, at index 0.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
  }
  private ModelBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_bindingComponent, _root, 0);
    this.root = (View) _bindings[0];
    this.root.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  /**
   * Stores the model without marking a bit or requesting a rebind, because no view reads it.
   */
  public void setModel(NormalFooterItem model) {
    this.model = model;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the model; any other id returns false, which tells the caller that the
    // variable is not part of this layout.
    if (1 == variableId) {
      setModel((NormalFooterItem) variable);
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
