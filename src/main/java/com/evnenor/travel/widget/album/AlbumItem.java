/*
 * Renders one AlbumImage as a grid cell holding a thumbnail and a selection checkbox. onApplyData
 * shows the thumbnail and the checkbox state, and onBindListener attaches click listeners built
 * from this item. An image whose id is Integer.MIN_VALUE is drawn with the album_camera background
 * and has its checkbox hidden. The Listener interface is how clicks reach the hosting album.
 */
package com.evnenor.travel.widget.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.imageview.MImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.AlbumImage;
import unnamed.AlbumThumbCache;
import unnamed.ImageClickListener;
import unnamed.SelectClickListener;

public class AlbumItem extends MRelativeLayout<AlbumImage>{
    public interface Listener{
        public void onImageClicked(View self);
        public void onCheckClicked(CheckBox self,AlbumImage data);
    }

    public AlbumItem(Context context) {
        super(context);
    }

    public AlbumItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The static accessors expose the bound data and context to code outside the class.
     */
    public static Object dataOf(AlbumItem item) {
        return item.mData;
    }

    public static Object boundDataOf(AlbumItem item) {
        return item.mData;
    }

    public static Context contextOf(AlbumItem item) {
        return item.mContext;
    }

    public static Context hostContextOf(AlbumItem item) {
        return item.mContext;
    }

    public static Object currentDataOf(AlbumItem item) {
        return item.mData;
    }

    //view definition
    protected MImageView thumbnail;
    public CheckBox checkBox;
    //interface
    public Listener listener;
    public void setListener(Listener aListener){
        listener = aListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_album_griditem;
    }

    @Override
    protected void onFindView() {
        thumbnail = (MImageView)findViewById(android.R.id.icon);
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
        // The tag records the file path that was last shown, so rebinding the same image skips a
        // new thumbnail load. A recycled cell showing a different path reloads.
        if(thumbnail.getTag() == null || !thumbnail.getTag().toString().equals(mData.filePath)){
            thumbnail.setTag(mData.filePath);
            if(mData.id == Integer.MIN_VALUE){
                // Clearing the drawable keeps a previous thumbnail from covering the camera
                // background.
                thumbnail.setImageDrawable(null);
                thumbnail.setBackgroundResource(R.drawable.album_camera);
            }
            else{
                // Only real images go through the thumbnail cache, keyed by their id, with the
                // same placeholder used for loading and for errors.
                AlbumThumbCache.getInstance().loadThumbnail(thumbnail,mData.id,getLoadingResId(),getErrorResId(),true,null);
            }
        }

        // This part runs on every bind, even when the thumbnail is reused, so the checkbox always
        // matches mData.selected.
        if(mData.id == Integer.MIN_VALUE){
            checkBox.setVisibility(View.GONE);
        }
        else{
            checkBox.setChecked(mData.selected);
            checkBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onBindListener() {
        // Taps on the image and on the checkbox are handled by separate listener objects, each
        // built from this item.
        thumbnail.setOnClickListener(new ImageClickListener(this));

        checkBox.setOnClickListener(new SelectClickListener(this));
    }

}
