/*
 * Custom vertical paragraph row. Its layout shows a picture with an optional video marker, a
 * title, body text and an optional location line. It also has delete, move up and move down
 * buttons. onApplyData copies the bound ParagraphEntity into those widgets, and onBindListener
 * wires each button to a ParagraphListener callback. Every callback receives the current
 * mDataItem, so the listener acts on the paragraph most recently applied.
 */
package com.evnenor.travel.app.view.strategy.publish.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.ParagraphData.ParagraphEntity;

/**
 * 自定义视图：段落
 */
public class ParagraphView extends MLinearLayout<ParagraphEntity>
{
    /**
     * 自定义接口：段落视图点击操作回调
     */
    public interface ParagraphListener
    {
        public void onPictureClick(View v, ParagraphEntity entity);
        public void onMoveUp(View v, ParagraphEntity entity);
        public void onMoveDown(View v, ParagraphEntity entity);
        public void onDelete(View v, ParagraphEntity entity);
    }
    
    @ViewInject
    private ImageView imgdel, imgup, imgdown, imgvideo;
    @ViewInject
    private MThumbImageView imgpic;
    @ViewInject
    private TextView tvtip, tvtitle, tvtext, tvlocation;
    
    /**
     * Optional. Every click handler checks it for null, so until setListener is called all taps on
     * this view are ignored.
     */
    private ParagraphListener listener;
    
    public ParagraphView(Context context)
    {
        super(context);
    }
    
    public ParagraphView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public void setListener(ParagraphListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    protected void initView(Context context)
    {
        super.initView(context);
        
        // Stacks the inflated layout's children top to bottom.
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.view_strategy_publish_evaluate_paragraph;
    }
    
    /**
     * Uses GONE rather than INVISIBLE, so the arrow icons also give up their layout space.
     */
    public void hideArrows()
    {
        imgup.setVisibility(GONE);
        imgdown.setVisibility(GONE);
    }
    
    @Override
    protected void onApplyData()
    {
        // A null item is swapped for an empty entity so the bindings below never dereference null.
        // Listener callbacks then also receive this placeholder entity instead of null.
        if (mDataItem == null)
        {
            mDataItem = new ParagraphEntity();
        }
        
        imgpic.setImageUrl(mDataItem.picture);
        
        // The video marker overlays the picture only when the entity reports a video. Otherwise it
        // is removed from layout.
        if (!mDataItem.isVideoEmpty())
        {
            imgvideo.setVisibility(VISIBLE);
        }
        else
        {
            imgvideo.setVisibility(GONE);
        }
        
        tvtitle.setText(mDataItem.title);
        tvtext.setText(mDataItem.text);
        
        // The location line is shown only with a non-empty location. It displays addr and is
        // collapsed otherwise, so an old address never lingers after rebinding.
        if (!mDataItem.isLocationEmpty())
        {
            tvlocation.setText(mDataItem.addr);
            tvlocation.setVisibility(VISIBLE);
        }
        else
        {
            tvlocation.setVisibility(GONE);
        }
    }

    @Override
    protected void onBindListener()
    {
        super.onBindListener();
        
        this.imgdel.setOnClickListener(new OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onDelete(v, mDataItem);
                }
            }
        });
        this.imgup.setOnClickListener(new OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onMoveUp(v, mDataItem);
                }
            }
        });
        this.imgdown.setOnClickListener(new OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onMoveDown(v, mDataItem);
                }
            }
        });
        // Tapping the picture and tapping anywhere else on the row (set below) both go to
        // onPictureClick. There is no separate row-click callback.
        this.imgpic.setOnClickListener(new OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onPictureClick(v, mDataItem);
                }
            }
        });
        this.setOnClickListener(new OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onPictureClick(v, mDataItem);
                }
            }
        });
    }
}
