/*
 * Passes a view long press to the callback along with the fixed source id given at construction,
 * and returns the callback's answer on whether the press was consumed.
 */
package me.bribevio.roulette.listener;

import android.view.View;

public final class ItemLongClickListener
  implements View.OnLongClickListener
{
  final ItemLongClickCallback callback;
  final int sourceId;
  
  public ItemLongClickListener(ItemLongClickCallback callback, int sourceId)
  {
    this.callback = callback;
    this.sourceId = sourceId;
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    return callback.onItemLongClick(sourceId, view);
  }
  
  public interface ItemLongClickCallback
  {
    boolean onItemLongClick(int sourceId, View view);
  }
}
