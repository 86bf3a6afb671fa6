/*
 * Builds the pull-to-refresh header by inflating its layout into this view, keeping references to
 * the text, arrow and progress views, and preparing two 150 ms rotations that turn the arrow
 * between 0 and -180 degrees. The mode passed to initialize picks the pull label and arrow image
 * once: mode 2 gives the pull-up text and up arrow, and any other value gives the pull-down ones.
 * The four state methods then change the label and animate or hide the arrow, and reset undoes the
 * visibility changes that showRefreshing makes.
 */
package com.evnenor.travel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.RotateView;

public class PullToRefreshHeader extends PullToRefreshHeaderBase {
    protected TextView textView;
    protected ImageView arrowImage;
    protected RotateView progressView;

    /**
     * The two flips mirror each other: flipDown turns the arrow from 0 to -180 degrees for the
     * release state, and flipUp turns it from -180 back to 0 for the pull state.
     */
    protected Animation flipUpAnimation;
    protected Animation flipDownAnimation;

    protected String pullLabel;
    protected String releaseLabel;
    protected String refreshingLabel;

    public PullToRefreshHeader(Context context, int mode) {
        super(context);

        // initialize runs after super so that getContext and getResources are ready for inflating
        // the layout and reading the strings.
        initialize(mode);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 2 = pull up to refresh
        initialize(2);
    }

    protected void initialize(int mode) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a non-null root, inflate attaches the layout to this header and returns the root,
        // so headerView is this header itself and the lookups search its new children.
        ViewGroup headerView = (ViewGroup) inflater.inflate(R.layout.widget_pulltorefresh_header, this);
        textView = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        arrowImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
        progressView = (RotateView) headerView.findViewById(R.id.pull_to_refresh_progress);

        final Interpolator interpolator = new LinearInterpolator();
        // Both pivots are 0.5 relative to the arrow itself, so it turns about its center.
        flipDownAnimation = new RotateAnimation(0, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(interpolator);
        flipDownAnimation.setDuration(150);
        // setFillAfter keeps the arrow at its final angle when the flip ends, so it stays reversed
        // until the next flip or clearAnimation.
        flipDownAnimation.setFillAfter(true);

        flipUpAnimation = new RotateAnimation(-180.0f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(interpolator);
        flipUpAnimation.setDuration(150);
        flipUpAnimation.setFillAfter(true);

        // The release and refreshing labels are the same in every mode; only the pull label and
        // the arrow depend on mode.
        releaseLabel = getResources().getString(R.string.widget_pulltorefresh_release_label);

        switch (mode) {
            case 2:
                pullLabel = getResources().getString(R.string.widget_pulltorefresh_pullup_label);
                break;
            default:
                pullLabel = getResources().getString(R.string.widget_pulltorefresh_pulldown_label);
                break;
        }

        refreshingLabel = getResources().getString(R.string.widget_pulltorefresh_refreshing_label);

        switch (mode) {
            case 2:
                arrowImage.setImageResource(R.drawable.widget_pulltorefresh_up_arrow);
                break;
            default:
                arrowImage.setImageResource(R.drawable.widget_pulltorefresh_down_arrow);
                break;
        }
    }

    @Override
    protected void showPullLabel() {
        textView.setText(pullLabel);
        // Clearing first cancels any flip still running, so the new flip starts from its own fixed
        // start angle.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(flipUpAnimation);
    }

    @Override
    protected void showReleaseLabel() {
        textView.setText(releaseLabel);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(flipDownAnimation);
    }

    @Override
    protected void showRefreshing() {
        textView.setText(refreshingLabel);

        arrowImage.clearAnimation();
        // INVISIBLE keeps the arrow's space in the layout while the progress view takes its turn,
        // and clearAnimation drops the held rotation so the arrow is upright when shown again.
        arrowImage.setVisibility(View.INVISIBLE);

        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void reset() {
        textView.setText(pullLabel);

        // reset starts no animation, and the arrow is upright again because showRefreshing cleared
        // its held rotation.
        arrowImage.setVisibility(View.VISIBLE);

        // GONE, not INVISIBLE, so the idle header leaves no space for the progress view.
        progressView.setVisibility(View.GONE);
    }
}
