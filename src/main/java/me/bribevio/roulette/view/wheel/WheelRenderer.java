/*
 * Draws a roulette wheel onto a canvas each frame and animates a weighted spin. spin picks a
 * winning slice, turns the distance into a frame count and starting speed, and resumes the surface
 * view's render thread. Each draw call then advances frameCount, turns the slices along a
 * decelerating curve, reports each slice that passes to the SpinCallback and finally calls
 * onSpinEnd. draw must run before getGoButtonBounds gives useful coordinates, because the wheel's
 * centre is only computed there. When no spin is running, a frame ends by pausing the surface
 * view, so the thread stops redrawing a still wheel.
 */
package me.bribevio.roulette.view.wheel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.bribevio.common.BitmapUtils;
import me.bribevio.common.NumberUtils;
import me.bribevio.roulette.R;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.retain.WeightedRandom;
import me.bribevio.roulette.view.widget.RouletteSurfaceView;

public class WheelRenderer {

    private Context context;
    private RouletteSurfaceView surfaceView;
    /**
     * Wheel radius in pixels, set by draw to 45% of the canvas width and read by the drawing
     * helpers that run after it.
     */
    private float radius;

    /**
     * Roulette wheel's text
     */
    private String centerText, title;
    private float largeFontSize, largerFontSize, normalFontSize;
    private ArrayList<RouletteModel.Item> items;
    private TextPaint largeTextPaint, shadowTextPaint, optionTextPaint;
    private Bitmap goButtonBitmap; // go button's bitmap

    /**
     * roulette wheel
     */
    private float spinFrames, startSpeed;
    /**
     * frameCount counts frames since spin started and sets the rotation; passedCount counts the
     * slice boundaries already announced during the spin.
     */
    private int frameCount, passedCount;
    private SpinCallback spinCallback;
    private Rect textBounds, centerTextBounds, optionTextBounds, goButtonRect; // roulette wheel text rect
    /**
     * Canvas position of the wheel centre from the last draw; getGoButtonBounds offsets the button
     * rectangle by it.
     */
    private float centerX, centerY; // roulette wheel
    private Paint wheelPaint;
    private PaintFlagsDrawFilter drawFilter;
    private int accentColor;
    /**
     * Degrees per slice, 360 divided by the item count, fixed at construction; for 8 items it is
     * 45.
     */
    private float sliceAngle;


    /**
     * sliceAngle is computed once here, so it matches items only while the list keeps its size.
     */
    public WheelRenderer(Context context, RouletteSurfaceView surfaceView, String title, ArrayList<RouletteModel.Item> items) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.items = items;
        this.title = title;

        largeFontSize = context.getResources().getDimension(R.dimen.roulette_font_large);
        largerFontSize = context.getResources().getDimension(R.dimen.roulette_font_larger);
        normalFontSize = context.getResources().getDimension(R.dimen.roulette_font_normal);

        // Placeholder shown above the wheel until a slice is passed during a spin; reset restores
        // it.
        centerText = "- - -";

        spinFrames = 0;
        startSpeed = 0;
        frameCount = 0;
        passedCount = 0;

        accentColor = NumberUtils.resolveColor(this.context, android.R.attr.colorAccent);

        goButtonBitmap = BitmapUtils.loadBitmap(context, R.drawable.roulette_go_button);
        final int goButtonSize = (int) context.getResources().getDimension(R.dimen.roulette_play_button_size);
        // Square centred on the origin with half-side goButtonSize, so it sits on the wheel centre
        // once draw has translated the canvas there.
        goButtonRect = new Rect(-goButtonSize, -goButtonSize, goButtonSize, goButtonSize);


        optionTextBounds = new Rect();
        centerTextBounds = new Rect();
        textBounds = new Rect();

        wheelPaint = new Paint();
        wheelPaint.setAntiAlias(true);
        wheelPaint.setStyle(Paint.Style.FILL_AND_STROKE); // 填满内容并且带描边线
        wheelPaint.setDither(true);

        largeTextPaint = new TextPaint();
        largeTextPaint.setColor(context.getResources().getColor(R.color.roulette_grayer)); // 设置画笔颜色，画笔使用的是ARGB颜色，默认颜色为黑色
        largeTextPaint.setAntiAlias(true); // 设置为抗锯齿，可以让画出来的文字更加细腻
        largeTextPaint.setStyle(Paint.Style.FILL); // 设置风格为填满内部
        largeTextPaint.setDither(true); // 使用抗抖动
        largeTextPaint.setTypeface(Typeface.DEFAULT_BOLD); // 文字加粗
        largeTextPaint.setTextAlign(Paint.Align.CENTER); // 绘制时文字居中
        largeTextPaint.setShadowLayer(10, 0, 10, context.getResources().getColor(R.color.roulette_shadow_gray));

