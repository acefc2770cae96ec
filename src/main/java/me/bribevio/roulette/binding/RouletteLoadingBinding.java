package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the divider layout (roulette_nav_view_divider) that other screens include. It has
 * no variables and one mapped root view, and its bindings do nothing beyond clearing the dirty
 * flag.
 */
public class RouletteLoadingBinding
  extends RouletteBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;
  private final View root;
  
  static
  {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  public RouletteLoadingBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  
  private RouletteLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0);
    this.root = (View) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Accepts every variable id as handled, so setting any variable on this layout is silently
    // ignored.
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // The flag is only cleared, because no views here depend on any variable.
      mDirtyFlags = 0L;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
}
