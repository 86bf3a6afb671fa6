/*
 * Draws one cell of the moments editing grid for a journal paragraph: a picture, a video with its
 * thumbnail, or an empty add slot. The image views and the cell share one click listener and one
 * long-click listener, while the delete icon has its own. These listener classes read the grid's
 * action listener and this cell's paragraph through listenerOf and paragraphOf.
 */
package com.evnenor.travel.app.view.moments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.GridItemClick;
import unnamed.GridItemLongClick;
import unnamed.GridItemRemoveClick;
import unnamed.Journal;

/**
 * Package : com.evnenor.travel.app.view.moments
 *
 */
public class GridItem extends MRelativeLayout<Journal.Paragraph>
{
    @ViewInject
    private MThumbImageView imgpic;

    @ViewInject
    private ImageView imgvideo;

    @ViewInject
    private ImageView imgdel;

    @ViewInject
    private TextView tvtip;

    /**
     * Grid action listener that GridView hands over when it creates the cell.
     */
    private GridView.OnGridActionListener listener;

    public GridItem(Context context)
    {
        super(context);
    }

    public GridItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // /////////////////////////////////////

    @Override
    protected int getLayoutId()
    {
        return R.layout.view_moments_griditem;
    }

    @Override
    protected void onApplyData()
    {
        // Type 1 is a picture: the edit tip and delete icon are shown and the video badge is
        // hidden.
        if (mData.type == 1)
        {
            tvtip.setText(R.string.strategy_paragraph_tip_editpic);
            tvtip.setVisibility(VISIBLE);
            imgpic.setImageUrl(mData.getPicture());
            imgvideo.setVisibility(GONE);
            imgdel.setVisibility(VISIBLE);
        }
        else if (mData.type == 2)
        {
            tvtip.setText(R.string.strategy_paragraph_tip_editvideo);
            tvtip.setVisibility(VISIBLE);
            imgpic.setImageUrl(mData.getPicture());
            imgvideo.setVisibility(VISIBLE);
            imgdel.setVisibility(VISIBLE);
        }
        else
        {
            tvtip.setVisibility(GONE);
            imgpic.setImageUrl("");
            imgvideo.setVisibility(GONE);
            imgdel.setVisibility(GONE);
        }
    }

    @Override
    protected void onBindListener()
    {
        super.onBindListener();

        GridItemClick clickListener = new GridItemClick(this);
        GridItemLongClick longClickListener = new GridItemLongClick(this);

        // Click and long-click are set on the inner images as well as on the cell, so a touch
        // reaches the same handler wherever it lands.
        imgpic.setOnClickListener(clickListener);
        imgvideo.setOnClickListener(clickListener);
        setOnClickListener(clickListener);

        imgpic.setOnLongClickListener(longClickListener);
        imgvideo.setOnLongClickListener(longClickListener);
        setOnLongClickListener(longClickListener);

        imgdel.setOnClickListener(new GridItemRemoveClick(this));
    }

    // /////////////////////////////////////////////////////

    public void setListener(GridView.OnGridActionListener listener)
    {
        this.listener = listener;
    }

    public static GridView.OnGridActionListener listenerOf(GridItem item)
    {
        return item.listener;
    }

    public static Journal.Paragraph paragraphOf(GridItem item)
    {
        return item.mData;
    }
}
