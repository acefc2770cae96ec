package me.bribevio.roulette.listener;

import android.view.View;

/**
 * Adapts a click to a callback and tags it with a fixed id given at construction. The field is
 * called position, but the binding passes a constant id rather than a list index.
 */
public final class ItemClickListener
  implements View.OnClickListener
{
  final ItemClickCallback callback;
  final int position;
  
  public ItemClickListener(ItemClickCallback paramItemClickCallback, int paramInt)
  {
    callback = paramItemClickCallback;
    position = paramInt;
  }
  
  @Override
  public void onClick(View paramView)
  {
    callback.onItemClick(position, paramView);
  }
  
  public static abstract interface ItemClickCallback
  {
    public abstract void onItemClick(int paramInt, View paramView);
  }
}
