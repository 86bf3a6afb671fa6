/*
 * Evaluate-page variant of the strategy settings view. It swaps in its own layout and exposes the
 * visibility of the llsettingcontent container so callers can read or change whether the settings
 * body is shown.
 */
package com.evnenor.travel.app.view.strategy.publish.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;

public class SettingView extends com.evnenor.travel.app.view.strategy.publish.strategy.SettingView
{
    @ViewInject
    private LinearLayout llsettingcontent;
    
    public SettingView(Context context)
    {
        super(context);
    }
    
    public SettingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.view_strategy_publish_evaluate_setting;
    }
    
    /**
     * Returns a View visibility constant such as VISIBLE or GONE. Callers can pair it with
     * setContentVisibility to toggle the section.
     */
    public int getContentVisibility()
    {
        return llsettingcontent.getVisibility();
    }
    
    public void setContentVisibility(int visibility)
    {
        llsettingcontent.setVisibility(visibility);
    }
}
