/*
 * Shows strategy entries in evaluation mode on top of the base strategy list. A lazily created
 * StrategyPresenter is its data provider. Each row type picks an evaluate-mode view from this
 * package: 1 gives Moments1Item, 2 gives Moments3Item and any other gives StrategyItem.
 * submitEvaluation passes its arguments to that presenter.
 */
package com.evnenor.travel.app.view.strategy.evaluate;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.EvaluateType;
import unnamed.PagedLoader;
import unnamed.ResultCallback;
import unnamed.StrategyItem2;
import unnamed.StrategyPresenter;
import unnamed.TaskRegistry;

public class ListView extends com.evnenor.travel.app.view.strategy.base.ListView {
    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created on the first createDataProvider call and reused afterwards.
     */
    private StrategyPresenter presenter;

    @Override
    protected PagedLoader<StrategyItem2> createDataProvider() {
        if (presenter == null) {
            TaskRegistry host = null;
            // If the context is not a TaskRegistry, the presenter is built with a null host.
            if (mContext instanceof TaskRegistry) host = (TaskRegistry) mContext;
            presenter = new StrategyPresenter(host);
        }
        return presenter;
    }

    @Override
    protected ResultCallback<StrategyItem2> createItemView(int position, StrategyItem2 e, int type) {
        MLinearLayout<StrategyItem2> item;
        // Example: type 2 gives a Moments3Item, and types such as 0 or 5 fall to StrategyItem.
        switch (type) {
            case 1:
                item = new Moments1Item(mContext);
                break;
            case 2:
                item = new Moments3Item(mContext);
                break;
            default:
                item = new StrategyItem(mContext);
        }
        return item;
    }

    public void submitEvaluation(EvaluateType.EvaluateTypeValue entity, String content) {
        // Called only to make sure the presenter exists before setParams; its return value is
        // ignored.
        createDataProvider();
        presenter.setParams(entity, content);
    }
}
