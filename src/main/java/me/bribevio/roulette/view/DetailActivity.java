/*
 * Runs a roulette wheel, keeps a per-option hit count and plays spin sounds. Its more button
 * toggles a menu that spins the button, dims the screen and raises the reset and result buttons.
 * The template from "template_bean" sets the length of results. The wheel view's callbacks record
 * which slot was passed last and, when the spin stops, add one to that slot's count. Reset clears
 * the counts and the wheel, and result shows them in a dialog. The sound pool exists only when the
 * sound preference is on, and it is released on back or in onDestroy.
 */
package me.bribevio.roulette.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

import me.bribevio.common.StatusBarUtil;
import me.bribevio.roulette.R;
import me.bribevio.roulette.binding.RouletteFragmentBindingBase;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.base.BaseActivity;
import me.bribevio.roulette.view.listener.FabListener;
import me.bribevio.roulette.view.wheel.WheelRenderer;

public class DetailActivity extends BaseActivity {
    /**
     * Changes only when a rotation animation ends, so a tap during the animation still sees the
     * previous state.
     */
    private boolean isOpened = false;
    private RouletteFragmentBindingBase binding;
    private ResultDialogFragment resultDialog;
    /**
     * Slot the wheel passed last, already reduced to the option range; onSpinEnd credits this
     * slot.
     */
    private int currentIndex;
    /**
     * Hit count per option, indexed like template.options. It stays null when no template extra
     * was passed.
     */
    private ArrayList<Integer> results;
    private SoundPool soundPool;
    private int soundStartId;
    private int soundEndId;

    /**
     * Rotates the button past its rest angle and back (0 to 165 to 135) and fades the dim layer to
     * 0.7, where fill-after keeps it. The reset button rises one step and the result button two
     * steps, each step being the normal spacing plus the more button's height. With a spacing of
     * 16 and a height of 56 they end at -72 and -144. Both rises start from 0 on every open.
     */
    private void openWheel(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 165F, 135F);
        animator.setDuration(500);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isOpened = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AlphaAnimation alpha = new AlphaAnimation(0, 0.7f);
        alpha.setDuration(500);
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.alphaLayer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.alphaLayer.startAnimation(alpha);
        binding.resetFab.setVisibility(View.VISIBLE);
        ObjectAnimator resetRise = ObjectAnimator.ofFloat(binding.resetFab,
                "translationY", 0F,
                -(getResources().getDimension(R.dimen.roulette_spacing_normal) + binding.moreFab.getHeight()));

