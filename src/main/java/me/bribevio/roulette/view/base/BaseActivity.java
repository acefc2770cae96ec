/*
 * Base activity that picks its theme from a stored colour preference, wraps its context through
 * LocaleUtils and reports resume and pause to MobclickAgent. onCreate applies the theme before the
 * superclass builds anything. On Android N and later it then writes 0 into the DecorView's
 * mSemiTransparentStatusBarColor field by reflection. setupToolbar makes a Toolbar the action bar,
 * with an up button that acts as back.
 */
package me.bribevio.roulette.view.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import me.bribevio.common.StatusBarUtil;
import me.bribevio.roulette.R;

public class BaseActivity extends AppCompatActivity {

    private int getThemeStyleResId() {

        // The preference holds a colour int, which is compared below with each resolved theme
        // colour; an unset preference reads as 0.
        int themeRes = PreferenceManager.getDefaultSharedPreferences(this).getInt("roulette_theme", 0);
        int[] colors = this.getResources().getIntArray(R.array.roulette_pref_color_values);
        // An empty colour array, or a stored value that matches none of the six colours, ends at
        // the red theme. A stored value equal to roulette_teal's colour gives RouletteTealTheme.
        if(colors.length > 0) {
            if(ContextCompat.getColor(this, R.color.roulette_red) == themeRes) {
                return R.style.RouletteRedTheme;
            } else if(ContextCompat.getColor(this, R.color.roulette_purple) == themeRes) {
                return R.style.RoulettePurpleTheme;
            } else if(ContextCompat.getColor(this, R.color.roulette_teal) == themeRes) {
                return R.style.RouletteTealTheme;
            } else if(ContextCompat.getColor(this, R.color.roulette_blue) == themeRes) {
                return R.style.RouletteBlueTheme;
            } else if(ContextCompat.getColor(this, R.color.roulette_grean) == themeRes) {
                return R.style.RouletteGreenTheme;
            } else if(ContextCompat.getColor(this, R.color.roulette_orange) == themeRes) {
                return R.style.RouletteOrangeTheme;
            }
        }
        return R.style.RouletteRedTheme;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    protected void setupToolbar(Toolbar toolbar) {
        // Top padding equal to the status bar height keeps the toolbar's content below the status
        // bar.
        toolbar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.roulette_light_gray));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that everything built during creation uses it.
        super.setTheme(this.getThemeStyleResId());
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class<?> decorViewClass = Class.forName("com.android.internal.policy.DecorView");
                Field statusBarColorField = decorViewClass.getDeclaredField("mSemiTransparentStatusBarColor");
                statusBarColorField.setAccessible(true);
                statusBarColorField.setInt(getWindow().getDecorView(),
                        0); //修改默认状态栏颜色
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
