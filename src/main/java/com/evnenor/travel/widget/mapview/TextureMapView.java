/*
 * Wraps the AMap texture map view so that dragging the map is not taken over by an enclosing
 * scrollable container. A parent passed to setViewGroup is told not to intercept touches for the
 * rest of the gesture, and is released when the finger lifts.
 */
package com.evnenor.travel.widget.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.amap.api.maps.AMapOptions;

public class TextureMapView extends com.amap.api.maps.TextureMapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AMapOptions options) {
        super(context, options);
    }

    private ViewGroup mViewGroup;

    public void setViewGroup(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (mViewGroup != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mViewGroup.requestDisallowInterceptTouchEvent(false);
            } else {
                mViewGroup.requestDisallowInterceptTouchEvent(true);
            }
        }

        // Returning false lets events keep reaching the map's own children, so panning and zooming
        // still work.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Consumes every event that reaches this view, so none is handed back up to the parent.
        return true;
    }

}
