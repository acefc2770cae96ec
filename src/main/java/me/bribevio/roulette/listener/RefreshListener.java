package me.bribevio.roulette.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Forwards a swipe refresh to the callback, passing the fixed id given at construction.
 */
public final class RefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  final RefreshCallback callback;
  final int position;
  
  public RefreshListener(RefreshCallback paramRefreshCallback, int paramInt)
  {
    callback = paramRefreshCallback;
    position = paramInt;
  }
  
  @Override
  public void onRefresh()
  {
    callback.onRefreshPosition(position);
  }
  
  public static abstract interface RefreshCallback
  {
    public abstract void onRefreshPosition(int paramInt);
  }
}
