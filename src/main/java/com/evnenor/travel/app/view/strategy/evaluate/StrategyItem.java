/*
 * Extends the base StrategyItem row for evaluate mode with the count hidden; the evaluate list
 * uses it for any type other than 1 or 2.
 */
package com.evnenor.travel.app.view.strategy.evaluate;

import android.content.Context;
import android.util.AttributeSet;

public class StrategyItem extends com.evnenor.travel.app.view.strategy.base.StrategyItem {
    public StrategyItem(Context context) {
        super(context);
    }

    public StrategyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected boolean isEvaluateMode() {
        return true;
    }

    /**
     * Returns false so the base class does not show the count.
     */
    protected boolean isShowCount() {
        return false;
    }
}
