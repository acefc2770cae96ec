/*
 * Binds an RcmdAdItem to an ad card: the item's observable title goes into a text view, and its
 * observable loaded flag decides whether the AdView or the title shows. Each change is recorded as
 * a bit in mDirtyFlags, and all of them are applied together in executeBindings after
 * requestRebind. The title field is registered under local id 0 and the loaded flag under id 1, so
 * onFieldChange routes their change notices to the matching bit. A new view model also goes
 * through ViewUtils.bindAd, which starts the ad load and fills the item's title and loaded fields.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.gms.ads.AdView;

import me.bribevio.roulette.item.RcmdAdItem;
import me.bribevio.roulette.retain.ViewUtils;

public class AdViewBindingImpl extends AdViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bit 0x1 is the title field, 0x2 the loaded flag, 0x4 the view model and 0x10 a full
   * invalidation; invalidateAll in the constructor replaces this initial value with 0x10.
   */
  private long mDirtyFlags = -1L;
  private final CardView cardView;
  private final TextView titleView;
  public AdViewBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // mapBindings collects 3 views into an array: index 0 is the card, 1 the title and 2 the
    // AdView.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }
  private AdViewBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // 2 is the number of observable slots this binding watches, one for the title field and one
    // for the loaded flag.
    super(_bindingComponent, _root, 2
      , (AdView) _bindings[2]
      );
    // Each view's tag is cleared once its reference is held.
    this.adView.setTag(null);
    this.cardView = (CardView) _bindings[0];
    this.cardView.setTag(null);
    this.titleView = (TextView) _bindings[1];
    this.titleView.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  /**
   * Reached through onFieldChange for local id 1; fieldId 0 means the whole observable changed,
   * which marks the loaded bit 0x2.
   */
  private boolean onVisibleChanged(ObservableBoolean viewModelLoaded, int fieldId) {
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

  private boolean onTitleChanged(ObservableField<String> viewModelTitle, int fieldId) {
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

  public void setViewModel(RcmdAdItem viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // 1 is the variable id of viewModel, the same id that setVariable matches.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((RcmdAdItem) variable);
    }
    else if (2 == variableId) {
      // Unboxing the Integer throws if a null position is passed.
      setPosition((Integer) variable);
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
        return onTitleChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onVisibleChanged((ObservableBoolean) object, fieldId);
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
    String viewModelTitle = null;
    ObservableField<String> viewModelTitleField = null;
    ObservableBoolean viewModelLoaded = null;
    int adVisibility = 0;
    RcmdAdItem viewModel = this.viewModel;
    int titleVisibility = 0;
    boolean viewModelLoadedGet = false;

    // 0x17 is the union of every bit that leads to a view update.
    if ((dirtyFlags & 0x17L) != 0) {


      if ((dirtyFlags & 0x15L) != 0) {

          if (viewModel != null) {
            // read viewModel.title
            viewModelTitleField = viewModel.title;
          }
        // Moves the title listener to the current field, or drops it when the field is null, so a
        // replaced view model stops feeding changes.
        updateRegistration(0, viewModelTitleField);

        if (viewModelTitleField != null) {
          // read viewModel.title.get()
          viewModelTitle = viewModelTitleField.get();
        }
      }
      if ((dirtyFlags & 0x16L) != 0) {

          if (viewModel != null) {
            // read viewModel.loaded
            viewModelLoaded = viewModel.loaded;
          }
        updateRegistration(1, viewModelLoaded);


        if (viewModelLoaded != null) {
          // read viewModel.loaded.get()
          viewModelLoadedGet = viewModelLoaded.get();
        }
        if((dirtyFlags & 0x16L) != 0) {
          if(viewModelLoadedGet) {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
          }
        }


        // Example: loaded true gives the AdView VISIBLE and the title GONE; false, including a
        // null item or flag, shows the title and hides the ad.
        adVisibility = viewModelLoadedGet ? View.VISIBLE : View.GONE;
        titleVisibility = viewModelLoadedGet ? View.GONE : View.VISIBLE;
      }
    }
    if ((dirtyFlags & 0x16L) != 0) {

      this.adView.setVisibility(adVisibility);
      this.titleView.setVisibility(titleVisibility);
    }
    // bindAd runs only on a new view model or a full invalidation, not when only the title or
    // loaded bits are set, so the updates made by bindAd's own listener do not call it again.
    if ((dirtyFlags & 0x14L) != 0) {

      ViewUtils.bindAd(this.adView, viewModel);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
    }
  }

  /**
   * Only stores the value: unlike setViewModel it marks no bit and requests no rebind, since no
   * view here reads the position.
   */
  public void setPosition(int position) {
    this.position = position;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment, not OR, replaces any pending bits with 0x10, which every mask in
      // executeBindings includes.
      mDirtyFlags = 0x10L;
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
