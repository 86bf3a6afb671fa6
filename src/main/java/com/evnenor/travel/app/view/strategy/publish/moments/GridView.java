/*
 * Four-column grid for choosing up to nine pictures and videos for a moments post. setItems keeps
 * a type 0 add placeholder at the end whenever there is room, and reports each change through
 * PublishHelper.notifyChanged. Item callbacks launch pickers or the operation dialog.
 * onActivityResult folds each result back into the list, using editingItem to decide between
 * editing an existing item and appending a new one. onMeasure expands to full height so every row
 * is laid out.
 */
package com.evnenor.travel.app.view.strategy.publish.moments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;
import com.evnenor.travel.widget.adapterview.MGridView;

import java.util.ArrayList;

import unnamed.ParagraphData;
import unnamed.ParagraphData.MediaItem;
import unnamed.VideoInfo;
import unnamed.ItemView;
import unnamed.PublishHelper;

/**
 * 自定义网格视图：图片和视频选择
 */
public class GridView extends MGridView<MediaItem>
{
    /**
     * Owns the list shown by the grid. setData hands paragraphData.paragraphs to setItems, which
     * adds the placeholder to that same list object.
     */
    private ParagraphData paragraphData;
    /**
     * Target of the next edit result. It is set by a long press and cleared when adding a video,
     * so a crop result either replaces this item or appends a new one.
     */
    private MediaItem editingItem;
    
    public GridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Requires the grid's context to be an Activity, otherwise the cast throws ClassCastException.
     * The result therefore arrives at the Activity, which must pass it on to onActivityResult
     * here.
     */
    public void startActivityForResult(Intent intent, int requestCode)
    {
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    @Override
    protected ItemView<MediaItem> createItem(int position, MediaItem item, int type)
    {
        // Each cell gets the same shared itemListener, so every cell event routes back to this
        // grid.
        GridItem view = new GridItem(mContext);
        
        view.setListener(itemListener);
        
        return view;
    }

    public void setData(ParagraphData data)
    {
        this.paragraphData = data;

        setItems(paragraphData.paragraphs);
    }
    
    protected boolean isPagingEnabled()
    {
        return false;
    }
    
    protected int getExtraCount()
    {
        return 0;
    }
    
    @Override
    protected void initView()
    {
        super.initView();
        
        int spaceH = (int) getResources().getDimension(R.dimen.moments_addpic_h_spacing);
        int spaceV = (int) getResources().getDimension(R.dimen.moments_addpic_v_spacing);
        // Four columns stretched to the width, with gaps taken from dimension resources.
        setNumColumns(4);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setHorizontalSpacing(spaceH);
        setVerticalSpacing(spaceV);
        setSelector(R.drawable.moments_addpic_selector);
    }

    @Override
    public void setItems(ArrayList<MediaItem> items)
    {
        if (items != null)
        {
            //如果不足9个的话,确保末尾一个是添加按钮
            if (items.size() < 9 && (items.size() <= 0 || items.get(items.size() - 1).type != 0))
            {
                //添加占位对象
                MediaItem addItem = new MediaItem();
                items.add(addItem);
            }
        }
        
        super.setItems(items);

        // Every list replacement and every in-place edit also notifies PublishHelper with the
        // whole ParagraphData.
        PublishHelper.notifyChanged(paragraphData);
    }
    
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();

        PublishHelper.notifyChanged(paragraphData);
    }
    
