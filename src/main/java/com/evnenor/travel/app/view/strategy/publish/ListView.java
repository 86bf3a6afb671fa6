/*
 * Shows a journal's paragraphs in the publish editor, one ParagraphView per row, with no footer.
 * Every row gets the same itemListener, a ParagraphListListener built with this list. That
 * listener can reach the externally set paragraphListener through getParagraphListener.
 */
package com.evnenor.travel.app.view.strategy.publish;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.adapterview.MListView;

import unnamed.Journal;
import unnamed.ParagraphListListener;
import unnamed.ResultCallback;

public class ListView extends MListView<Journal.Paragraph> {
    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Accessor used by the item listener class.
    public static ParagraphView.ParagraphViewListener getParagraphListener(ListView view) {
        return view.paragraphListener;
    }

    @Override
    protected int getListViewType3() {
        // A single view type: every row is built the same way.
        return 0;
    }

    @Override
    public boolean hasFooter() {
        return false;
    }

    @Override
    public ResultCallback<Journal.Paragraph> createItemView(int type, Journal.Paragraph data,
                                                               int position) {
        // The shared listener is attached before the row is returned, so row callbacks are wired
        // from the start.
        ParagraphView v = new ParagraphView(mContext);
        v.setListener(itemListener);
        return v;
    }

    public void setData(Journal data) {
        // Only the paragraph list is handed to the base class, and data must be non-null.
        super.setData(data.paragraphs);
    }

    /**
     * Built once when the list is constructed and shared by all rows; it receives this list so it
     * can reach the outer listener.
     */
    private ParagraphView.ParagraphViewListener itemListener = new ParagraphListListener(this);

    @Override
    protected void initializeView(Context context) {
        super.initializeView(context);
    }

    /**
     * Null until setParagraphListener is called, and getParagraphListener returns it unchecked.
     */
    private ParagraphView.ParagraphViewListener paragraphListener;

    public void setParagraphListener(ParagraphView.ParagraphViewListener listener) {
        this.paragraphListener = listener;
    }
}
