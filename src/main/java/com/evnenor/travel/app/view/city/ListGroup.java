/*
 * Draws a letter section header for the city list, showing the City's key in tvalpha; the city
 * ListView creates one of these for rows of view type 1.
 */
package com.evnenor.travel.app.view.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.City;

public class ListGroup extends MRelativeLayout<City> {

    @ViewInject
    private TextView tvalpha;

    public ListGroup(Context context) {
        this(context, null);
    }

    public ListGroup(Context context, AttributeSet atts) {
        super(context, atts);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_letter_group;
    }

    @Override
    protected void onApplyData() {
        tvalpha.setText(mDataItem.key);
    }
}
