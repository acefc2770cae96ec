/*
 * Binds a RouletteViewModel to the recommendation screen: the model's loading flag drives the
 * pull-to-refresh spinner, and its adapter and scroll listener go to the RecyclerView. The loading
 * flag is observed under local id 0 and the view model under id 1, so onFieldChange turns their
 * notices into bits in mDirtyFlags, and executeBindings applies those bits on the next rebind. A
 * pull gesture comes back through RefreshListener to onRefresh, which calls refresh on the view
 * model current at that moment.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.bribevio.roulette.item.RouletteViewModel;
import me.bribevio.roulette.listener.RefreshListener;
import me.bribevio.roulette.retain.ViewUtils;
import me.bribevio.roulette.view.adapter.AnimationState;

public class RecommendFragmentBindingImpl extends RecommendFragmentBinding implements RefreshListener.RefreshCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * 0x1 is the loading flag, 0x2 the view model and 0x4 a full invalidation.
   */
  private long mDirtyFlags = -1L;
  private final RelativeLayout rootLayout;
  private final SwipeRefreshLayout refreshLayout;
    // callbacks
  private final SwipeRefreshLayout.OnRefreshListener refreshCallback;
  public RecommendFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 3 views are mapped: root layout, refresh layout and RecyclerView, at indexes 0 to 2.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }
  private RecommendFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // 2 observable slots: 0 for the loading flag and 1 for the view model.
    super(_bindingComponent, _root, 2
      , (RecyclerView) _bindings[2]
      );
    this.rootLayout = (RelativeLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.refreshLayout = (SwipeRefreshLayout) _bindings[1];
    this.refreshLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(_root);
        // listeners
    refreshCallback = new RefreshListener(this, 1);
    // Runs after the refresh callback is built, so the first rebind attaches a non-null listener.
    invalidateAll();
  }

  private boolean onRefreshingChanged(ObservableBoolean viewModelLoading, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * fieldId 0 means the view model reported a change to all of its properties, so the adapter and
   * scroll listener are read again as well as loading.
   */
  private boolean onViewModelChanged(RouletteViewModel viewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(RouletteViewModel viewModel) {
    // Registering moves the listener from the old view model to the new one, so only the new
    // model's notices reach onViewModelChanged.
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // 3 is the variable id of viewModel, the id that setVariable below matches.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setViewModel((RouletteViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onRefreshingChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onViewModelChanged((RouletteViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelLoadingGet = false;
    RecyclerView.OnScrollListener viewModelScrollListener = null;
    ObservableBoolean viewModelLoading = null;
    RouletteViewModel viewModel = this.viewModel;
    AnimationState viewModelAdapter = null;

    // 0x7 covers every bit; loading is read again on any change, because a new view model can
    // bring a different loading flag.
    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading = viewModel.loading;
        }
      // Moves the loading listener to the current flag, or drops it when the view model or its
      // flag is null.
      updateRegistration(0, viewModelLoading);


      if (viewModelLoading != null) {
        // read viewModel.loading.get()
        viewModelLoadingGet = viewModelLoading.get();
      }
      // The adapter and scroll listener are read only when the view model changed or everything
      // was invalidated, not when loading alone toggles.
      if ((dirtyFlags & 0x6L) != 0) {

          if (viewModel != null) {
            // read viewModel.scrollListener
            viewModelScrollListener = viewModel.scrollListener;
            // read viewModel.adapter
            viewModelAdapter = viewModel.adapter;
          }
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // A null view model or flag leaves viewModelLoadingGet false, which turns the spinner off.
      this.refreshLayout.setRefreshing(viewModelLoadingGet);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // The refresh listener never changes, so it is set only on a full invalidation.
      this.refreshLayout.setOnRefreshListener(refreshCallback);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // setAdapterIfChanged keeps the current adapter when it equals the new one, so a rebind with
      // the same adapter does not replace it.
      ViewUtils.setAdapterIfChanged(this.recyclerView, viewModelAdapter);
      // Each rebind with a view model change passes the scroll listener to addScrollListener again.
      ViewUtils.addScrollListener(this.recyclerView, viewModelScrollListener);
    }
  }

  @Override
  public final void onRefresh(int sourceId) {
    // viewModel
    RouletteViewModel viewModel = this.viewModel;
    // A pull with no view model set calls nothing.
    if (viewModel != null) {




      viewModel.refresh();
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with 0x4, which every mask in executeBindings includes.
      mDirtyFlags = 0x4L;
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