        ObjectAnimator moreFadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);

        AnimatorSet resetAnimators = new AnimatorSet();
        resetAnimators.playTogether(resetRise, moreFadeIn);
        resetAnimators.setDuration(500);
        resetAnimators.setInterpolator(new BounceInterpolator());
        resetAnimators.start();

        binding.resultFab.setVisibility(View.VISIBLE);
        ObjectAnimator resultRise = ObjectAnimator.ofFloat(binding.resultFab,
                "translationY", 0F,
                -(getResources().getDimension(R.dimen.roulette_spacing_normal) + binding.moreFab.getHeight()) * 2);

        ObjectAnimator moreFadeInWithResult = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);

        AnimatorSet resultAnimators = new AnimatorSet();
        resultAnimators.playTogether(resultRise, moreFadeInWithResult);
        resultAnimators.setDuration(500);
        resultAnimators.setInterpolator(new BounceInterpolator());
        resultAnimators.start();
    }
    /**
     * Rotates the button back from 135 through -30 to 0 and fades the dim layer out, hiding it
     * only when the fade ends. The two action buttons are hidden at once, without an animation.
     */
    private void closeWheel(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 135F, -30F, 0F);
        animator.setDuration(500);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isOpened = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AlphaAnimation alpha = new AlphaAnimation(0.7f, 0f);
        alpha.setDuration(500);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.alphaLayer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.alphaLayer.startAnimation(alpha);
        binding.resultFab.setVisibility(View.GONE);
        binding.resetFab.setVisibility(View.GONE);
    }

    /**
     * Pads the ad container by the status bar height so the ad sits below it. If loading fails,
     * the ad is hidden and the tip text is shown in its place; if it loads, the ad is shown and
     * the tip hidden.
     */
    private void setupAds() {
        binding.adViewContainer.setPadding(0, StatusBarUtil.getStatusBarHeight(DetailActivity.this), 0, 0);

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
        binding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int err) {
                Log.e("Ads", String.valueOf(err));
                binding.adView.setVisibility(View.GONE);
                binding.adTipsTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                Log.e("Ads", "9999");
                binding.adView.setVisibility(View.VISIBLE);
                binding.adTipsTv.setVisibility(View.GONE);
            }
        });
    }

    private void setupListeners() {
        binding.moreFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpened) {
                    closeWheel(v);
                } else {
                    openWheel(v);
                }
            }
        });
        binding.resultFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu first, then shows the current counts.
                closeWheel(binding.moreFab);
                resultDialog.show(getSupportFragmentManager(), results);
            }
        });
        binding.resetFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWheel(binding.moreFab);
                binding.playView.reset();
                // Zeroes each count in place, so the list keeps one entry per option.
                for (int i = 0; i < results.size(); i++) {
                    results.set(i, 0);
                }
            }
        });
        // When the wheel's own button is tapped, the more button slides right by its width plus
        // its right margin, which moves it fully past its resting spot, and fades out. onSpinEnd
        // brings it back.
        binding.playView.setFabListener(new FabListener() {
            @Override
            public void onFabClick() {
                int margin = ((CoordinatorLayout.LayoutParams) binding.moreFab.getLayoutParams())
                        .rightMargin;
                binding.moreFab.animate()
                        .translationX(binding.moreFab.getWidth() + margin)
                        .alpha(0f)
                        .setInterpolator(new LinearInterpolator())
                        .start();
            }
        });
    }

    private void setupSound() {
        // Does nothing without a template, leaving results, the sound pool and the spin callback
        // unset.
        if (getIntent().getStringExtra("template_bean") != null) {
            RouletteModel template = new Gson().fromJson(getIntent().getStringExtra("template_bean"),
                    RouletteModel.class);
            results = new ArrayList<>();
            for (RouletteModel.Item item : template.options) {
                results.add(0);
            }

            // is sound effect enabled
            boolean isSoundEnabled = PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("roulette_sound_effect", true);
            if (isSoundEnabled) {
                SoundPool.Builder builder = new SoundPool.Builder();
                // Up to 5 streams play at once, so quickly repeated slot sounds can overlap.
                builder.setMaxStreams(5);
                soundPool = builder.build();
                soundStartId = soundPool.load(this, R.raw.roulette_rotating0, 1);
                soundEndId = soundPool.load(this, R.raw.roulette_rotated, 1);
            }

            binding.playView.setSpinCallback(new WheelRenderer.SpinCallback() {
                @Override
                public void onSpinEnd() {
                    // Adds one to the count of the slot passed last, then plays the end sound and
                    // restores the more button on the UI thread.
                    int count = results.get(currentIndex);
                    count++;
                    results.set(currentIndex, count);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (soundPool != null) {
                                soundPool.play(soundEndId, 1F, 1F, 0, 0, 1F);
                            }
                            binding.moreFab.animate()
                                    .translationX(0)
                                    .alpha(1f)
                                    .setInterpolator(new LinearInterpolator())
                                    .start();
                        }
                    });
                }

                @Override
                public void onSlotPassed(int index) {
                    // Maps the wheel's running index onto the options. With 6 options, index 13
                    // gives slot 1.
                    currentIndex = index % results.size();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (soundPool != null) {
                                soundPool.play(soundStartId, 1F, 1F, 0, 0, 1F);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the pool at once on back; onDestroy releases it after any other exit.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.roulette_detail_act);
        resultDialog = ResultDialogFragment.newInstance();
        setupListeners();
        setupSound();
        setupAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the wheel before the sound pool is released.
        binding.playView.halt();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
