/*
 * Shows a list of evaluations for one evaluate type, optionally narrowed to a single strategy
 * category. onQueryArguments reads the "type" number and an optional serialized "code" Category
 * from the launching intent into the two fields. onApplyData then uses those fields to build the
 * title and to tell the list view what to submit, so it depends on onQueryArguments having run
 * first.
 */
package com.evnenor.travel.app.activity.strategy.evaluate;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.strategy.evaluate.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.EvaluateType.EvaluateTypeValue;
import unnamed.ListTitleBarListener;
import unnamed.Category;

public class ListActivity extends BaseActivity {
    private EvaluateTypeValue evaluateType;
    private Category strategy;

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ListView lstdata;

    @Override
    protected void onApplyData() {
        super.onApplyData();

        if (strategy != null) {
            // The title joins the type's text and the category name with a dash, e.g. a type
            // printing "Food" and a category named "Noodles" gives "Food-Noodles".
            titlebar.setTitle(evaluateType.toString() + "-" + strategy.name);
        } else {
            titlebar.setTitle(evaluateType.toString());
        }

        // With no category, an empty string goes to the list view in place of a category code.
        lstdata.submitEvaluation(evaluateType, strategy != null ? strategy.code : "");
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new ListTitleBarListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_strategy_evaluate);
    }

    @Override
    protected void onQueryArguments(Intent data) {
        super.onQueryArguments(data);

        // Without a "code" extra the field is reset to null, which drives the no-category branches
        // in onApplyData.
        if (data.hasExtra("code")) {
            strategy = (Category) data.getSerializableExtra("code");
        } else {
            strategy = null;
        }

        // A missing "type" extra falls back to 0 before fromValue maps it.
        evaluateType = EvaluateTypeValue.fromValue(data.getIntExtra(
                "type", 0));
    }

}
