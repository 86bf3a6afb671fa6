/*
 * Edits a journal's publish settings: comma-separated labels, one of three visibility levels,
 * whether it accepts cost, and whether comments are allowed. onApplyData copies the journal's
 * fields into the widgets, and saveSettings copies the widget state back into the same journal, so
 * data must be set before saveSettings runs. Each visibility row has its own click listener class
 * built around this view.
 */
package com.evnenor.travel.app.view.moments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.Journal;
import unnamed.SettingFriendsClick;
import unnamed.SettingOffClick;
import unnamed.SettingPublicClick;
import unnamed.StringUtils;

/**
 * Package : com.evnenor.travel.app.view.moments
 *
 */
public class SettingView extends MLinearLayout<Journal>
{
    @ViewInject
    private EditText tvlabel;

    @ViewInject
    private RadioButton rbsecurity0;

    @ViewInject
    private RadioButton rbsecurity1;

    @ViewInject
    private RadioButton rbsecurity2;

    @ViewInject
    private ToggleButton tbcost;

    @ViewInject
    private ToggleButton tbcomment;

    @ViewInject
    private View rlsecurity0;

    @ViewInject
    private View rlsecurity1;

    @ViewInject
    private View rlsecurity2;

    // ///////////////////////////////////////////////

    public SettingView(Context context)
    {
        super(context);
    }

    public SettingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.view_moments_setting;
    }

    // /////////////////////////////////////

    public void saveSettings()
    {
        String str = tvlabel.getText().toString().trim();
        // Blank input yields an empty array. Otherwise the text is split on commas after trimming
        // only its outer ends, so "a, b" gives "a" and " b".
        String[] labels = StringUtils.isEmpty(str) ? new String[0] : str.split(",");
        mData.labels = labels;

        // If no button is checked, the existing security value is kept.
        if (rbsecurity0.isChecked())
        {
            mData.security = 0;
        }
        else if (rbsecurity1.isChecked())
        {
            mData.security = 1;
        }
        else if (rbsecurity2.isChecked())
        {
            mData.security = 2;
        }

        // The cost toggle stores 1 when on and 0 when off.
        mData.acceptcost = tbcost.isChecked() ? 1 : 0;
        // The comment toggle is inverted: on means comments are allowed and stores closecomment 0,
        // while off stores 1.
        mData.closecomment = tbcomment.isChecked() ? 0 : 1;
    }

    @Override
    protected void initView(Context context)
    {
        super.initView(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onApplyData()
    {
        tvlabel.setText(mData.getLabels());

        // Security values other than 0, 1 or 2 leave all three buttons as they were.
        if (mData.security == 0)
        {
            rbsecurity0.setChecked(true);
            rbsecurity1.setChecked(false);
            rbsecurity2.setChecked(false);
        }
        else if (mData.security == 1)
        {
            rbsecurity0.setChecked(false);
            rbsecurity1.setChecked(true);
            rbsecurity2.setChecked(false);
        }
        else if (mData.security == 2)
        {
            rbsecurity0.setChecked(false);
            rbsecurity1.setChecked(false);
            rbsecurity2.setChecked(true);
        }

        tbcost.setChecked(mData.acceptcost == 1);
        // Mirrors the inversion in saveSettings, so a closecomment of 0 shows the toggle as on.
        tbcomment.setChecked(mData.closecomment == 0);
    }

    @Override
    protected void onBindListener()
    {
        super.onBindListener();

        // Clicks anywhere on a row, not only on its radio button, go to the listener for that
        // visibility level.
        rlsecurity0.setOnClickListener(new SettingOffClick(SettingView.this));
        rlsecurity1.setOnClickListener(new SettingPublicClick(SettingView.this));
        rlsecurity2.setOnClickListener(new SettingFriendsClick(SettingView.this));
    }
}
