/*
 * Holds the main activity layout's public view references: the drawer, the main floating button,
 * the navigation view, tabs, toolbar and pager. MainActivityBinding passes them in after mapping,
 * and callers use them directly.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public abstract class MainActivityBindingBase extends ViewDataBinding {

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FloatingActionButton mainFab;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Arguments come from the mapped slots: the drawer is slot 0, the button 6, navigation 7, tabs
     * 4, toolbar 3 and pager 5.
     */
    protected MainActivityBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, DrawerLayout drawerLayout, FloatingActionButton mainFab, NavigationView navigationView, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.mainFab = mainFab;
        this.navigationView = navigationView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}
