/*
 * Centers a button's text together with its one compound drawable as a single block. The
 * constructor moves the content to the drawable's side through gravity. onDraw then shifts the
 * canvas by half the unused space, so the icon and text sit in the middle. Only the first non-null
 * drawable is handled, checked in the order left, top, right, bottom.
 */
package com.evnenor.travel.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class DrawableCenterButton extends Button {

    public DrawableCenterButton(Context context) {
        this(context, null);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView(context);
    }

    /**
     * Runs only from the constructor, so drawables set later in code leave gravity unchanged.
     * Masking with 0x70 keeps the existing vertical gravity bits and 0x7 keeps the horizontal
     * ones, before the drawable's side is added.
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
            // Example: a 300 px view with 100 px of trimmed text, a 24 px icon and 8 px of padding
            // gives a block of 132. The shift to the right is then (300 - 132) / 2 = 84 px.
            int bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.save();
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        } else if (drawables[1] != null) {
            // The block height is the icon height, plus the padding, plus one text line measured
            // as descent minus ascent and rounded up.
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
            // Gravity pushes right-side content against the right edge, so the same half gap is
            // applied as a shift to the left.
            canvas.translate(-(getWidth() - bodyWidth) / 2, 0);
        } else if (drawables[3] != null) {
            int bodyWidth = drawables[3].getIntrinsicHeight()
                            + getCompoundDrawablePadding()
                            + (int) Math.ceil(getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent);
            canvas.save();
            canvas.translate(0, -(getHeight() - bodyWidth) / 2);
        }
        super.onDraw(canvas);
    }
}
