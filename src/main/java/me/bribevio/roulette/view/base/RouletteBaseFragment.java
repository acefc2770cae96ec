/*
 * Base fragment that works out when it is really visible by combining ViewPager hints, show and
 * hide, and resume and pause. It reports each change once through setVisibleToUser. Hint and
 * hidden changes are pushed on to child RouletteBaseFragments, and a child checks its parent's
 * hint on resume. View creation goes through createContentView, and the host activity has to be a
 * BaseActivity.
 */
package me.bribevio.roulette.view.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class RouletteBaseFragment extends Fragment {

    private BaseActivity activity;
    /**
     * Set once a view is built and cleared on the next visibility change, so onResume's first test
     * applies only to a fresh view.
     */
    private boolean viewCreated;
    private boolean visibleToUser;
    /**
     * The last hint from setUserVisibleHint or onHiddenChanged, also raised whenever the fragment
     * turns visible; children read it through isParentVisible.
     */
    private boolean visibilityHint;

    private boolean isParentVisible() {
        Fragment parent = this.getParentFragment();
        if (parent != null && parent instanceof RouletteBaseFragment) {
            return ((RouletteBaseFragment) parent).visibilityHint;
        }
        return true;
    }

    private void dispatchVisibility(boolean visible) {
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof RouletteBaseFragment) {
                RouletteBaseFragment baseFragment = (RouletteBaseFragment) fragment;
                // Children whose own hint is off are skipped, so a parent turning visible does not
                // reveal a hidden child.
                if (!baseFragment.visibilityHint) continue;
                baseFragment.setVisibleToUser(visible);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("onResume：", getClassName());
        // A fresh view whose pager hint is true, or a fragment shown earlier whose parent is
        // visible, counts as visible on resume.
        if ((viewCreated && this.getUserVisibleHint()) || (visibilityHint && isParentVisible())) {
            setVisibleToUser(true);
        }
        MobclickAgent.onPageStart(getClassName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("onPause：", getClassName());
        if (visibilityHint) {
            setVisibleToUser(false);
        }
        MobclickAgent.onPageEnd(getClassName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        Log.i("onCreateView：", getClassName());
        View view = createContentView(inflater, root, savedInstanceState);
        viewCreated = true;

        return view;
    }

    public abstract String getClassName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i("onAttach：", this.getClassName());

        FragmentActivity host = getActivity();
        if (!(host instanceof BaseActivity)) {
            throw new IllegalArgumentException("Activity 必须继承 RouletteBaseActivity");
        }
        activity = (BaseActivity) host;
    }

    protected void setVisibleToUser(boolean visibleToUser) {
        // Repeated values return early, so the log and the flags below change only on a real
        // switch.
        if (this.visibleToUser == visibleToUser) {
            return;
        }
        Log.i("onVisibleToUser：", getClassName() + " " + visibleToUser);
        this.visibleToUser = visibleToUser;

        viewCreated = false;
        if (visibleToUser) {
            visibilityHint = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("onHiddenChanged：", getClassName() + " " + hidden);
        visibilityHint = !hidden;
        setVisibleToUser(visibilityHint);
        dispatchVisibility(visibilityHint);
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onAttach is kept only by the superclass; visibilityHint stays
        // unchanged and no child is told.
        if (activity == null) {
            Log.i("setUserVisibleHint：", "" + isVisibleToUser);
            return;
        }
        Log.i("setUserVisibleHint：", getClassName() + " " + isVisibleToUser);
        visibilityHint = isVisibleToUser;
        setVisibleToUser(visibilityHint);
        dispatchVisibility(visibilityHint);
    }
}
