/*
 * Base binding for the list footer layout; it holds a NormalFooterItem model for the subclass and
 * exposes no child views.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.item.NormalFooterItem;

@SuppressWarnings("unused")
public abstract class ModelBinding extends ViewDataBinding {
  protected NormalFooterItem model;

  protected ModelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
