/*
 * Renders a city row whose text depends on whether the City is the location entry. Ordinary cities
 * show their plain name. The location entry shows a grey "location failed" label, or else the name
 * followed by a grey "not open" or "current location" suffix. The row uses a list selector
 * background and sends clicks to a CityItemClickListener built around itself. The static getters
 * expose its context and the base-class data field to that listener.
 */
package com.evnenor.travel.app.view.city;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.City;
import unnamed.CityItemClickListener;
import unnamed.StringUtils;

public class ListItem extends MRelativeLayout<City> {

    @ViewInject
    protected TextView tvname;

    public ListItem(Context context) {
        this(context, null);
    }

    public ListItem(Context context, AttributeSet atts) {
        super(context, atts);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        setBackgroundResource(R.drawable.widget_mlistview_selector);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_city_listitem;
    }

    @Override
    protected void onApplyData() {
        SpannableString name = null;
        if (mDataItem.islocation) {
            // An empty code means no located city is known, so the whole label is the failure text
            // in the secondary colour.
            if (StringUtils.isEmpty(mDataItem.code)) {
                name = new SpannableString("(定位失败)");
                name.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.widget_mtextview_second_fg)), 0, name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                if (mDataItem.notopen) {
                    name = new SpannableString(mDataItem.name + "(未开通)");
                    // The span starts five characters from the end so it covers exactly the
                    // appended suffix; for a name "X" the text is six characters long, so grey
                    // runs from index 1 to 6 and the name keeps its normal colour.
                    name.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.widget_mtextview_second_fg)), name.length() - 5, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    name = new SpannableString(mDataItem.name + "(当前定位)");
                    // Same approach with a six-character suffix, so only the suffix is greyed and
                    // the city name is not.
                    name.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.widget_mtextview_second_fg)), name.length() - 6, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            name = new SpannableString(mDataItem.name);
        }
        tvname.setText(name);
    }

    @Override
    protected void onBindListener() {
        setOnClickListener(new CityItemClickListener(this));
    }

    // 以下静态方法供外部监听器调用
    public static Context getItemContext(ListItem item) {
        return item.mContext;
    }

    /**
     * All four row-data getters return the same base-class data field, not mDataItem.
     */
    public static City getCellData(ListItem item) {
        return item.data;
    }

    public static City getEntryData(ListItem item) {
        return item.data;
    }

    public static City getModelData(ListItem item) {
        return item.data;
    }

    public static City getRowData(ListItem item) {
        return item.data;
    }
}
