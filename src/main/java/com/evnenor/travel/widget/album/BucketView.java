/*
 * Lists the image buckets from MediaLibrary inside a loading layout. When the layout asks for its
 * data, loadBuckets shows the loading state and requests the buckets, and BucketLoadCallback
 * handles the reply. Each row's clicks go to bucketListener, and listener and mHandler carry
 * results out to the host.
 */
package com.evnenor.travel.widget.album;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.adapterview.MListView;
import com.evnenor.travel.widget.progressbar.LoadingLayout;

import java.util.ArrayList;

import unnamed.AlbumBucket;
import unnamed.BucketHandler;
import unnamed.BucketLoadCallback;
import unnamed.BucketSelectCallback;
import unnamed.MediaLibrary;
import unnamed.ResultCallback;

public class BucketView extends LoadingLayout {
    public interface BucketCallback
    {
        public void onBucketsLoaded(ArrayList<AlbumBucket> buckets);
        public void onBucketClicked(AlbumBucket bucket);
    }
    /**
     * List of BucketItem rows in which every created row shares the view's bucketListener and no
     * footer is shown.
     */
    public class BucketListView extends MListView<AlbumBucket>
    {
        public BucketListView(Context context) {
            super(context);
        }

        @Override
        public ResultCallback<AlbumBucket> createItemView(int index, AlbumBucket data, int itemType) {
            BucketItem item = new BucketItem(mContext);
            item.setListener(bucketListener);
            return item;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        protected int getListViewType() {
            return 0;
        }

        /**
         * The superclass initialisation has to run before scrolling is configured.
         */
        @Override
        protected void initializeView(Context context) {
            super.initializeView(context);
            configureScrolling();
        }
    }
    public BucketView(Context context) {
        super(context);
    }

    public BucketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BucketListView bucketList;
    //interface
    public BucketCallback listener;
    public void setListener(BucketCallback aCallback){
        listener = aCallback;
    }
    @Override
    protected View createContentView() {
        bucketList = new BucketListView(mContext);
        return bucketList;
    }

    public Handler mHandler = new BucketHandler(this);

    protected BucketCallback bucketListener = new BucketSelectCallback(this);

    /**
     * Switches to the loading state before the request so the list is not shown until the reply
     * arrives.
     */
    protected void loadBuckets()
    {
        gotoLoading();
        MediaLibrary.getInstance().listBuckets(new BucketLoadCallback(this));
    }

    /**
     * The superclass step runs first, and then the buckets are requested each time loading data is
     * applied.
     */
    @Override
    public void onApplyLoadingData() {
        super.onApplyLoadingData();
        loadBuckets();
    }
}
