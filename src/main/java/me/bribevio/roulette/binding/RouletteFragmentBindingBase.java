/*
 * Holds the roulette screen's public view references, which RouletteFragmentBinding passes in
 * after mapping. Callers reach the play surface, the ad view and its container and tips text, the
 * overlay view, the result and reset cards and controls, and the more button through these fields.
 */
package me.bribevio.roulette.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.bribevio.roulette.view.widget.RouletteSurfaceView;

public abstract class RouletteFragmentBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView adTipsTv;

    @NonNull
    public final AdView adView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final View alphaLayer;

    @NonNull
    public final FloatingActionButton moreFab;

    @NonNull
    public final RouletteSurfaceView playView;

    @NonNull
    public final CardView resetCard;

    /**
     * This field and resultFab are typed RelativeLayout, so only that class's methods are
     * available on them without a cast.
     */
    @NonNull
    public final RelativeLayout resetFab;

    @NonNull
    public final CardView resultCard;

    @NonNull
    public final RelativeLayout resultFab;

    /**
     * The parameters are in alphabetical order of their names, which differs from the slot order
     * used when the subclass maps the views.
     */
    protected RouletteFragmentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatTextView adTipsTv, AdView adView, FrameLayout adViewContainer, View alphaLayer, FloatingActionButton moreFab, RouletteSurfaceView playView, CardView resetCard, RelativeLayout resetFab, CardView resultCard, RelativeLayout resultFab) {
        super(bindingComponent, root, localFieldCount);
        this.adTipsTv = adTipsTv;
        this.adView = adView;
        this.adViewContainer = adViewContainer;
        this.alphaLayer = alphaLayer;
        this.moreFab = moreFab;
        this.playView = playView;
        this.resetCard = resetCard;
        this.resetFab = resetFab;
        this.resultCard = resultCard;
        this.resultFab = resultFab;
    }

}
