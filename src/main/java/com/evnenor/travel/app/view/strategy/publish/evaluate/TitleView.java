/*
 * Evaluate-page variant of the strategy title view that changes only the layout resource it
 * inflates.
 */
package com.evnenor.travel.app.view.strategy.publish.evaluate;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;

public class TitleView extends com.evnenor.travel.app.view.strategy.publish.strategy.TitleView
{
    public TitleView(Context context)
    {
        super(context);
    }
    
    public TitleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.view_strategy_publish_evaluate_title;
    }
}
