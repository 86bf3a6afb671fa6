/*
 * Edits the publishing options of a strategy: tags, one of three visibility levels, and toggles
 * for paid content, comments and collaboration, plus an optional category grid and action button.
 * onApplyData copies the bound ParagraphData into the widgets, and saveSettings copies the widgets
 * back into that same object, so data must be bound before saveSettings runs. The category and
 * action widgets are null-checked wherever they are used. The tag field, radio buttons, toggles,
 * security rows and rule text are used directly and must exist in the layout.
 */
package com.evnenor.travel.app.view.strategy.publish.strategy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.publish.category.GridView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import java.util.ArrayList;

import unnamed.RegionOption;
import unnamed.DensityUtils;
import unnamed.MbRuleClickListener;
import unnamed.ParagraphData;
import unnamed.Security0ClickListener;
import unnamed.Security1ClickListener;
import unnamed.Security2ClickListener;
import unnamed.StringUtils;

public class SettingView extends MLinearLayout<ParagraphData> {

    @ViewInject
    protected GridView             grdcategory;
    @ViewInject
    protected TextView              tvcategory;
    @ViewInject
    protected Button                btnaction;
    @ViewInject
    protected EditText              tvlabel;
    @ViewInject
    protected View                  rlsecurity0;
    @ViewInject
    public    RadioButton           rbsecurity0;
    @ViewInject
    protected View                  rlsecurity1;
    @ViewInject
    public    RadioButton           rbsecurity1;
    @ViewInject
    protected View                  rlsecurity2;
    @ViewInject
    public    RadioButton           rbsecurity2;
    @ViewInject
    protected TextView                    tvmbrule;
    // 是否需要钱
    @ViewInject
    public    ToggleButton                tbcost;
    // 是否可评论
    @ViewInject
    public    ToggleButton                tbcomment;
    // 是否可协作
    @ViewInject
    public    ToggleButton                tbcontribute;

    public SettingView(Context context) {
        super(context);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing if the layout has no action button, so a listener passed in that case is
     * dropped.
     */
    public void setActionListener(OnClickListener l) {
        if (btnaction != null) {
            btnaction.setOnClickListener(l);
        }
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Only bottom padding, 40dp converted to pixels.
        setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 40));

        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_strategy_publish_strategy_setting;
    }

    public String getCategoryName() {
        // Returns an empty string, not null, when there is no grid or nothing is selected.
        return grdcategory != null && grdcategory.getSelectedCategory() != null ? grdcategory.getSelectedCategory().name : "";
    }

    public RegionOption getCategory() {
        return grdcategory != null ? grdcategory.getSelectedCategory() : null;
    }

    public void saveSettings() {
        // Labels are the trimmed text split on commas, without trimming each piece. For example
        // "a, b," gives ["a", " b"], because split drops trailing empty strings. An empty field
        // gives a zero-length array.
        String labelstr = tvlabel.getText().toString().trim();
        String[] labels = StringUtils.isEmpty(labelstr) ? new String[]{} : labelstr.split(",");
        data.labels = labels;
        // If no radio button is checked, the earlier security value is kept.
        if (rbsecurity0.isChecked()) {
            data.security = 0;
        } else if (rbsecurity1.isChecked()) {
            data.security = 1;
        } else if (rbsecurity2.isChecked()) {
            data.security = 2;
        }
        data.acceptcost     = tbcost.isChecked()        ? 1 : 0;
        // Inverted mapping: a checked comment toggle means comments are allowed, and that is
        // stored as closecomment 0.
        data.closecomment   = tbcomment.isChecked()     ? 0 : 1;
        data.contribute     = tbcontribute.isChecked()  ? 1 : 0;
    }

    public boolean hasCategory() {
        // True only when the grid exists and reports a selected item.
        return grdcategory != null && grdcategory.getSelectedItem() != null;
    }

    public void setCategories(ArrayList<RegionOption> categories) {
        if (grdcategory != null) {
            grdcategory.setItems(categories);
        }
    }

    @Override
    protected void onApplyData() {
        // The category label and grid are hidden only when both exist in the layout.
        if (tvcategory != null && grdcategory != null) {
            tvcategory.setVisibility(View.GONE);
            grdcategory.setVisibility(View.GONE);
        }

        tvlabel.setText(data.getLabels());

        // All three buttons are set explicitly so that exactly one is checked; a security value
        // outside 0 to 2 leaves them as they were.
        if (data.security == 0) {
            rbsecurity0.setChecked(true);
            rbsecurity1.setChecked(false);
            rbsecurity2.setChecked(false);
        } else if (data.security == 1) {
            rbsecurity0.setChecked(false);
            rbsecurity1.setChecked(true);
            rbsecurity2.setChecked(false);
        } else if (data.security == 2) {
            rbsecurity0.setChecked(false);
            rbsecurity1.setChecked(false);
            rbsecurity2.setChecked(true);
        }

        tbcost.setChecked(data.acceptcost == 1);
        // Mirrors saveSettings: closecomment 0 turns the comment toggle on.
        tbcomment.setChecked(data.closecomment == 0);
        tbcontribute.setChecked(data.contribute == 1);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // Each whole security row is clickable through its own listener class built with this
        // view.
        rlsecurity0.setOnClickListener(new Security0ClickListener(this));

        rlsecurity1.setOnClickListener(new Security1ClickListener(this));

        rlsecurity2.setOnClickListener(new Security2ClickListener(this));

        tvmbrule.setOnClickListener(new MbRuleClickListener(this));
    }
}
