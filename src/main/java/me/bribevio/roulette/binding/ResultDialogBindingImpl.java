/*
 * Concrete result dialog binding that only locates views: it binds no variables and observes
 * nothing, so executeBindings just clears the pending flag. The root layout is held privately, and
 * the list and close button are passed to the base class as its public fields.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.R;

public class ResultDialogBindingImpl extends ResultDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the mapBindings array, so the list lands at 1 and the button at 2;
   * slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.result_listview, 1);
    sViewsWithIds.put(R.id.result_close_btn, 2);
  }
  private long mDirtyFlags = -1L;
  private final LinearLayout root;
  public ResultDialogBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }
  private ResultDialogBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // The slots are read in the base constructor's order, so the button at 2 comes before the list
    // at 1.
    super(_bindingComponent, _root, 0
      , (AppCompatButton) _bindings[2]
      , (ListView) _bindings[1]
      );
    this.root = (LinearLayout) _bindings[0];
    this.root.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Accepts any variable id and value and stores nothing.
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
      // The single bit 0x1 stands for a full invalidation; hasPendingBindings reports true until
      // executeBindings clears it.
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
