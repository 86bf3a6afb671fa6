/*
 * Shows one background-music row: the track name, a checkbox mirroring its selected flag, and a
 * frame animation shown only while the track is flagged as playing. The owning list creates each
 * row and hands it a shared listener through setClickListener. A tap anywhere on the row goes to a
 * BgMusicItemClickListener built around this row, and the stored list listener is readable through
 * getClickListener.
 */
package com.evnenor.travel.app.view.strategy.publish.bgmusic;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.BgMusic;
import unnamed.BgMusicItemClickListener;

public class ListItem extends MRelativeLayout<BgMusic> {

	@ViewInject
	private ImageView imgplay;
	@ViewInject
	private TextView tvtitle;
	@ViewInject
	private CheckBox chkselect;

	public ListView.ItemClickListener getClickListener() {
		return clickListener;
	}

	private ListView.ItemClickListener clickListener;

	public void setClickListener(ListView.ItemClickListener listener) {
		clickListener = listener;
	}

	public ListItem(Context context) {
		super(context);
	}

	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_publish_bgmusic_listitem;
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		setOnClickListener(new BgMusicItemClickListener(this));
	}

	@Override
	protected void onApplyData() {
		tvtitle.setText(data.name);
		chkselect.setChecked(data.selected);

		// The cast requires imgplay's drawable in the layout to be an AnimationDrawable; any other
		// drawable throws ClassCastException on every bind.
		AnimationDrawable frameAnim = ((AnimationDrawable) imgplay.getDrawable());
		// Both branches matter when a row is bound again: the else branch stops and hides an
		// animation left running from an earlier playing state.
		if (data.isplaying) {
			imgplay.setVisibility(VISIBLE);
			frameAnim.start();
		} else {
			imgplay.setVisibility(GONE);
			frameAnim.stop();
		}
	}

}
