/*
 * A selectable row for the merge screen that shows one StrategyItem2 as a thumbnail, a title and a
 * checkbox, filled from the item's pic, title and selected fields. Clicks on the checkbox go to
 * MergeItemCheckListener, while clicks on the picture or the whole row share one
 * ItemCheckClickListener. Both listeners receive the row itself and reach its private checkbox
 * through the static accessor at the bottom.
 */
package com.evnenor.travel.app.view.strategy.merge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.ItemCheckClickListener;
import unnamed.MergeItemCheckListener;
import unnamed.StrategyItem2;

public class ListItem extends MLinearLayout<StrategyItem2> {

    @ViewInject
    private MThumbImageView imgpicture; // 图片
    @ViewInject
    private TextView tvtitle; // 标题
    @ViewInject
    private CheckBox chkselect; // 选择

    public ListItem(Context context) {
        super(context);
    }

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        setOrientation(VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_strategy_merge_listitem;
    }

    @Override
    protected void onApplyData() {
        imgpicture.setImageUrl(data.pic);
        tvtitle.setText(data.title);
        // The checkbox mirrors the model's selected flag, so a row rebound to another item shows
        // that item's state, not the previous one's.
        chkselect.setChecked(data.selected);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        chkselect.setOnClickListener(new MergeItemCheckListener(this));
        // One instance serves both the picture and the whole row, so either tap is handled the
        // same way.
        ItemCheckClickListener itemListener = new ItemCheckClickListener(this);
        imgpicture.setOnClickListener(itemListener);
        setOnClickListener(itemListener);
    }

    // 以下静态方法供外部监听器调用

    public static CheckBox getChkselect(ListItem item) {
        // Hands the private checkbox to listeners outside the class, which hold only a ListItem
        // reference.
        return item.chkselect;
    }
}
