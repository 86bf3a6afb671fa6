/*
 * Shows a strategy's paragraphs as a list with no pull-to-refresh and no divider height. Each row
 * is a ParagraphView. Every row is wired to one shared ParagraphItemListener that holds this list.
 * setListener stores a separate listener.
 */
package com.evnenor.travel.app.view.strategy.publish.strategy;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.adapterview.MListView;

import unnamed.ItemView;
import unnamed.ParagraphData;
import unnamed.ParagraphItemListener;

public class ListView extends MListView<ParagraphData.Paragraph> {

    /**
     * Created once when the list is constructed, so every row shares this one instance.
     */
    private ParagraphView.ParagraphListener itemListener = new ParagraphItemListener(this);

    private ParagraphView.ParagraphListener listener;

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getDividerHeight() {
        return 0;
    }

    protected boolean enableRefresh() {
        return false;
    }

    @Override
    protected void initializeView(Context context) {
        super.initializeView(context);
    }

    @Override
    public ItemView<ParagraphData.Paragraph> createItemView(int position, ParagraphData.Paragraph itemData, int viewType) {
        // Builds a new row on each call whatever the position, item or view type; the item is not
        // applied to it here.
        ParagraphView v = new ParagraphView(mContext);
        v.setListener(itemListener);
        return v;
    }

    public void setListener(ParagraphView.ParagraphListener l) {
        listener = l;
    }

    public void setStrategy(ParagraphData data) {
        // Shows data.paragraphs; a null data argument throws before setData is reached.
        setData(data.paragraphs);
    }

}
