/*
 * Base binding for the recommendation screen layout: it exposes the RecyclerView and holds the
 * RouletteViewModel that the subclass binds. The inflate methods create the roulette_rcmd_frag
 * layout through DataBindingUtil and cast the result, using the default binding component unless
 * one is passed.
 */
package me.bribevio.roulette.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.bribevio.roulette.R;
import me.bribevio.roulette.item.RouletteViewModel;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class RecommendFragmentBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected RouletteViewModel viewModel;

  protected RecommendFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  // RecommendFragmentBindingImpl implements this, and it also registers the model for change
  // notices.
  public abstract void setViewModel(RouletteViewModel viewModel);

  public static RecommendFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RecommendFragmentBinding inflateWithComponent(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      DataBindingComponent _bindingComponent) {
    // attachToRoot works as in LayoutInflater: when it is true, the inflated view is added to
    // root.
    return (RecommendFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.roulette_rcmd_frag, root, attachToRoot, _bindingComponent);
  }
}
