package me.bribevio.roulette.listener;

import android.view.View;

/**
 * Long-click counterpart of ItemClickListener. The callback's return value decides whether the
 * long press counts as consumed.
 */
public final class ItemLongClickListener
  implements View.OnLongClickListener
{
  final ItemLongClickCallback callback;
  final int position;
  
  public ItemLongClickListener(ItemLongClickCallback paramItemLongClickCallback, int paramInt)
  {
    callback = paramItemLongClickCallback;
    position = paramInt;
  }
  
  @Override
  public boolean onLongClick(View paramView)
  {
    return callback.onItemLongClick(position, paramView);
  }
  
  public static abstract interface ItemLongClickCallback
  {
    public abstract boolean onItemLongClick(int paramInt, View paramView);
  }
}