    private GridItemListener itemListener = new GridItemListener()
    {
        @Override
        public void onAddPictureClick(View view)
        {
        }
        
        @Override
        public void onAddVideoClick(View view)
        {
            // Clearing editingItem first makes the later crop result (2016) append a new video
            // instead of overwriting an item.
            editingItem = null;
            PublishHelper.selectVideo((Activity) mContext, GridView.this);
        }
        
        @Override
        public void onItemClick(View view, MediaItem item)
        {
        }
        
        @Override
        public void onItemLongClick(View view, MediaItem item)
        {
            // Remembers the pressed item so dialog-driven results (2014, 2016) edit it in place.
            editingItem = item;
            new ItemOperationDialog(mContext, item, GridView.this).show(GridView.this);
        }
        
        @Override
        public void onItemDelete(View view, MediaItem item)
        {
            // Removes the item and re-runs setItems, which restores the add placeholder if the
            // count dropped below nine.
            ArrayList<MediaItem> list = getItems();
            list.remove(item);
            setItems(list);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // A picker result comes either as a single URI or as an "albums" list of strings. The
            // URI path takes priority when both are present.
            case 2013: //选择照片完成
                if (resultCode == Activity.RESULT_OK)
                {
                    ArrayList<String> paths = new ArrayList<String>();
                    
                    Uri image_uri = data.getData();
                    if (image_uri != null)
                    {
                        String image_path = image_uri.toString();
    
                        paths.add(image_path);
                    }
                    else if (data.hasExtra("albums"))
                    {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null)
                        {
                            paths.addAll(albums);
                        }
                    }
    
                    //添加图片
                    if (paths.size() > 0)
                    {
                        ArrayList<MediaItem> list = getItems();
                        // Drops the last entry, which is expected to be the placeholder, before
                        // appending the new pictures.
                        list.remove(list.size() - 1);
                        
                        // Walks the paths backwards, so paths a, b, c are appended as c, b, a, all
                        // as type 1 pictures. setItems then appends a placeholder again if the
                        // count is still below nine.
                        for (int i = paths.size() - 1; i >= 0; i--)
                        {
                            MediaItem newItem = new MediaItem();
                            newItem.type = 1;
                            newItem.picture = paths.get(i);
                            
                            list.add(newItem);
                        }
                        
                        setItems(list);
                    }
                }
                break;
                
            case 2014:
                if (resultCode == Activity.RESULT_OK)
                {
                    Uri image_uri = data.getData();
                    // An OK result replaces the remembered item with the returned picture, which
                    // also turns a video item into type 1. The list is refreshed in place rather
                    // than rebuilt.
                    if (image_uri != null && editingItem != null)
                    {
                        editingItem.type = 1;
                        editingItem.picture = image_uri.toString();
                        
                        editingItem = null;
                        
                        notifyDataSetChanged();
                    }
                }
                else if (resultCode == 100)
                {
                    // Result code 100 removes the remembered item from the list, then rebuilds
                    // through setItems.
                    if (editingItem != null)
                    {
                        ArrayList<MediaItem> list = getItems();
                        list.remove(editingItem);
                        setItems(list);
                        
                        editingItem = null;
                    }
                }
                break;
                
            case 2015: //选择视频完成
                if (resultCode == Activity.RESULT_OK)
                {
                    VideoInfo entity = (VideoInfo)data.getSerializableExtra("entity");
                    
                    if(entity != null)
                    {
                        // A chosen video is not added directly. It is handed to VideoCropActivity,
                        // and only the crop result (2016) changes the list.
                        Intent intent = new Intent(mContext, VideoCropActivity.class);
                        intent.putExtra("entity", entity);
                        startActivityForResult(intent, 2016);
                    }
                }
                break;
                
            case 2016: //裁剪视频完成
                if (resultCode == Activity.RESULT_OK)
                {
                    VideoInfo entity = (VideoInfo)data.getSerializableExtra("entity");
                    
                    if(entity != null)
                    {
                        // When editingItem is set, the cropped video replaces that item's path,
                        // thumbnail and duration while keeping its position.
                        if (editingItem != null)
                        {
                            editingItem.video = entity.path;
                            editingItem.picture = entity.thumb;
                            // Duration is divided by 1000 and rounded up, so 2500 becomes 3 and
                            // exactly 3000 stays 3.
                            editingItem.duration = (int)Math.ceil(entity.duration / 1000f);
                            
                            editingItem = null;
                            
                            notifyDataSetChanged();
                        }
                        else
                        {
                            MediaItem newItem = new MediaItem();
                            newItem.type = 2;
                            newItem.video = entity.path;
                            newItem.picture = entity.thumb;
                            newItem.duration = (int)Math.ceil(entity.duration / 1000f);
                            
                            ArrayList<MediaItem> list = getItems();
                            // Replaces the trailing placeholder with the new type 2 item, and
                            // setItems re-adds a placeholder when there is still room.
                            list.remove(list.size() - 1);
                            list.add(newItem);
                            
                            setItems(list);
                        }
                    }
                }
                break;
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // An AT_MOST spec with a very large height lets the grid measure all its rows instead of
        // scrolling, so it can sit inside a scrolling parent. The shift keeps the size within the
        // bits a MeasureSpec can hold.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    
    /**
     * 自定义网格项目事件监听接口
     */
    public interface GridItemListener
    {
        public void onItemClick(View view, MediaItem item);
        public void onItemLongClick(View view, MediaItem item);
        public void onItemDelete(View view, MediaItem item);
        
        public void onAddPictureClick(View view);
        public void onAddVideoClick(View view);
    }
}
