/*
 * Gives typed access to the name text, vertical divider image and weight text of a weight row; the
 * constructor sets each of them once, and they are exposed as public final fields.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WeightItemBinding extends ViewDataBinding {
  public final AppCompatTextView nameText;

  public final AppCompatImageView dividerView;

  public final AppCompatTextView weightText;

  /**
   * The view arguments follow the field declaration order: name, divider, weight.
   */
  protected WeightItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameText, AppCompatImageView dividerView, AppCompatTextView weightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.dividerView = dividerView;
    this.weightText = weightText;
  }
}
