package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a loading row with no variables. It has one mapped root view, and its bindings do
 * nothing beyond clearing the dirty flag.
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
  
  public RouletteLoadingBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 1, sIncludes, sViewsWithIds));
  }
  
  private RouletteLoadingBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0);
    this.root = ((View)paramArrayOfObject[0]);
    this.root.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Accepts every variable id as handled, so setting any variable on this layout is silently
    // ignored.
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // The flag is cleared but never used, because no views here depend on any variable.
      long l = mDirtyFlags;
      mDirtyFlags = 0L;
      return;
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
