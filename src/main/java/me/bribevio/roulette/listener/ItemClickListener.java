package me.bribevio.roulette.listener;

import android.view.View;

/**
 * Adapts a click to a callback and tags it with a fixed id given at construction: the binding
 * passes a constant source id rather than a list index.
 */
public final class ItemClickListener
  implements View.OnClickListener
{
  final ItemClickCallback callback;
  final int sourceId;
  
  public ItemClickListener(ItemClickCallback callback, int sourceId)
  {
    this.callback = callback;
    this.sourceId = sourceId;
  }
  
  @Override
  public void onClick(View view)
  {
    callback.onItemClick(sourceId, view);
  }
  
  public interface ItemClickCallback
  {
    void onItemClick(int sourceId, View view);
  }
}
