/*
 * Wrapping view group that keeps the Context passed to either constructor in mContext. It does
 * this through initContext, which subclasses can override.
 */
package com.evnenor.travel.app.view.strategy.publish.evaluate;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.layoutview.WrapViewGroup;

/**
 * 自定义视图：选择
 */
public class SelectView extends WrapViewGroup
{
    private Context mContext;

    public SelectView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initContext(context);
    }
    
    public SelectView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        initContext(context);
    }
    
    protected void initContext(Context context)
    {
        this.mContext = context;
    }
}
