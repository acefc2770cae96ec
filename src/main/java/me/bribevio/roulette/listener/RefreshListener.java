/*
 * Passes a SwipeRefreshLayout pull-to-refresh to the callback along with the fixed source id given
 * at construction.
 */
package me.bribevio.roulette.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  final RefreshCallback callback;
  final int sourceId;
  
  public RefreshListener(RefreshCallback callback, int sourceId)
  {
    this.callback = callback;
    this.sourceId = sourceId;
  }
  
  @Override
  public void onRefresh()
  {
    callback.onRefresh(sourceId);
  }
  
  public interface RefreshCallback
  {
    void onRefresh(int sourceId);
  }
}
