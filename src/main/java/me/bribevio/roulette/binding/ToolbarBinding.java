/*
 * Holds the container frame and the Toolbar as public final fields that the constructor sets once;
 * there are no bind or inflate methods, so a subclass must supply both views.
 */
package me.bribevio.roulette.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the settings layout, with its content container and its Toolbar.
 */
@SuppressWarnings("unused")
public abstract class ToolbarBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final Toolbar toolbar;

  protected ToolbarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }
}
