/*
 * Shows one POI photo as a thumbnail loaded from the photo's url, and passes taps to a click
 * listener that the owning gallery sets. The thumbnail and the whole cell share one
 * PictureItemClickListener built around this item. That listener reads the click listener and the
 * photo back through the static getters at the end.
 */
package com.evnenor.travel.app.view.marker.pic;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;
import com.evnenor.travel.external.amap.PoiItem;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.PictureItemClickListener;

/**
 * Package : com.evnenor.travel.app.view.marker.pic
 *
 */
public class PictureItem extends MRelativeLayout<PoiItem.Photo>
{
    /**
     * Set by the owner through setClickListener and null until then. PictureItemClickListener
     * reads it through getClickListener.
     */
    private PictureView.OnPhotoClickListener clickListener;

    public PictureItem(Context context)
    {
        super(context);
    }

    public PictureItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @ViewInject
    private MThumbImageView imgpicture;

    // /////////////////////////////////////

    @Override
    protected int getLayoutId()
    {
        return R.layout.view_poi_pic_item;
    }

    @Override
    protected void onApplyData()
    {
        // Assumes data has been set. The url goes straight to the thumbnail view, which does its
        // own loading.
        imgpicture.setImageUrl(mData.url);
    }

    @Override
    protected void onBindListener()
    {
        super.onBindListener();

        // One listener instance serves both the image and the container, so a tap on either
        // reaches the same handler.
        PictureItemClickListener listener = new PictureItemClickListener(this);
        imgpicture.setOnClickListener(listener);
        setOnClickListener(listener);
    }

    // ///////////////////////////////////////////////

    public void setClickListener(PictureView.OnPhotoClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    // 以下静态方法供外部监听器调用
    public static PictureView.OnPhotoClickListener getClickListener(PictureItem item) {
        return item.clickListener;
    }

    /**
     * Returns the item's data field so the external click listener can tell which photo was
     * tapped.
     */
    public static PoiItem.Photo getItemData(PictureItem item) {
        return item.data;
    }
}
