/*
 * Draws a list of items as rows, each with its weight right-aligned and its name left-aligned on
 * the same baseline, and sizes its own height to fit the rows. setItems stores the list and
 * requests layout; onMeasure keeps the width from the superclass and sets the height from the row
 * count; onDraw then shrinks the font of any name that would run into its weight.
 */
package me.bribevio.roulette.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import me.bribevio.roulette.R;
import me.bribevio.roulette.model.RouletteModel;

/**
 * Options TextView.
 */
public class OptionsTextView extends View {
    private TextPaint textPaint;
    private float fontSize, spacing;
    private List<RouletteModel.Item> items;
    /**
     * Pixel height from the font's top to bottom metrics, used both for row placement and for the
     * measured height.
     */
    private int lineHeight;
    private Rect textBounds = new Rect();

    public OptionsTextView(Context context) {
        this(context, null);
    }

    public OptionsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        spacing = context.getResources().getDimension(R.dimen.roulette_spacing_smaller);
        fontSize = context.getResources().getDimension(R.dimen.roulette_font_normal);

        textPaint = new TextPaint();
        textPaint.setTextSize(fontSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(R.color.roulette_black));
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        lineHeight = Math.abs(fm.top - fm.bottom);
    }

    /**
     * Rows plus gaps plus padding; e.g. 3 items, line height 50 and spacing 10 give 150 + 20 = 170
     * plus padding. An empty list gives the padding less one spacing.
     */
    private float getViewHeight() {
        return lineHeight * items.size()
                + spacing * (items.size() - 1)
                + getPaddingBottom()
                + getPaddingTop();
    }

    public void setItems(List<RouletteModel.Item> items) {
        this.items = items;
        // requestLayout makes onMeasure run again, so the height follows the new row count.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items != null) {
            for (int index = 0; index < items.size(); index++) {
                final String weight = String.valueOf(items.get(index).weight);
                // The size is reset for each row, because a shrink for a long name would otherwise
                // carry over to the next row.
                textPaint.setTextSize(fontSize);
                textPaint.setTextAlign(Paint.Align.RIGHT);
                // The baseline of row index is paddingTop + lineHeight·(index+1) + spacing·index;
                // with 50 and 10 the rows sit at 50, 110 and 170.
                canvas.drawText(weight,
                        getMeasuredWidth() - getPaddingRight(),
                        getPaddingTop() + lineHeight * (index + 1) + spacing * index,
                        textPaint);

                final float margin = getResources().getDimension(R.dimen.roulette_spacing_normal);
                final String item = items.get(index).name;
                // A name that, with its weight and a normal margin, fills the inner width is
                // scaled to the width left beside the weight; e.g. font 30, 600 px inner width, 40
                // px weight and 20 px margin leave 540, and a 720 px name gets 22.5.
                if (textPaint.measureText(items.get(index).name + weight) + margin
                        >= getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
                    textPaint.getTextBounds(weight, 0, weight.length(), textBounds);
                    float contentMaxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                            - textBounds.width() - margin;
                    textPaint.getTextBounds(item, 0, item.length(), textBounds);
                    float fontsize = (fontSize * contentMaxWidth) / textBounds.width();

                    textPaint.setTextSize(fontsize);
                }
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(item,
                        getPaddingLeft(),
                        getPaddingTop() + lineHeight * (index + 1) + spacing * index,
                        textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height is replaced; the width stays as the superclass measured it.
        setMeasuredDimension(getMeasuredWidth(), (int) getViewHeight());
    }
}
