/*
 * Base binding for an ad card in the recommendation list: it exposes the AdView and keeps the
 * bound RcmdAdItem and list position for the subclass that writes them to the views.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

import me.bribevio.roulette.item.RcmdAdItem;

@SuppressWarnings("unused")
public abstract class AdViewBinding extends ViewDataBinding {
  public final AdView adView;

  protected int position;

  protected RcmdAdItem viewModel;

  protected AdViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }
}
