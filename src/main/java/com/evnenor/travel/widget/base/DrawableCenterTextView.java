/*
 * Centers a text view's text together with its one compound drawable as a single block. The
 * constructor sets gravity toward the drawable's side. onDraw then translates the canvas by half
 * the leftover width or height before the normal drawing. Only the first non-null drawable is
 * handled, in the order left, top, right, bottom.
 */
package com.evnenor.travel.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView(context);
    }

    /**
     * Called once at construction, so drawables added afterwards do not update gravity. 0x70 keeps
     * the vertical gravity bits and 0x7 keeps the horizontal ones, and the drawable's side
     * replaces the other axis.
     */
    private void initializeView(Context context) {
        Drawable[] drawables = getCompoundDrawables();

        if (drawables[0] != null) {
            setGravity(getGravity() & 0x70 | Gravity.LEFT);
        } else if (drawables[1] != null) {
            setGravity(getGravity() & 0x7 | Gravity.TOP);
        } else if (drawables[2] != null) {
            setGravity(getGravity() & 0x70 | Gravity.RIGHT);
        } else if (drawables[3] != null) {
            setGravity(getGravity() & 0x7 | Gravity.BOTTOM);
        }
        
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	
        Drawable[] drawables = getCompoundDrawables();
        
        if (drawables[0] != null) {
            int textWidth = (int) getPaint().measureText(getText().toString().trim());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawables[0].getIntrinsicWidth();
            // Example: a 200 px view with 80 px of text, a 16 px icon and 4 px of padding gives a
            // block of 100. The canvas then moves (200 - 100) / 2 = 50 px right.
            int bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.save();
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        } else if (drawables[1] != null) {
            // This is a vertical block: the icon height, plus the padding, plus one font line
            // rounded up from descent minus ascent.
            int bodyWidth = drawables[1].getIntrinsicHeight()
                            + getCompoundDrawablePadding()
                            + (int) Math.ceil(getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent);
            canvas.save();
            canvas.translate(0, (getHeight() - bodyWidth) / 2);
        } else if (drawables[2] != null) {
            int textWidth = (int) getPaint().measureText(getText().toString().trim());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawables[2].getIntrinsicWidth();
            int bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.save();
            canvas.translate(-(getWidth() - bodyWidth) / 2, 0);
        } else if (drawables[3] != null) {
            int bodyWidth = drawables[3].getIntrinsicHeight()
                            + getCompoundDrawablePadding()
                            + (int) Math.ceil(getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent);
            canvas.save();
            // Bottom content starts at the bottom edge because of gravity, so the half gap moves
            // it upward.
            canvas.translate(0, -(getHeight() - bodyWidth) / 2);
        }
        super.onDraw(canvas);
    }
}
