/*
 * A Moments3Item that keeps all of its data binding and listener wiring and only inflates
 * view_moments_my_listitem1 as its layout instead.
 */
package com.evnenor.travel.app.view.strategy.my;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;

public class Moments1Item extends Moments3Item {

    public Moments1Item(Context context) {
        super(context);
    }

    public Moments1Item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_moments_my_listitem1;
    }

}
