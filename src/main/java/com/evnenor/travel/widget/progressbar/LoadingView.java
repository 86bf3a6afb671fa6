/*
 * An overlay that shows a spinning RotateView and a percent label. It takes every touch and resets
 * its label whenever it is hidden.
 */
package com.evnenor.travel.widget.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.RotateView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import java.text.DecimalFormat;

import unnamed.LoadingTouchListener;

public class LoadingView extends MRelativeLayout<Void> {

    @ViewInject
    private TextView tvpercent;
    @ViewInject
    private RotateView rvloading;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentResId() {
        return R.layout.widget_loadingview;
    }

    @Override
    protected void onApplyData() {
        // Installs the LoadingTouchListener once data is applied.
        setOnTouchListener(new LoadingTouchListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so touches are taken here and do not reach views beneath the
        // overlay.
        return true;
    }

    public void setPercent(float percent) {
        // The pattern "0.0" gives exactly one decimal, so 7f becomes "7.0%" and 0.04f becomes
        // "0.0%". The decimal separator follows the default locale.
        tvpercent.setText(new DecimalFormat("0.0").format(percent) + "%");
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        rvloading.setVisibility(visibility);

        // Resets the label when hidden so the next show does not start from a stale percent.
        if (visibility == GONE || visibility == INVISIBLE) {
            tvpercent.setText(R.string.loading);
        }
    }
}
