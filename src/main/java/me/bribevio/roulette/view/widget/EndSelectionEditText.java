/*
 * An AppCompatEditText that adds nothing of its own: the three constructors pass their arguments
 * to the matching superclass constructors, and the selection-change override only calls the
 * superclass.
 */
package me.bribevio.roulette.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EndSelectionEditText extends AppCompatEditText {
    public EndSelectionEditText(Context context) {
        super(context);
    }

    public EndSelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndSelectionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }
}
