/*
 * Hosts the roulette wheel on a transparent surface and drives its animation from a background
 * thread. On construction it parses the RouletteModel JSON from the hosting Activity's intent,
 * repeats the options so a small set fills the wheel, and builds the WheelRenderer. The thread
 * locks the canvas, lets the renderer draw and sleeps TPMS milliseconds per loop; pause and resume
 * block and wake it through pauseLock, and the renderer pauses it itself once a still frame is
 * drawn. A touch released on the go button starts a spin and notifies the FabListener.
 */
package me.bribevio.roulette.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.gson.Gson;

import java.util.ArrayList;

import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.listener.FabListener;
import me.bribevio.roulette.view.wheel.WheelRenderer;

/**
 * 显示轮盘的SurfaceView
 */
public class RouletteSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private FabListener fabListener; // FAB listener

    /**
     * SurfaceView控制成员变量
     */
    private final static int TPMS = 15;
    private SurfaceHolder holder;
    private Thread renderThread; // 控制SurfaceView的线程
    /**
     * Read by the render thread outside the lock, and set both from the UI thread and from the
     * render thread itself.
     */
    private volatile boolean paused;
    private Object pauseLock; // 当pause的时候要锁住这个变量
    private WheelRenderer renderer;


    public RouletteSurfaceView(Context context) {
        super(context);
        init();
    }

    public RouletteSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouletteSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The ratio 8 / n sets how often the list is repeated: 4 to 8 options are doubled, 2 or 3 are
     * repeated four times, and 1 or more than 8 are kept once; e.g. 3 options become 12 slices and
     * 5 become 10.
     */
    private ArrayList<RouletteModel.Item> expandOptions(ArrayList<RouletteModel.Item> options) {
        ArrayList<RouletteModel.Item> expanded = new ArrayList<>();
        int expandFactor;
        final float ratio = 8F / options.size();
        if (ratio >= 1 && ratio <= 2) {
            expandFactor = 2;
        } else if (ratio > 2 && ratio <= 4) {
            expandFactor = 4;
        } else {
            expandFactor = 1;
        }

        // The same Item objects appear once per copy, in their original order.
        for (int i = 0; i < expandFactor; i++) {
            for (int j = 0; j < options.size(); j++) {
                expanded.add(options.get(j));
            }
        }
        return expanded;
    }

    /**
     * 初始化surface
     */
    private void init() {
        // The screen stays on unless the roulette_bright preference is false; an unset preference
        // counts as true.
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("roulette_bright", true)) {
            setKeepScreenOn(true); // 屏幕常亮
        }

        holder = getHolder();
        holder.addCallback(this);

        // 设置背景透明
        this.setZOrderOnTop(true);
        this.setZOrderMediaOverlay(true);
        holder.setFormat(PixelFormat.TRANSPARENT);

        paused = false;
        pauseLock = new Object();

        Gson gson = new Gson();
        // The view's context must be the Activity whose intent carries the model as JSON under
        // template_bean.
        Intent intent = ((Activity) getContext()).getIntent();
        final String stringExtra = intent.getStringExtra("template_bean");
        RouletteModel model = gson.fromJson(stringExtra, RouletteModel.class);
        // The renderer exists from construction on, so setSpinCallback and reset work before the
        // surface is created.
        renderer = new WheelRenderer(getContext(), this, model.title, expandOptions(model.options));
    }

    /**
     * 暂停SurfaceView
     */
    private void waitWhilePaused() {
        synchronized (pauseLock) {
            try {
                // The thread blocks here until resume clears paused and calls notifyAll. Checking
                // paused under the lock keeps a resume that comes first from being lost.
                while (paused) {
                    pauseLock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // halt interrupted the thread: keep the flag so that the loop ends.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * 暂停表盘转动
     */
    public void pause() {
        // Only sets the flag; the render thread finishes any frame in progress and blocks at its
        // next loop check.
        paused = true;
    }

    public void resume() {
        // Notifies only when paused was set, so a resume while running does nothing.
        if (paused) {
            paused = false;
            synchronized (pauseLock) {
                pauseLock.notifyAll();
            }
        }
    }

    /**
     * Stops the wheel when its screen is destroyed: the render thread wakes and ends.
     */
    public void halt() {
        pause();
        if (renderThread != null) {
            // Interrupting wakes a wait; the restored interrupt flag then makes the next
            // Thread.sleep in run throw, which ends the loop, unless a null canvas ends it first.
            renderThread.interrupt();
        }
    }

    public void reset() {
        renderer.reset();
    }


    /**
     * Feel the touch on the button
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (renderer.getGoButtonBounds().contains(x, y)) {
                    // Consuming the down event inside the button is what lets this view receive
                    // the matching up event; a down elsewhere is not consumed.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (renderer.getGoButtonBounds().contains(x, y)) {
                    // A release inside the button spins even while a spin is running, which
                    // restarts it.
                    renderer.spin();

                    if (fabListener != null) {
                        fabListener.onFabClick();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * SurfaceView变化
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Resuming first wakes a thread still blocked in waitWhilePaused so it draws on the new
        // surface.
        resume();
        // 启动线程
        // A thread that ended on a null canvas is replaced.
        if (renderThread == null || !renderThread.isAlive()) {
            renderThread = new Thread(this);
            renderThread.setName("RouletteThread");
            renderThread.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Pausing blocks the thread instead of ending it, so surfaceCreated can wake it again.
        pause();
    }


    /**
     * 线程方法
     */
    @Override
    public void run() {
        while (true) {
            if (paused) {
                waitWhilePaused();
            }

            Canvas canvas = holder.lockCanvas(); // 锁定画布
            // A null canvas ends the thread; surfaceCreated starts a new one.
            if (canvas == null) return;

            renderer.draw(canvas);
            holder.unlockCanvasAndPost(canvas);

            // Sleeping TPMS = 15 ms caps the loop at about 66 frames per second, so a spin of
            // about 216 frames lasts at least about 3.2 s.
            try {
                // 线程休眠TPMS毫秒
                Thread.sleep(TPMS);
            } catch (Exception ex) {
                ex.printStackTrace();
                // An interrupt here, as from halt, ends the loop.
                break;
            }
        }
    }

    /**
     * Action listeners
     */
    public void setFabListener(FabListener listener) {
        fabListener = listener;
    }

    public void setSpinCallback(WheelRenderer.SpinCallback listener) {
        // The renderer calls this callback on the render thread.
        renderer.setSpinCallback(listener);
    }
}
