/*
 * Hosts a VideoView under a title bar: onCreate sets the layout, onApplyData gives the view a
 * fixed album id, and the bar's left and right clicks go to separate listener objects built with
 * this activity.
 */
package com.evnenor.travel.activity;

import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.album.VideoView;

import unnamed.VideoCloseClickListener;
import unnamed.VideoSelectConfirmListener;

public class VideoActivity extends BaseActivity {

    @ViewInject
    private TitleBar titlebar;

    @ViewInject
    private VideoView uvvideo;

    @Override
    protected void onApplyData() {
        super.onApplyData();
        uvvideo.setAlbumId(-2147483648L);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar.setLeftClickListener(new VideoCloseClickListener(this));
        titlebar.setRightClickListener(new VideoSelectConfirmListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
    }

    /**
     * Static accessor that lets code outside the class reach the private VideoView.
     */
    public static VideoView getVideoView(VideoActivity video) {
        return video.uvvideo;
    }

}
