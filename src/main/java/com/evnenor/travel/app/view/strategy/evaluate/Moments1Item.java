/*
 * Extends the base Moments1Item row and switches it into evaluate mode; the evaluate list uses it
 * for type 1 rows.
 */
package com.evnenor.travel.app.view.strategy.evaluate;

import android.content.Context;
import android.util.AttributeSet;

public class Moments1Item extends com.evnenor.travel.app.view.strategy.base.Moments1Item {
    public Moments1Item(Context context) {
        super(context);
    }

    public Moments1Item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true so the base class renders this row in evaluate mode.
     */
    protected boolean isEvaluateMode() {
        return true;
    }
}
