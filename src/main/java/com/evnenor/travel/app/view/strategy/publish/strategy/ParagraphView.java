/*
 * Renders one editable paragraph of a strategy: a tip line, a picture thumbnail with an optional
 * video marker, the text, a location with a remove button, and an embedded AddView for inserting
 * new content. onApplyData fills the widgets from the bound Paragraph according to its type and
 * resets the embedded AddView, so applying data always gives a consistent row. onBindListener
 * attaches a separate click handler class, built with this view, to every control, and routes the
 * nested add menu through its own adapter.
 */
package com.evnenor.travel.app.view.strategy.publish.strategy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.ParagraphAddMenuListener;
import unnamed.ParagraphData;
import unnamed.ParagraphDeleteClickListener;
import unnamed.ParagraphDeleteLocationClickListener;
import unnamed.ParagraphDownClickListener;
import unnamed.ParagraphLocationClickListener;
import unnamed.ParagraphPictureClickListener;
import unnamed.ParagraphTextClickListener;
import unnamed.ParagraphUpClickListener;
import unnamed.ParagraphVideoClickListener;

public class ParagraphView extends MLinearLayout<ParagraphData.Paragraph> {

    @ViewInject
    private        TextView                 tvtip;
    @ViewInject
    private        ImageView                imgdel;

    @ViewInject
    private        ImageView                imgup;
    @ViewInject
    private        ImageView                imgdown;

    @ViewInject
    private        View                    rlcontent;
    @ViewInject
    private        MThumbImageView         imgpic;
    @ViewInject
    private        ImageView               imgvideo;
    @ViewInject
    private        TextView                tvtext;
    @ViewInject
    private        TextView                tvlocation;
    @ViewInject
    private        ImageView               imgdellocation;

    /**
     * Nested add control; it is reset to the collapsed state each time a paragraph is applied.
     */
    @ViewInject
    private        AddView                uvaddparagraph;

    private ParagraphListener listener;

    /**
     * Extending OnMenuActionListener lets one object receive both the add-menu callbacks, keyed by
     * position, and the paragraph actions, keyed by the Paragraph.
     */
    public interface ParagraphListener extends AddView.OnMenuActionListener {
        public void onDelete(View v, ParagraphData.Paragraph data);
        public void onMoveUp(View v, ParagraphData.Paragraph data);
        public void onMoveDown(View v, ParagraphData.Paragraph data);

        public void onPictureClick(View v, ParagraphData.Paragraph data);
        public void onVideoClick(View v, ParagraphData.Paragraph data);
        public void onTextClick(View v, ParagraphData.Paragraph data);

        public void onLocationClick(View v, ParagraphData.Paragraph data);
    }

    public ParagraphView(Context context) {
        super(context);
    }

    public ParagraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateLocation() {
        // Reads the bound data, so it needs data set first. INVISIBLE, not GONE, keeps the delete
        // icon's space, so the location row does not shift when an address is added or removed.
        if (!data.isLocationEmpty()) {
            tvlocation.setText(data.addr);
            imgdellocation.setVisibility(View.VISIBLE);
        } else {
            tvlocation.setText("");
            imgdellocation.setVisibility(View.INVISIBLE);
        }
    }

    public void setListener(ParagraphListener l) {
        listener = l;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_strategy_publish_strategy_paragraph;
    }

    @Override
    protected void onApplyData() {
        // 图片
        if (data.type == 0) {
            // Type 0 has no media yet, so the thumbnail is cleared by passing an empty URL.
            tvtip.setText(R.string.strategy_paragraph_tip_addpic);
            imgpic.setImageUrl("");
            imgvideo.setVisibility(View.GONE);
        }
        // 编辑图片
        else if(data.type == 1) {
            tvtip.setText(R.string.strategy_paragraph_tip_editpic);
            imgpic.setImageUrl(data.getPicture());
            imgvideo.setVisibility(View.GONE);
        }
        // 视频
        else if(data.type == 2) {
            // Type 2 also loads getPicture(), which serves as the video's thumbnail with the video
            // icon shown over it.
            tvtip.setText(R.string.strategy_paragraph_tip_editvideo);
            imgpic.setImageUrl(data.getPicture());
            imgvideo.setVisibility(View.VISIBLE);
        }
        // A type other than 0, 1 or 2 skips every branch above, leaving the tip, thumbnail and
        // video icon as they were, while text, add control and location below are still refreshed.
        tvtext.setText(data.getText());
        // false collapses the nested AddView, so after binding the row shows only its add icon.
        uvaddparagraph.setData(false);
        updateLocation();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        imgdel.setOnClickListener(new ParagraphDeleteClickListener(this));

        imgup.setOnClickListener(new ParagraphUpClickListener(this));

        imgdown.setOnClickListener(new ParagraphDownClickListener(this));

        imgpic.setOnClickListener(new ParagraphPictureClickListener(this));

        imgvideo.setOnClickListener(new ParagraphVideoClickListener(this));

        tvtext.setOnClickListener(new ParagraphTextClickListener(this));

        tvlocation.setOnClickListener(new ParagraphLocationClickListener(this));

        imgdellocation.setOnClickListener(new ParagraphDeleteLocationClickListener(this));

        // The nested AddView reports to a ParagraphAddMenuListener built with this row, not
        // straight to listener.
        uvaddparagraph.setListener(new ParagraphAddMenuListener(this));
    }
}
