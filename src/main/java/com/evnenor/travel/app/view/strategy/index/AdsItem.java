/*
 * Shows one ad as a banner page. onApplyData puts the entry's picture URL into the thumbnail and
 * its title into the text view. onBindListener attaches one shared click listener. The views come
 * from R.layout.view_strategy_ads_item through the injected fields.
 */
package com.evnenor.travel.app.view.strategy.index;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.AdEntity;
import unnamed.AdsItemClickListener;

public class AdsItem extends MRelativeLayout<AdEntity> {

	@ViewInject
	private MThumbImageView imgpicture;
	@ViewInject
	private TextView tvtitle;
	
	public AdsItem(Context context) {
		super(context);
	}
	
	public AdsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_ads_item;
	}
	
	@Override
	protected void onApplyData() {
		imgpicture.setImageUrl(data.picture);
		tvtitle.setText(data.title);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		// A single listener instance serves both the picture and the whole item, so a tap anywhere
		// on the page is handled the same way.
		AdsItemClickListener listener=new AdsItemClickListener(this);
		imgpicture.setOnClickListener(listener);
		setOnClickListener(listener);
	}

	
}
