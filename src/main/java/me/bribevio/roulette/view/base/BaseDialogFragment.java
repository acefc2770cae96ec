/*
 * Base dialog that drops the title bar with a Holo light minimum-width style. It reports its page
 * under getAnalyticsName between resume and pause. It calls setupListeners once the view exists,
 * so subclasses can reach their views there.
 */
package me.bribevio.roulette.view.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getAnalyticsName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getAnalyticsName());
    }

    public abstract String getAnalyticsName();

    protected abstract void setupListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views inflated in onCreateView already exist by this point.
        setupListeners();
    }
}
