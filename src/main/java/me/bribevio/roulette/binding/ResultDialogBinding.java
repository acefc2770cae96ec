/*
 * Gives typed access to the close button and result list of the roulette result dialog layout. The
 * bind methods attach the binding to an already inflated roulette_result_dialog view, using the
 * default binding component when none is given.
 */
package me.bribevio.roulette.binding;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.R;

public abstract class ResultDialogBinding extends ViewDataBinding {
  public final AppCompatButton closeButton;

  public final ListView resultList;

  /**
   * The button comes before the list here, which is the reverse of the field declaration order.
   */
  protected ResultDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton closeButton, ListView resultList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.resultList = resultList;
  }

  public static ResultDialogBinding bind(View view, DataBindingComponent _bindingComponent) {
    // The cast assumes the binding found for that layout is a ResultDialogBinding.
    return (ResultDialogBinding)bind(_bindingComponent, view, R.layout.roulette_result_dialog);
  }

  public static ResultDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
