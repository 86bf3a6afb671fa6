package com.evnenor.travel.app.view.strategy.evaluate;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.EvaluateType;
import unnamed.ItemView;
import unnamed.ListPresenter;
import unnamed.OrderHost;
import unnamed.StrategyPresenter;

/**
 * Strategy list whose rows are the evaluate-mode variants from this package.
 */
public class ListView extends com.evnenor.travel.app.view.strategy.base.ListView {
    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private StrategyPresenter presenter;

    @Override
    protected ListPresenter<EvaluateType> createPresenter() {
        // The presenter is created once and reused on every call.
        if (presenter == null) {
            OrderHost host = null;
            if (mContext instanceof OrderHost) host = (OrderHost) mContext;
            presenter = new StrategyPresenter(host);
        }
        return presenter;
    }

    @Override
    protected ItemView<EvaluateType> createItem(int position, EvaluateType e, int type) {
        MLinearLayout<EvaluateType> item;
        // View type 1 maps to Moments1Item and 2 to Moments3Item. Any other type falls back to
        // StrategyItem.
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
        // Called only to make sure the presenter exists before setParams.
        createPresenter();
        presenter.setParams(entity, content);
    }
}
