/*
 * Settings panel for a moments post, bound to the ParagraphData being published. onApplyData fills
 * the label field, the three visibility radio rows and two toggles from the data. saveSettings
 * writes the widgets back into the same object, so callers must invoke it before reading the
 * edited values. Row clicks keep exactly one of the three visibility options checked.
 */
package com.evnenor.travel.app.view.strategy.publish.moments;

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

import unnamed.ParagraphData;
import unnamed.StringUtils;

/**
 * 自定义视图：其它设置
 */
public class SettingView extends MLinearLayout<ParagraphData>
{
    @ViewInject
    private View rlsecurity0, rlsecurity1, rlsecurity2;
    @ViewInject
    private RadioButton rbsecurity0, rbsecurity1, rbsecurity2;
    @ViewInject
    private ToggleButton tbcost, tbcomment;
    @ViewInject
    private EditText tvlabel;
    
    public SettingView(Context context)
    {
        super(context);
    }
    
    public SettingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    protected void initView(Context context)
    {
        super.initView(context);
        
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.view_moments_setting;
    }
    
    /**
     * Copies the current widget state into mDataItem. Nothing is saved automatically when the user
     * edits.
     */
    public void saveSettings()
    {
        String label = tvlabel.getText().toString().trim();
        // The trimmed text is split on commas, so "a,b" gives two labels, and blank input gives an
        // empty array rather than null. Spaces around each comma are kept.
        String[] labels = !StringUtils.isEmpty(label) ? label.split(",") : new String[]{};
        mDataItem.labels = labels;
        
        // If no radio button is checked, security keeps its previous value.
        if (rbsecurity0.isChecked())
        {
            mDataItem.security = 0;
        }
        else if (rbsecurity1.isChecked())
        {
            mDataItem.security = 1;
        }
        else if (rbsecurity2.isChecked())
        {
            mDataItem.security = 2;
        }
        
        mDataItem.acceptcost = tbcost.isChecked() ? 1 : 0;
        // The comment toggle means comments are allowed, so the stored closecomment flag is its
        // inverse: checked stores 0, unchecked stores 1.
        mDataItem.closecomment = !tbcomment.isChecked() ? 1 : 0;
    }
    
    @Override
    protected void onApplyData()
    {
        tvlabel.setText(mDataItem.getLabels());
        
        // Only security values 0, 1 and 2 update the radio buttons. Any other value leaves them as
        // they were.
        if (mDataItem.security == 0)
        {
            rbsecurity0.setChecked(true);
            rbsecurity1.setChecked(false);
            rbsecurity2.setChecked(false);
        }
        else if (mDataItem.security == 1)
        {
            rbsecurity0.setChecked(false);
            rbsecurity1.setChecked(true);
            rbsecurity2.setChecked(false);
        }
        else if (mDataItem.security == 2)
        {
            rbsecurity0.setChecked(false);
            rbsecurity1.setChecked(false);
            rbsecurity2.setChecked(true);
        }
        
        tbcost.setChecked(mDataItem.acceptcost == 1);
        // Mirrors saveSettings: closecomment 0 turns the comment toggle on.
        tbcomment.setChecked(mDataItem.closecomment == 0);
    }

    @Override
    protected void onBindListener()
    {
        super.onBindListener();
        
        // Each row click checks its own radio button and clears the other two, so exactly one
        // security option ends up selected.
        rlsecurity0.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rbsecurity0.setChecked(true);
                rbsecurity1.setChecked(false);
                rbsecurity2.setChecked(false);
            }
        });
        rlsecurity1.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rbsecurity0.setChecked(false);
                rbsecurity1.setChecked(true);
                rbsecurity2.setChecked(false);
            }
        });
        rlsecurity2.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rbsecurity0.setChecked(false);
                rbsecurity1.setChecked(false);
                rbsecurity2.setChecked(true);
            }
        });
    }
}
