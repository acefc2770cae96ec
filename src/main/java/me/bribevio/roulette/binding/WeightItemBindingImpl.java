/*
 * Weight row binding that only locates views: the name, divider and weight views are found by id
 * and passed to the base class, and the root layout is kept privately. It binds no variables and
 * watches no fields, so executeBindings only clears the pending flag.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.R;

public class WeightItemBindingImpl extends WeightItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The ids map to slots 1 to 3 in the order the base constructor takes them; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name_tv, 1);
    sViewsWithIds.put(R.id.vertical_divider, 2);
    sViewsWithIds.put(R.id.weight_tv, 3);
  }
  private long mDirtyFlags = -1L;
  private final RelativeLayout root;
  public WeightItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 4 is the total number of views: the root plus the three views mapped by id.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }
  private WeightItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_bindingComponent, _root, 0
      , (AppCompatTextView) _bindings[1]
      , (AppCompatImageView) _bindings[2]
      , (AppCompatTextView) _bindings[3]
      );
    this.root = (RelativeLayout) _bindings[0];
    this.root.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Accepts any variable id and stores nothing, so a caller setting a variable always gets true.
    return true;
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
      // Bit 0x1 marks a full invalidation until executeBindings clears it.
      mDirtyFlags = 0x1L;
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
