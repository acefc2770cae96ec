package me.bribevio.roulette;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import me.bribevio.roulette.view.DetailActivity;

/**
 * The banner through the real ads SDK. It runs in a JVM of its own (see the pom): a request left
 * open by an earlier test's environment holds up the SDK's next one.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailBannerTest {
    @Test
    public void offlineBannerFailsAndShowsTheTip() throws InterruptedException {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("template_bean", DetailTest.LUNCH)).setup().get();
        // the SDK's own threads answer to the main looper; its clock runs a second at a time
        for (int second = 0; second < 180 && activity.findViewById(R.id.adView).getVisibility() == View.VISIBLE; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A real pause lets the SDK's own threads run between the looper steps.
            Thread.sleep(20);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adTips_tv).getVisibility());
    }
}
