/*
 * Loading panel that lists one album's videos in a three-column grid and tracks which one is
 * checked. setAlbumId stores the album and calls loadVideos, which switches to the loading state
 * and asks MediaLibrary for the album's videos, passing a VideoLoadListener for the result. Every
 * grid cell shares one VideoItemCheckListener. Each new data list has its checked flags cleared
 * before the grid shows it, so a reload drops any earlier selection.
 */
package com.evnenor.travel.widget.album;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.adapterview.MGridView;
import com.evnenor.travel.widget.progressbar.LoadingLayout;

import java.util.ArrayList;

import unnamed.MediaLibrary;
import unnamed.ResultCallback;
import unnamed.VideoInfo;
import unnamed.VideoItemCheckListener;
import unnamed.VideoLoadListener;
import unnamed.VideoViewHandler;

public class VideoView extends LoadingLayout {

    protected long albumId;
    public VideoGridView gridView;
    /**
     * One listener instance, shared by every VideoItem the grid creates.
     */
    protected VideoItem.OnItemCheckedListener itemCheckListener = new VideoItemCheckListener(this);
    public Handler mHandler = new VideoViewHandler(this);

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {
        gridView = new VideoGridView(mContext);
        return gridView;
    }

    @Override
    protected boolean getAutoLoading() {
        return false;
    }

    public void loadVideos() {
        gotoLoading();
        MediaLibrary library = MediaLibrary.getInstance();
        library.listVideos(albumId, new VideoLoadListener(this));
    }

    /**
     * Returns the first checked video in list order, or null when there is no data or nothing is
     * checked.
     */
    public VideoInfo getSelectedVideo() {
        ArrayList<VideoInfo> videos = gridView.getData();
        if (videos != null) {
            for (int i = 0; i < videos.size(); i++) {
                if (videos.get(i).checked) {
                    return videos.get(i);
                }
            }
        }
        return null;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
        loadVideos();
    }

    public class VideoGridView extends MGridView<VideoInfo> {

        @Override
        public ResultCallback<VideoInfo> createItemView(int position, VideoInfo data, int itemViewType) {
            // Makes a fresh item on each call; position, data and view type are not used here.
            VideoItem item = new VideoItem(mContext);
            item.setCheckListener(itemCheckListener);
            return item;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        public VideoGridView(Context context) {
            super(context);
        }

        @Override
        protected int getListViewType2() {
            return 0;
        }

        @Override
        protected void initView() {
            super.initView();
            int horizontalSpacing = (int) getResources().getDimension(R.dimen.widget_album_h_space);
            int verticalSpacing = (int) getResources().getDimension(R.dimen.widget_album_v_space);
            // Three columns stretched to fill the width, separated by the album spacing
            // dimensions.
            setNumColumns(3);
            setStretchMode(STRETCH_COLUMN_WIDTH);
            setHorizontalSpacing(horizontalSpacing);
            setVerticalSpacing(verticalSpacing);
            setSelector(R.drawable.album_selector);
            configureScrolling();
        }

        @Override
        public void setData(ArrayList<VideoInfo> data) {
            // Resets checked on the passed objects themselves, so the caller's list changes too; a
            // null list is passed on unchanged.
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).checked = false;
                }
            }
            super.setData(data);
        }
    }

}
