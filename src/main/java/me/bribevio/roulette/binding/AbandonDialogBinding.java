/*
 * Holds typed references to the two buttons and two text views of the roulette abandon dialog
 * layout, so callers reach them without looking views up by id. The static bind methods attach a
 * binding to an already inflated view of that layout, and use the default binding component when
 * none is given.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.R;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class AbandonDialogBinding extends ViewDataBinding {
  public final AppCompatButton cancelButton;

  public final AppCompatButton confirmButton;

  public final AppCompatTextView messageText;

  public final AppCompatTextView titleText;

  // Callers pass the title view before the message view, which is the reverse of the field
  // declaration order above.
  protected AbandonDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancelButton, AppCompatButton confirmButton, AppCompatTextView titleText,
      AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public static AbandonDialogBinding bind(View view,
      DataBindingComponent _bindingComponent) {
    // Looks up the binding for the view under the roulette_abandon_dialog layout id; the cast
    // assumes the binding for that layout is of this type.
    return (AbandonDialogBinding)bind(_bindingComponent, view, R.layout.roulette_abandon_dialog);
  }

  public static AbandonDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
