/*
 * A non-paging list for the merge screen that draws every StrategyItem2 with a new ListItem,
 * whatever its position or view type. It turns off load-more and starts from page 0. Callers read
 * the user's choice back through getSelectedItems.
 */
package com.evnenor.travel.app.view.strategy.merge;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.adapterview.MListView;

import java.util.ArrayList;

import unnamed.ResultCallback;
import unnamed.StrategyItem2;

public class ListView extends MListView<StrategyItem2> {

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ResultCallback<StrategyItem2> createItemView(int position, StrategyItem2 data, int viewType) {
        return new ListItem(mContext);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected int getStartPage() {
        return 0;
    }

    /**
     * Walks the current data in order and keeps items whose selected flag is true. Returns a new
     * list, which is empty when nothing is selected.
     */
    public ArrayList<StrategyItem2> getSelectedItems() {
        ArrayList<StrategyItem2> result = new ArrayList<>();
        ArrayList<StrategyItem2> models = getData();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).selected) {
                result.add(models.get(i));
            }
        }
        return result;
    }


}
