/*
 * One cell of the moments media grid, bound to a MediaItem. onApplyData picks one of three looks
 * from the item's type: picture, video, or the empty add placeholder. onBindListener forwards
 * clicks, long presses and delete taps to the GridView.GridItemListener that the grid installs.
 */
package com.evnenor.travel.app.view.strategy.publish.moments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.ParagraphData.MediaItem;

/**
 * 自定义视图：网格项目
 */
public class GridItem extends MRelativeLayout<MediaItem>
{
    @ViewInject
    private ImageView imgdel, imgvideo;
    @ViewInject
    private MThumbImageView imgpic;
    @ViewInject
    private TextView tvtip;
    
    private GridView.GridItemListener listener;
    
    public GridItem(Context context)
    {
        super(context);
    }
    
    public GridItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public void setListener(GridView.GridItemListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.view_moments_griditem;
    }
    
    @Override
    protected void onApplyData()
    {
        // Type 1 is a picture. It shows the edit-picture tip, the thumbnail and the delete button,
        // with no video marker.
        if (mDataItem.type == 1)
        {
            tvtip.setText(R.string.strategy_paragraph_tip_editpic);
            tvtip.setVisibility(VISIBLE);
            
            imgpic.setImageUrl(mDataItem.getPicture());
            imgvideo.setVisibility(GONE);
            imgdel.setVisibility(VISIBLE);
        }
        else
        {
            // Type 2 is a video. It looks the same as a picture but adds the video marker and uses
            // the edit-video tip.
            if (mDataItem.type == 2)
            {
                tvtip.setText(R.string.strategy_paragraph_tip_editvideo);
                tvtip.setVisibility(VISIBLE);
                
                imgpic.setImageUrl(mDataItem.getPicture());
                imgvideo.setVisibility(VISIBLE);
                imgdel.setVisibility(VISIBLE);
            }
            else
            {
                // Any other type, including the default 0 placeholder that GridView appends, shows
                // an empty image with no tip, marker or delete button.
                tvtip.setVisibility(GONE);
                
                imgpic.setImageUrl("");
                imgvideo.setVisibility(GONE);
                imgdel.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onBindListener()
    {
        super.onBindListener();
        
        // A single handler is shared by the picture, the video marker and the whole cell, so a tap
        // on any of them produces the same onItemClick.
        OnClickListener onItemClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listener != null)
                {
                    listener.onItemClick(view, mDataItem);
                }
            }
        };
        
        OnLongClickListener onItemLongClickListener = new OnLongClickListener() 
        {
            @Override
            public boolean onLongClick(View view)
            {
                // Returns true only when a listener handled the press. With no listener it returns
                // false, so the platform still goes on to deliver a normal click.
                if (listener != null)
                {
                    listener.onItemLongClick(view, mDataItem);
                    return true;
                }
                
                return false;
            }
        };
        
        this.imgpic.setOnClickListener(onItemClickListener);
        this.imgvideo.setOnClickListener(onItemClickListener);
        this.setOnClickListener(onItemClickListener);

        this.imgpic.setOnLongClickListener(onItemLongClickListener);
        this.imgvideo.setOnLongClickListener(onItemLongClickListener);
        this.setOnLongClickListener(onItemLongClickListener);
        
        // Delete has its own callback, and its button is visible only for picture and video items.
        this.imgdel.setOnClickListener(new OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onItemDelete(v, mDataItem);
                }
            }
        });
    }
}
