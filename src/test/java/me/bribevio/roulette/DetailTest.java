/*
 * Robolectric tests for the roulette detail screen and the classes behind it. They cover the
 * wheel's drawn text, a spin driven frame by frame, its sounds and result counts, the reset, the
 * result dialog across recreation, the render thread's pause and surface handling, the slice count
 * and the weighted pick. Private state is read through field by reflection. Frames are drawn onto
 * an off-screen bitmap canvas on the test thread, so a spin needs no render thread.
 */
package me.bribevio.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.bribevio.roulette.retain.WeightedRandom;
import me.bribevio.roulette.view.DetailActivity;
import me.bribevio.roulette.view.ResultDialogFragment;
import me.bribevio.roulette.view.wheel.WheelRenderer;
import me.bribevio.roulette.view.widget.RouletteSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * A two-option roulette, Noodles at weight 3 and Rice at weight 1, passed as the template
     * extra.
     */
    static final String LUNCH = "{\"type\":\"roulette\",\"title\":\"Lunch\",\"options\":[{\"name\":\"Noodles\",\"weight\":3},{\"name\":\"Rice\",\"weight\":1}]}";

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    /**
     * Looks only among fields declared on the object's own runtime class, not inherited ones. Any
     * reflective failure becomes an AssertionError, so a renamed field fails the test.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Robolectric's canvas shadow records each drawText call in order, and this lists their
     * strings.
     */
    private static List<String> drawnTexts(Canvas canvas) {
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /**
     * Sends one event of the given action at the centre of the bounds, with down time and event
     * time both zero.
     */
    private static void touch(View view, int action, Rect bounds) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bounds.centerX(), bounds.centerY(), 0));
    }

    /**
     * Opens the more menu and then taps the result button, letting a second of looper time pass
     * after each tap so posted work runs first.
     */
    private static void openResults(DetailActivity activity) {
        activity.findViewById(R.id.more_fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.result_fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static DialogFragment resultDialog(DetailActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("me.bribevio.roulette.view.e");
    }

    /**
     * Reads the rows as name and count pairs in list order, then closes the dialog again so a
     * later call can open it.
     */
    private static List<String> results(DetailActivity activity) {
        openResults(activity);
        DialogFragment dialog = resultDialog(activity);
        List<String> rows = TestSupport.texts(dialog.requireDialog().findViewById(R.id.result_listview));
        dialog.requireDialog().findViewById(R.id.result_close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return rows;
    }

    @Test
    public void spinningCountsTheWinnerWithSoundAndResetClearsIt() {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("template_bean", LUNCH)).setup().get();
        RouletteSurfaceView wheel = activity.findViewById(R.id.play_view);
        WheelRenderer renderer = (WheelRenderer) field(wheel, "renderer");
        // A 1080 by 1600 bitmap gives the renderer a full-size canvas whose text draws Robolectric
        // records.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1600, Bitmap.Config.ARGB_8888));
        renderer.draw(canvas);
        List<String> drawn = drawnTexts(canvas);
        assertTrue(drawn.containsAll(Arrays.asList("Lunch", "- - -")));
        // two options repeated to eight slices
        assertEquals(4, drawn.stream().filter("Noodles"::equals).count());
        assertEquals(4, drawn.stream().filter("Rice"::equals).count());

        Rect go = renderer.getGoButtonBounds();
        // A down and then an up on the go button's bounds start the spin.
        touch(wheel, MotionEvent.ACTION_DOWN, go);
        touch(wheel, MotionEvent.ACTION_UP, go);
        // Each draw advances one frame, and the 1000-frame cap ends the loop even if spinFrames
        // never reaches zero.
        for (int frame = 0; frame < 1000 && (float) field(renderer, "spinFrames") > 0; frame++) {
            renderer.draw(canvas);
        }
        // Once the spin stops, the centre text holds the winner's name in place of the
        // placeholder.
        String winner = (String) field(renderer, "centerText");
        assertTrue(winner.equals("Noodles") || winner.equals("Rice"));
        SoundPool pool = (SoundPool) field(activity, "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.roulette_rotating0));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.roulette_rotated));

        List<String> counted = results(activity);
        // After one spin the winner counts 1 and the other option 0.
        assertEquals(Arrays.asList("Noodles", winner.equals("Noodles") ? "1" : "0", "Rice", winner.equals("Rice") ? "1" : "0"), counted);

        activity.findViewById(R.id.more_fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a spin the reset button is visible. Pressing it hides the button, returns the
        // centre to the placeholder and sets both counts to 0.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reset_fab).getVisibility());
        activity.findViewById(R.id.reset_fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.reset_fab).getVisibility());
        assertEquals("- - -", field(renderer, "centerText"));
        assertEquals(Arrays.asList("Noodles", "0", "Rice", "0"), results(activity));
    }

    @Test
    public void resultDialogKeepsItsCountsWhenRecreated() {
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("template_bean", LUNCH)).setup();
        openResults(controller.get());
        // The result dialog is open when the activity is recreated, and the restored dialog still
        // lists both options with zero counts.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Noodles", "0", "Rice", "0"), TestSupport.texts(resultDialog(controller.get()).requireDialog().findViewById(R.id.result_listview)));
    }

    @Test
    public void soundOffMakesNoSoundPool() {
        // commit writes synchronously, so the setting is in place before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("roulette_sound_effect", false).commit();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("template_bean", LUNCH)).setup().get();
        assertNull(field(activity, "soundPool"));
    }

    private static String wheelOf(int options) {
        StringBuilder json = new StringBuilder("{\"title\":\"t\",\"options\":[");
        for (int i = 0; i < options; i++) {
            json.append(i == 0 ? "" : ",").append("{\"name\":\"o").append(i).append("\",\"weight\":1}");
        }
        return json.append("]}").toString();
    }

    /**
     * Counts the renderer's slices for a view built directly on a plain activity carrying the
     * template extra. The activity is only created as an object and not taken through its
     * lifecycle.
     */
    private static int slices(int options) {
        Activity host = Robolectric.buildActivity(Activity.class,
                new Intent().putExtra("template_bean", wheelOf(options))).get();
        return ((List<?>) field(field(new RouletteSurfaceView(host), "renderer"), "items")).size();
    }

    @Test
    public void aSpinOverNarrowSlicesAnnouncesEverySlicePassed() {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("template_bean", wheelOf(20))).setup().get();
        WheelRenderer renderer = (WheelRenderer) field(activity.findViewById(R.id.play_view), "renderer");
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1600, Bitmap.Config.ARGB_8888));
        // spin is called on the renderer directly, without a touch on the go button.
        renderer.spin();
        for (int frame = 0; frame < 1000 && (float) field(renderer, "spinFrames") > 0; frame++) {
            renderer.draw(canvas);
        }
        // six whole turns pass each of the 20 slices six times
        assertTrue((int) field(renderer, "passedCount") > 6 * 20);
    }

    @Test
    public void renderThreadMissesNoResumeAndEndsWithItsScreen() throws Exception {
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("template_bean", LUNCH)).setup();
        RouletteSurfaceView wheel = controller.get().findViewById(R.id.play_view);
        // a resume that comes between the thread's paused check and its wait is kept
        wheel.pause();
        wheel.resume();
        // waitWhilePaused is private, so it is reached by reflection and run on its own thread,
        // and it must return within the two-second join.
        Method waitWhilePaused = RouletteSurfaceView.class.getDeclaredMethod("waitWhilePaused");
        waitWhilePaused.setAccessible(true);
        Thread late = new Thread(() -> {
            try {
                waitWhilePaused.invoke(wheel);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // A daemon thread cannot keep the JVM alive if it stays blocked.
        late.setDaemon(true);
        late.start();
        late.join(2000);
        assertFalse(late.isAlive());

        // a thread that ended on a lost surface (here lockCanvas gives null) is replaced
        wheel.surfaceCreated(wheel.getHolder());
        Thread first = (Thread) field(wheel, "renderThread");
        // Waits for the first thread to end on its null canvas before asking for a new surface.
        first.join(2000);
        wheel.surfaceCreated(wheel.getHolder());
        assertNotSame(first, field(wheel, "renderThread"));

        // a thread paused when the screen is destroyed ends with it
        Thread paused = new Thread(wheel);
        paused.setDaemon(true);
        Field renderThread = RouletteSurfaceView.class.getDeclaredField("renderThread");
        renderThread.setAccessible(true);
        // Puts the test's own thread in the renderThread field, so the view's pause and destroy
        // act on it.
        renderThread.set(wheel, paused);
        wheel.pause();
        paused.start();
        // Driving the activity to destroy must wake the paused thread and let it end within two
        // seconds.
        controller.pause().stop().destroy();
        paused.join(2000);
        assertFalse(paused.isAlive());
    }

    @Test
    public void wheelRepeatsFewOptionsToAtLeastEightSlices() {
        // Each count is a whole multiple of the option count and at least eight, but not always
        // the smallest such multiple: three options give twelve, not nine.
        assertEquals(8, slices(2));
        assertEquals(12, slices(3));
        assertEquals(10, slices(5));
        assertEquals(9, slices(9));
    }

    @Test
    public void weightedRandomPicksInProportionAndNeverAZeroWeight() {
        // Each pair is a value and its weight: 0 weighs 1, 1 weighs 0 and 2 weighs 3, for a total
        // of 4.
        List<Pair<Integer, Integer>> weights = Arrays.asList(new Pair<>(0, 1), new Pair<>(1, 0), new Pair<>(2, 3));
        WeightedRandom<Integer, Integer> random = new WeightedRandom<>(weights);
        int[] picks = new int[3];
        for (int i = 0; i < 4000; i++) {
            picks[random.pick()]++;
        }
        assertEquals(0, picks[1]);
        // Value 0 should come up about a quarter of 4000 times, near 1000, so the range 800 to
        // 1200 leaves room for chance. Nearly all the other picks go to 2.
        assertTrue(picks[0] > 800 && picks[0] < 1200);
        assertEquals(4000, picks[0] + picks[2]);
    }
}
