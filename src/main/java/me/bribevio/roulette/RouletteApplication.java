package me.bribevio.roulette;

import android.app.Application;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobConfig;

import com.a.a.b_2;

public class RouletteApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Registers the backend client with a ten-unit connect timeout before any other startup
        // work.
        Bmob.initialize(new BmobConfig.Builder(this)
                .setApplicationId("YOUR_BMOB_APPLICATION_ID")
                .setConnectTimeout(10L)
                .build());

        b_2.c(false);
        b_2.a(this, b_2.a_2.E_UM_NORMAL);
        // The analytics settings below are passed as they stand. The interval is 30 * 1000 =
        // 30000.
        b_2.a(30 * 1000L);
        b_2.a(true);
        b_2.b(true);
    }
}
