/*
 * Renders one AlbumBucket as a list row holding a cover thumbnail, name, item count and a checkbox
 * that marks the selected bucket. onApplyData fills the views from mData, and onBindListener
 * attaches one click listener built from this row. listener receives the BucketView callback that
 * the hosting list passes in.
 */
package com.evnenor.travel.widget.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.imageview.MImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.AlbumBucket;
import unnamed.AlbumThumbCache;
import unnamed.BucketClickListener;

public class BucketItem extends MRelativeLayout<AlbumBucket>{

    public BucketItem(Context context) {
        super(context);
    }

    public BucketItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Object dataOf(BucketItem item) {
        return item.mData;
    }

    protected MImageView thumbnail;
    protected TextView nameText;
    protected TextView countText;
    protected CheckBox checkBox;
    //interface
    public BucketView.BucketCallback listener;
    public void setListener(BucketView.BucketCallback aCallback){
        listener = aCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_bucket_listitem;
    }

    @Override
    protected void onFindView() {
        thumbnail = (MImageView)findViewById(android.R.id.icon);
        nameText = (TextView)findViewById(android.R.id.title);
        countText = (TextView)findViewById(android.R.id.content);
        checkBox = (CheckBox)findViewById(android.R.id.checkbox);
    }
    protected int getLoadingResId(){
        return R.drawable.default_image_s;
    }
    protected int getErrorResId(){
        return R.drawable.default_image_s;
    }
    @Override
    protected void onApplyData() {

        // The cover is loaded through the thumbnail cache by the bucket's coverId, with the same
        // placeholder used for loading and for errors.
        AlbumThumbCache.getInstance().loadThumbnail(thumbnail,mData.coverId,getLoadingResId(),getErrorResId(),true,null);
        nameText.setText(mData.name);
        // The count is formatted into the bucket_num string resource.
        countText.setText(getResources().getString( R.string.bucket_num,mData.count));
        // INVISIBLE rather than GONE keeps the checkbox's space, so rows line up whether or not
        // they are selected.
        checkBox.setVisibility(mData.selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onBindListener() {
        // A single listener instance handles taps on the whole row and on the thumbnail.
        BucketClickListener listener = new BucketClickListener(this);
        setOnClickListener(listener);
        thumbnail.setOnClickListener(listener);
    }
}
