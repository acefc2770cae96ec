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

/**
 * Data binding for one saved roulette row. A card click opens the item and a long press hands the
 * row position on. Dirty bits: 1 = item, 2 = position, 4 = full invalidation.
 */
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
   * Starts with every bit set, so the first executeBindings call binds everything before any
   * setter has run.
   */
  private long mDirtyFlags = -1L;
  
  static
  {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  public RouletteItemBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Four views are mapped from the layout: the frame, card, options and title, in that order.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
  }
  
  private RouletteItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0);
    this.frame = ((FrameLayout)paramArrayOfObject[0]);
    this.frame.setTag(null);
    this.card = ((CardView)paramArrayOfObject[1]);
    this.card.setTag(null);
    this.options = ((OptionsTextView)paramArrayOfObject[2]);
    this.options.setTag(null);
    this.title = ((AppCompatTextView)paramArrayOfObject[3]);
    this.title.setTag(null);
    setRootTag(paramView);
    // The ids 1 and 2 are passed back as the first callback argument, which the callbacks here
    // ignore.
    this.longClickListener = new ItemLongClickListener(this, 2);
    this.clickListener = new ItemClickListener(this, 1);
    // Sets only bit 4, which both attaches the listeners and rebinds the item views on the next
    // pass.
    invalidateAll();
  }
  
  @Override
  public final void onItemClick(int paramInt, View paramView)
  {
    // Reads the fields once into locals, so a null check and the call that follows see the same
    // item.
    MineItem localMineItem = statsViewModel;
    int position = selectedIndex;
    int i;
    if (localMineItem != null) {
      i = 1;
    } else {
      i = 0;
    }
    if (i != 0) {
      localMineItem.openItem(position);
    }
  }
  
  public void setItem(MineItem paramMineItem)
  {
    statsViewModel = paramMineItem;
    synchronized (this)
    {
      // The flag is set under the lock because executeBindings reads and clears it under the same
      // lock.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    boolean bool = true;
    // Variable id 1 is the item and 2 is the position. Any other id returns false to say it was
    // not handled.
    if (1 == paramInt)
    {
      setItem((MineItem)paramObject);
    }
    else if (2 == paramInt)
    {
      // Unboxes directly, so a null position throws here.
      setPosition(((Integer)paramObject).intValue());
    }
    else
    {
      bool = false;
    }
    return bool;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public final boolean onItemLongClick(int paramInt, View paramView)
  {
    boolean bool = false;
    MineItem localMineItem = statsViewModel;
    int position = selectedIndex;
    int i;
    if (localMineItem != null) {
      i = 1;
    } else {
      i = 0;
    }
    if (i != 0) {
      // With no item the long press returns false, so the platform treats it as not consumed.
      bool = localMineItem.longPressItem(position);
    }
    return bool;
  }
  
  @Override
  protected void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      l1 = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    MineItem localMineItem = statsViewModel;
    int i = selectedIndex;
    ArrayList<RouletteModel.Item> localArrayList = null;
    // flag 1: item changed, flag 4: full invalidation
    long l2 = l1 & 0x5;
    String str2;
    if (l2 != 0L)
    {
      RouletteModel localRouletteModel = null;
      if (localMineItem != null) {
        localRouletteModel = localMineItem.item;
      }
      if (localRouletteModel != null)
      {
        localArrayList = localRouletteModel.options;
        str2 = localRouletteModel.title;
      }
      else
      {
        str2 = null;
      }
    }
    else
    {
      str2 = null;
    }
    // Listeners are attached only on full invalidation. They read the item at click time, so later
    // item changes need no rebind.
    if ((l1 & 0x4) != 0L)
    {
      card.setOnClickListener(clickListener);
      card.setOnLongClickListener(longClickListener);
    }
    if (l2 != 0L)
    {
      // When the item or its model is null, both views are bound to null and so are cleared.
      ViewUtils.setOptions(options, localArrayList);
      TextViewBindingAdapter.setText(title, str2);
    }
  }
  
  public void setPosition(int paramInt)
  {
    selectedIndex = paramInt;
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
    // Requests a new binding pass. Views update on that pass, not immediately.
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
