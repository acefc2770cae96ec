/*
 * Binds one saved-roulette row (a MineItem) to a card with a title and an options view, and turns
 * taps and long presses on the card into MineItem.openItem and longPressItem calls that carry the
 * row's position. The setters store the value in fields inherited from StatsBindingBase, set a
 * dirty bit and request a rebind. executeBindings later takes and clears the bits under the lock
 * and updates only the views those bits affect.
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

import java.util.ArrayList;

import me.bribevio.roulette.item.MineItem;
import me.bribevio.roulette.listener.ItemClickListener;
import me.bribevio.roulette.listener.ItemLongClickListener;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.retain.ViewUtils;
import me.bribevio.roulette.view.widget.OptionsTextView;

public class RouletteItemBinding
  extends StatsBindingBase
  implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final CardView card;
  private final View.OnClickListener clickListener;
  private final FrameLayout frame;
  private final View.OnLongClickListener longClickListener;
  private final OptionsTextView options;
  private final AppCompatTextView title;
  /**
   * Dirty bits: 1 means the item changed, 2 means the position changed, and 4 means full
   * invalidation. The constructor's invalidateAll replaces the starting value of -1 with 4.
   */
  private long mDirtyFlags = -1L;
  
  static
  {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  public RouletteItemBinding(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings collects the layout's four views into the array that the private constructor
    // reads by index: frame, card, options, then title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private RouletteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0);
    this.frame = (FrameLayout) bindings[0];
    this.frame.setTag(null);
    this.card = (CardView) bindings[1];
    this.card.setTag(null);
    this.options = (OptionsTextView) bindings[2];
    this.options.setTag(null);
    this.title = (AppCompatTextView) bindings[3];
    this.title.setTag(null);
    setRootTag(root);
    // The source ids 2 and 1 reach the callbacks below, but onItemClick and onItemLongClick ignore
    // them.
    this.longClickListener = new ItemLongClickListener(this, 2);
    this.clickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    // Item and position are read when the tap happens, so a position set after the last rebind is
    // still the one passed on.
    MineItem item = this.item;
    int position = this.position;
    if (item != null) {
      item.openItem(position);
    }
  }
  
  public void setItem(MineItem item)
  {
    this.item = item;
    synchronized (this)
    {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean variableSet = true;
    // Variable id 1 is the item and 2 is the position. Any other id returns false so the caller
    // knows this binding has no such variable.
    if (1 == variableId)
    {
      setItem((MineItem) variable);
    }
    else if (2 == variableId)
    {
      setPosition((Integer) variable);
    }
    else
    {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public final boolean onItemLongClick(int sourceId, View view)
  {
    boolean consumed = false;
    MineItem item = this.item;
    int position = this.position;
    if (item != null) {
      // MineItem.longPressItem returns true, so a row that has an item consumes the long press.
      // With no item the result is false and the view handles the press itself.
      consumed = item.longPressItem(position);
    }
    return consumed;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The bits are copied and cleared inside the lock, so a setter that runs while the views
      // update starts a new pass and its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    MineItem item = this.item;
    ArrayList<RouletteModel.Item> itemOptions = null;
    // flag 1: item changed, flag 4: full invalidation
    long textDirtyFlags = dirtyFlags & 0x5;
    String itemTitle;
    // Only bits 1 and 4 affect the text. Example: after only setPosition the flags are 2, and 2 &
    // 5 = 0, so the title and options stay as they are.
    if (textDirtyFlags != 0L)
    {
      RouletteModel model = null;
      if (item != null) {
        model = item.item;
      }
      // With no item or no model, null is passed for both the title and the options.
      if (model != null)
      {
        itemOptions = model.options;
        itemTitle = model.title;
      }
      else
      {
        itemTitle = null;
      }
    }
    else
    {
      itemTitle = null;
    }
    // The listeners never change, so they are attached only on a full invalidation.
    if ((dirtyFlags & 0x4) != 0L)
    {
      card.setOnClickListener(clickListener);
      card.setOnLongClickListener(longClickListener);
    }
    if (textDirtyFlags != 0L)
    {
      ViewUtils.setOptions(options, itemOptions);
      TextViewBindingAdapter.setText(title, itemTitle);
    }
  }
  
  public void setPosition(int position)
  {
    this.position = position;
    synchronized (this)
    {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 4L;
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
