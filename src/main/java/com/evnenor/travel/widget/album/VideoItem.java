/*
 * Grid cell that shows one video's thumbnail, a check box and its length as mm:ss. onFindView
 * binds the child views, onBindListener gives them click listeners built around this item, and
 * onApplyData refreshes them from the current VideoInfo. The thumbnail is reloaded only when its
 * path differs from the one kept in the image view's tag, so a reused cell showing the same video
 * does not load it again.
 */
package com.evnenor.travel.widget.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.imageview.MImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import java.util.concurrent.TimeUnit;

import unnamed.AlbumThumbCache;
import unnamed.VideoInfo;
import unnamed.VideoItemPlayListener;
import unnamed.VideoItemSelectListener;

public class VideoItem extends MRelativeLayout<VideoInfo> {

    protected MImageView thumbView;
    protected TextView durationView;
    public CheckBox checkBox;

    public VideoItem(Context context) {
        super(context);
    }

    public VideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckListener(OnItemCheckedListener l) {
        checkListener = l;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_video_griditem;
    }

    protected int getLoadingResId() {
        return R.drawable.default_image_s;
    }

    protected int getErrorResId() {
        return R.drawable.default_image_s;
    }

    @Override
    protected void onApplyData() {
        // The tag holds the thumb path last requested for this view. Example: tag "a.jpg" with
        // thumb "a.jpg" skips the load, while the check state and duration below are still
        // refreshed.
        if (thumbView.getTag() == null || !thumbView.getTag().toString().equals(mData.thumb)) {
            thumbView.setTag(mData.thumb);
            // this id marks the camera entry
            if (mData.id == -2147483648L) {
                // Clears any thumbnail left from a reused cell so the camera background shows.
                thumbView.setImageDrawable(null);
                thumbView
                        .setBackgroundResource(R.drawable.album_camera);
            } else {
                // The loading and error placeholders come from the protected methods above, which
                // subclasses may override.
                AlbumThumbCache.getInstance().loadThumbnail(thumbView, mData.thumb, getLoadingResId(), getErrorResId(), true, null);
            }
        }
        checkBox.setChecked(mData.checked);
        // Minutes and leftover seconds, with minutes not capped at 59: 65000 ms gives "01:05".
        durationView
                .setText(String
                        .format("%02d:%02d",
                                TimeUnit.MILLISECONDS
                                        .toMinutes(mData.duration),
                                TimeUnit.MILLISECONDS
                                        .toSeconds(mData.duration)
                                        - TimeUnit.MINUTES
                                        .toSeconds(TimeUnit.MILLISECONDS
                                                .toMinutes(mData.duration)))
                );
    }

    @Override
    protected void onBindListener() {
        thumbView.setOnClickListener(new VideoItemPlayListener(this));
        checkBox.setOnClickListener(new VideoItemSelectListener(this));
    }

    @Override
    protected void onFindView() {
        thumbView = (MImageView) findViewById(android.R.id.icon);
        durationView = (TextView) findViewById(android.R.id.progress);
        checkBox = (CheckBox) findViewById(android.R.id.checkbox);
    }

    /**
     * getBoundData and getItemData both return the bound VideoInfo as an Object, for code outside
     * the class.
     */
    public static Object getBoundData(VideoItem itemView) {
        return itemView.mData;
    }

    public static Object getItemData(VideoItem itemView) {
        return itemView.mData;
    }

    public OnItemCheckedListener checkListener;

    public static interface OnItemCheckedListener {
        public void onItemChecked(CheckBox view, VideoInfo info);
    }

}