        shadowTextPaint = new TextPaint();
        shadowTextPaint.setColor(context.getResources().getColor(R.color.roulette_black));
        shadowTextPaint.setAntiAlias(true);
        shadowTextPaint.setStyle(Paint.Style.FILL);
        shadowTextPaint.setDither(true);
        shadowTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        shadowTextPaint.setTextAlign(Paint.Align.CENTER);
        shadowTextPaint.setShadowLayer(10, 0, 10, context.getResources().getColor(R.color.roulette_shadow_gray));

        optionTextPaint = new TextPaint();
        optionTextPaint.setColor(context.getResources().getColor(R.color.roulette_white));
        optionTextPaint.setAntiAlias(true);
        optionTextPaint.setStyle(Paint.Style.FILL);
        optionTextPaint.setDither(true);
        optionTextPaint.setTextAlign(Paint.Align.CENTER);

        // Adds anti-aliasing and bitmap filtering when set on a canvas; used when the go button
        // bitmap is scaled into goButtonRect.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        sliceAngle = 360f / this.items.size();
    }

    /**
     * Background
     */
    private void drawBackground(Canvas canvas) {
        // 画背景
        canvas.drawColor(context.getResources().getColor(R.color.roulette_light_gray));
    }

    /**
     * 画标题
     */
    private void drawTitle(Canvas canvas) {
        largeTextPaint.setTextSize(largeFontSize);

        float textWidth = largeTextPaint.measureText(title);
        float margin = context.getResources().getDimension(R.dimen.roulette_spacing_large) * 2;
        // When the title is at least as wide as the canvas less twice the large spacing, the font
        // is scaled by the ratio of allowed width to measured bounds; e.g. a 40 px font, 900 px
        // allowed and 1200 px bounds give 30 px.
        if (textWidth >= canvas.getWidth() - margin) { // 文字超出宽度
            largeTextPaint.getTextBounds(title, 0, title.length(), textBounds);
            float contentMaxWidth = canvas.getWidth() - margin;
            final float fontSize = largeFontSize * contentMaxWidth / textBounds.width();
            largeTextPaint.setTextSize(fontSize);
        } else {
            largeTextPaint.setTextSize(largeFontSize);

        }
        // Drawn at the origin, which draw has moved to the title's position; centre alignment
        // centres it horizontally over the wheel.
        canvas.drawText(title, 0, 0, largeTextPaint);
    }

    /**
     * 画表盘中心文字
     */
    private void drawCenterText(Canvas canvas) {
        shadowTextPaint.setTextSize(largerFontSize);
        float textWidth = shadowTextPaint.measureText(centerText);
        float margin = context.getResources().getDimension(R.dimen.roulette_spacing_large) * 2;
        // Same fitting rule as the title, applied to the slot name shown above the wheel in the
        // larger font.
        if (textWidth >= canvas.getWidth() - margin) { // 文字超出宽度
            shadowTextPaint.getTextBounds(centerText, 0, centerText.length(), centerTextBounds);
            float contentMaxWidth = canvas.getWidth() - margin;
            final float fontSize = largerFontSize * contentMaxWidth / this.centerTextBounds.width();
            shadowTextPaint.setTextSize(fontSize);
        } else {
            shadowTextPaint.setTextSize(largerFontSize);
        }

        canvas.drawText(centerText, 0, 0, shadowTextPaint);
    }


    /**
     * 表盘外圈带阴影的白色圆
     */
    private void drawCenterGlow(Canvas canvas) {
        // The shadow is set only for this white ring, which is one tiny spacing wider than the
        // wheel.
        wheelPaint.setShadowLayer(10, 0, 20, context.getResources().getColor(R.color.roulette_shadow_gray));
        wheelPaint.setColor(context.getResources().getColor(R.color.roulette_white));
        canvas.drawCircle(0, 0, radius + context.getResources().getDimension(R.dimen.roulette_spacing_tiny), wheelPaint);
        // Clears the shadow so the later fills and lines drawn with the shared wheelPaint cast
        // none.
        wheelPaint.setShadowLayer(0, 0, 0, 0);
    }

    /**
     * 表盘中心圆
     */
    private void drawCenterCircle(Canvas canvas) {
        wheelPaint.setColor(accentColor);
        canvas.drawCircle(0, 0, radius, wheelPaint);
    }

    /**
     * 画表盘
     */
    private void drawWheel(Canvas canvas) {
        double angle;
        // Rotation after frameCount frames is startSpeed*f - 0.05*f². Since spin sets
        // startSpeed to 0.1*spinFrames (v), this equals 0.1*(v*f - f²/2). It peaks at f = v with a
        // value of 0.05*v², which is the distance chosen in spin.
        float degree = startSpeed * frameCount - (float) Math.pow(frameCount, 2) * 0.1f / 2; // 当前角度

        // Slices start at the top of the wheel: -90 degrees in canvas angles, where positive
        // angles turn clockwise because y grows downward.
        final float startAngle = -90;
        float currentDegree = 0;

        // Each pass draws the divider at the slice's leading edge and the slice's name, then
        // advances currentDegree by sliceAngle.
        for (int index = 0; index < items.size(); index++) {
            wheelPaint.setColor(Color.WHITE);
            wheelPaint.setStrokeWidth(4);
            angle = startAngle + currentDegree + degree;
            float cos = (float) Math.cos(Math.toRadians(angle));
            canvas.drawLine(0, 0, radius * cos, radius * (float) Math.sin(Math.toRadians(angle)), wheelPaint); // 画出这条线

            float sliceCenterAngle = startAngle + (sliceAngle / 2) + currentDegree + degree;
            optionTextPaint.setTextSize(normalFontSize);

            String item = items.get(index).name;
            // 允许的文字最大宽度约在 outer circle radius 与 inner circle radius 之间
            optionTextPaint.getTextBounds(item, 0, item.length(), optionTextBounds);
            // Room for a name runs from the go button's edge (half its rectangle width is
            // goButtonSize) to the rim, less four tiny spacings; longer names get a proportionally
            // smaller font.
            float contentMaxWidth = radius
                    - goButtonRect.width() / 2
                    - context.getResources().getDimension(R.dimen.roulette_spacing_tiny) * 4;
            if (optionTextBounds.width() >= contentMaxWidth) { // 文字超出宽度
                final float fontsize = normalFontSize * contentMaxWidth / optionTextBounds.width();
                optionTextPaint.setTextSize(fontsize);
            }
            // Measured again after any resize, so the vertical centring below uses the height
            // actually drawn.
            optionTextPaint.getTextBounds(item, 0, item.length(), optionTextBounds);

            // 选择文字画的角度
            float textAngle = 90 + (90 - sliceCenterAngle);
            // Rotating by sliceCenterAngle - 180 and drawing at x = -contentMaxWidth puts the
            // name's centre on the slice's centre ray, contentMaxWidth from the middle; sin(180)
            // is about 0, so y only adds half the text height to centre it vertically. The
            // opposite rotation afterwards restores the canvas for the next slice.
            canvas.rotate(-textAngle);
            canvas.drawText(item,
                    (float) (contentMaxWidth * Math.cos(Math.toRadians(180))),
                    (float) (radius * Math.sin(Math.toRadians(180))) + optionTextBounds.height() / 2f,
                    optionTextPaint);
            canvas.rotate(textAngle);

            currentDegree += sliceAngle;
        }

        if (spinFrames > 0) {
            // Frame spinFrames is the peak of the rotation curve, so the wheel stops exactly at the
            // chosen angle. Requiring passedCount != 0 means at least one slot was announced.
            if (frameCount >= spinFrames && passedCount != 0) { // 结束
                spinCallback.onSpinEnd();
                // Clearing spinFrames lets this frame fall through to the pause below and later
                // frames take the idle path; frameCount is kept, so the wheel stays at its final
                // angle.
                spinFrames = 0;
            } else {
                // Every slice reached since the last frame is announced, so a frame that moves the
                // wheel more than one slice still counts each.
                while (degree >= passedCount * sliceAngle) {
                    // Slices pass in reverse index order: with 8 items, passedCount 0 gives index
                    // 7, 1 gives 6, and 8 wraps back to 7.
                    final int index = items.size() - 1 - passedCount % items.size();
                    spinCallback.onSlotPassed(index);

                    centerText = items.get(index).name;
                    passedCount++;
                }
                frameCount++;
                // Returning here skips the pause, so the render thread keeps drawing while the
                // wheel turns.
                return;
            }
        }
        // Reached when idle or just after onSpinEnd: the still frame is already drawn, so the
        // render thread can block until the next resume.
        surfaceView.pause();
    }

    /**
     * 画启动按钮
     */
    private void drawGoButton(Canvas canvas) {
        // The filter stays set on the canvas for the rest of this frame.
        canvas.setDrawFilter(drawFilter);

        // wheelPaint is shared with the wheel drawing, so full opacity is set before it draws the
        // bitmap.
        wheelPaint.setAlpha(0xFF);
        canvas.drawBitmap(goButtonBitmap, null, goButtonRect, wheelPaint);
    }

    public Rect getGoButtonBounds() {
        // goButtonRect is centred at the origin of the translated canvas, so adding the last
        // centre gives view coordinates for touch hit tests; before the first draw the centre is
        // 0,0.
        return new Rect(((int) centerX + goButtonRect.left), ((int) centerY + goButtonRect.top), ((int) centerX + goButtonRect.right), ((int) centerY + goButtonRect.bottom));
    }

    public void draw(Canvas canvas) {
        // 画背景
        drawBackground(canvas);

        // For a 1000 x 2000 canvas: radius 450, centre x 500, and the leftover height 1100 puts
        // the centre at y 2000 - (450 + 330) = 1220.
        radius = (float) canvas.getWidth() * 0.45f;
        centerX = (float) canvas.getWidth() * 0.5f;
        centerY = canvas.getHeight() - (radius + (canvas.getHeight() - radius * 2) * 0.3f);
        // 移动坐标系
        canvas.translate(centerX, centerY);

        // Order matters: the glow ring goes under the accent circle, then the slices and names,
        // then the go button on top.
        drawCenterGlow(canvas);
        drawCenterCircle(canvas);
        drawWheel(canvas);
        drawGoButton(canvas);

        // Each text is drawn after moving up by the radius plus a share of the leftover height,
        // and the move is undone afterwards; in the example above the centre text sits at y 1220 -
        // 626 = 594 and the title at 1220 - 846 = 374.
        canvas.translate(0, -(radius + (canvas.getHeight() - radius * 2) * 0.16f));
        drawCenterText(canvas);
        canvas.translate(0, radius + (canvas.getHeight() - radius * 2) * 0.16f);

        canvas.translate(0, -(radius + (canvas.getHeight() - radius * 2) * 0.36f));
        drawTitle(canvas);
        canvas.translate(0, radius + (canvas.getHeight() - radius * 2) * 0.36f);
    }

    /**
     * The callback is called from the render thread during draw, and drawWheel calls it without a
     * null check, so it has to be set before the first spin.
     */
    public void setSpinCallback(SpinCallback callback) {
        spinCallback = callback;
    }

    /**
     * 选择获奖角度
     */
    private float pickWinningAngle() {
        // Each slice is paired with its index and weight for WeightedRandom, whose pick returns
        // the winning index.
        List<Pair<Integer, Integer>> options = new ArrayList<>();

        for (int index = 0; index < items.size(); index++) {
            options.add(new Pair<>(index, items.get(index).weight));
        }

        WeightedRandom<Integer, Integer> weightedRandom = new WeightedRandom<>(options);
        int pick = weightedRandom.pick();
        // Offset inside the chosen slice, from 0 up to the whole-degree slice width minus one.
        int random = new Random().nextInt((int) sliceAngle);
        // Turning the wheel by 360 less the slice start plus offset brings that point to the start
        // angle; e.g. 8 slices, pick 2 and offset 10 give 360 - 100 = 260 degrees.
        float endAngle = 360 - (pick * sliceAngle + random);

        return endAngle;
    }

    /**
     * 点击启动按钮，开始转动表盘
     */
    public void spin() {
        float endAngle = pickWinningAngle();
        final int rounds = 6;
        // Six full turns are added to the final angle. For example, an end angle of 180 gives 2340
        // degrees, so spinFrames ≈ 216.3 frames and startSpeed ≈ 21.63.
        float distance = rounds * 360 + endAngle;
        // The curve in drawWheel decelerates by 0.1 degree per frame squared, so covering distance
        // d takes sqrt(2d / 0.1) frames and needs a starting speed of 0.1 times that.
        spinFrames = (float) Math.sqrt(2 * distance / 0.1f);
        startSpeed = 0.1f * spinFrames;
        // Counters restart, so a tap during a running spin begins a new curve and the wheel's
        // angle goes back to 0 on the first frame.
        frameCount = 0;
        passedCount = 0;
        // Wakes the render thread, which the last idle frame had paused.
        surfaceView.resume();
    }

    /**
     * 重置表盘
     */
    public void reset() {
        centerText = "- - -";

        // Setting spinFrames to 0 makes the next frame draw a still wheel and pause the thread
        // again.
        spinFrames = 0;
        startSpeed = 0;
        // With frameCount 0 the still wheel is drawn unrotated; passedCount is left as is and is
        // cleared by the next spin.
        frameCount = 0;
        surfaceView.resume();
    }


    /**
     * 表盘转动回调
     */
    public interface SpinCallback {
        /**
         * Called once per spin on the render thread, when the final frame is reached.
         */
        void onSpinEnd();

        /**
         * position is an index into the item list given to the constructor.
         */
        void onSlotPassed(int position);
    }
}
