/*
 * Supplies the two home tabs, recommendations at position 0 and the user's roulettes at 1, and
 * gives both the same RouletteViewModel. If the FragmentManager already holds fragments, as after
 * the activity is recreated, the constructor hands the presenter to them. Those fragments are
 * restored by the manager rather than built through getItem, so they would otherwise have no
 * presenter.
 */
package me.bribevio.roulette.view.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import me.bribevio.roulette.R;
import me.bribevio.roulette.item.RouletteViewModel;
import me.bribevio.roulette.view.MyRouletteFragment;
import me.bribevio.roulette.view.RecommendFragment;

/**
 * 主页的viewPager
 */

public class RoulettePagerAdapter extends FragmentPagerAdapter{
    private RouletteViewModel presenter;
    private Context context;

    public RoulettePagerAdapter(Context context, FragmentManager fm, RouletteViewModel presenter) {
        super(fm);
        this.presenter = presenter;
        this.context = context;

        if (fm.getFragments().size() > 0) this.attachPresenter(fm);
    }

    private void attachPresenter(FragmentManager fm){
        // Only RecommendFragment and MyRouletteFragment instances receive the presenter; any other
        // fragment in the manager is left alone.
        for (Fragment fragment: fm.getFragments()){
            if (fragment instanceof RecommendFragment){
                ((RecommendFragment) fragment).setPresenter(presenter);
            }
            if (fragment instanceof MyRouletteFragment){
                ((MyRouletteFragment) fragment).setPresenter(presenter);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // Any position other than 0 or 1 returns null; getCount keeps the pager to those two.
        switch (position){
            case 0:
                fragment = RecommendFragment.newInstance(null);
                ((RecommendFragment)fragment).setPresenter(presenter);
                break;
            case 1:
                fragment = MyRouletteFragment.newInstance(null);
                ((MyRouletteFragment)fragment).setPresenter(presenter);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title;

        switch (position){
            case 0:
                title = context.getString(R.string.roulette_main_tab_rcmd);
                break;
            case 1:
                title = context.getString(R.string.roulette_main_tab_mine);
                break;
            default:
                // Other positions fall back to the base class title.
                title = super.getPageTitle(position);
        }
        return title;
    }
}
