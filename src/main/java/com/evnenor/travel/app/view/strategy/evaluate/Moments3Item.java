/*
 * Extends the base Moments3Item row and switches it into evaluate mode; the evaluate list uses it
 * for type 2 rows.
 */
package com.evnenor.travel.app.view.strategy.evaluate;

import android.content.Context;
import android.util.AttributeSet;

public class Moments3Item extends com.evnenor.travel.app.view.strategy.base.Moments3Item {
    public Moments3Item(Context context) {
        super(context);
    }

    public Moments3Item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true so the base class renders this row in evaluate mode.
     */
    protected boolean isEvaluateMode() {
        return true;
    }
}
