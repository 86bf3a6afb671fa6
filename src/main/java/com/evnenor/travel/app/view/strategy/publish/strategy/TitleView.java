/*
 * Shows the header of a strategy being edited: its cover image, title and background music. Each
 * part has its own refresh method that reads the bound ParagraphData, so a caller can redraw one
 * part after changing that field. onApplyData runs all three. Taps on the cover button, title and
 * music label go to separate listener classes built with this view.
 */
package com.evnenor.travel.app.view.strategy.publish.strategy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.BgMusic;
import unnamed.StrategyBgMusicClickListener;
import unnamed.StrategyCoverClickListener;
import unnamed.ParagraphData;
import unnamed.StringUtils;
import unnamed.StrategyTitleClickListener;

public class TitleView extends MRelativeLayout<ParagraphData> {

    @ViewInject
    protected MThumbImageView           imgcover;
    @ViewInject
    protected Button                btncover;
    @ViewInject
    protected TextView                  tvtitle;

    @ViewInject
    protected TextView                    tvbgmusic;

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshCover() {
        // The image gets data.cover even when it is empty; the button then reads add, and edit
        // once a cover is set.
        imgcover.setImageUrl(data.cover);
        if (StringUtils.isEmpty(data.cover)) {
            btncover.setText(R.string.strategy_cover_add);
        } else {
            btncover.setText(R.string.strategy_cover_edit);
        }
    }

    public void refreshTitle() {
        // An empty title shows the hint string instead of blank text.
        if (StringUtils.isEmpty(data.title)) {
            tvtitle.setText(R.string.strategy_title_hint);
        } else {
            tvtitle.setText(data.title);
        }
    }

    public void refreshBgMusic() {
        // Writes a placeholder into data when bgmusic is null, so the id read below cannot fail;
        // this means applying data can change the bound object.
        if (data.bgmusic == null) {
            data.bgmusic = BgMusic.newEmptyBgMusic();
        }

        // An empty id counts as no music chosen, whatever the name holds.
        if (StringUtils.isEmpty(data.bgmusic.id)) {
            tvbgmusic.setText(R.string.strategy_bgmusic_add);
        } else {
            tvbgmusic.setText(data.bgmusic.name);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_strategy_publish_strategy_title;
    }

    @Override
    protected void onApplyData() {
        refreshCover();
        refreshTitle();
        refreshBgMusic();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        btncover.setOnClickListener(new StrategyCoverClickListener(this));

        tvtitle.setOnClickListener(new StrategyTitleClickListener(this));

        tvbgmusic.setOnClickListener(new StrategyBgMusicClickListener(this));
    }
}
