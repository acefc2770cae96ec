/*
 * At process start, configures the Bmob backend and the MobclickAgent analytics agent, then opens
 * the local database with its two cache tables.
 */
package me.bribevio.roulette;

import android.app.Application;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobConfig;

import me.bribevio.analytics.DatabaseManager;
import me.bribevio.roulette.cache.MineTable;
import me.bribevio.roulette.cache.RcmdTable;

import com.umeng.analytics.MobclickAgent;

public class RouletteApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Bmob.initialize(new BmobConfig.Builder(this)
                .setApplicationId("YOUR_BMOB_APPLICATION_ID")
                .setConnectTimeout(10L)
                .build());

        MobclickAgent.setDebugMode(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // 30 * 1000 = 30000 milliseconds.
        MobclickAgent.setSessionContinueMillis(30 * 1000L);
        // Lets the agent record exceptions that nothing else catches.
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.openActivityDurationTrack(true);

        // Tables are registered before the first open, which creates them.
        DatabaseManager.getInstance().registerTable(MineTable.getInstance());
        DatabaseManager.getInstance().registerTable(RcmdTable.getInstance());
        // Raising this version above 1 makes DatabaseManager drop and recreate both tables, losing
        // their rows.
        DatabaseManager.getInstance().open(this, "roulette.db", 1);
    }
}
