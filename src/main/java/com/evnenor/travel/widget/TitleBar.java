/*
 * Builds a title bar by inflating a layout into this RelativeLayout and keeping references to its
 * left icon and text, centre title, and right icon and text. The XML constructors then read five
 * styled attributes and pass them through the same public setters callers use later. Each side
 * shares one click listener between its icon and its text.
 */
package com.evnenor.travel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnenor.travel.R;

public class TitleBar extends RelativeLayout {
	protected Context mContext;
	protected ImageView leftButton;
	protected ImageView rightButton;
	protected TextView leftText;
	protected TextView rightText;
	protected TextView tvTitle;

	public TitleBar(Context context) {
		super(context);
		initViews(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		// initViews must run first, because loadAttributes goes through setters that dereference
		// the inflated children.
		loadAttributes(attrs);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
		loadAttributes(attrs);
	}

	public void setLeftIcon(int drawableId) {
		// loadAttributes passes 0 when the icon attribute is missing, so a bar declared without an
		// icon hands 0 to setImageResource as well.
		if (drawableId != 0) {
			this.leftButton.setImageResource(drawableId);
		} else {
			this.leftButton.setImageResource(0);
		}
	}

	public void setRightIcon(int drawableId) {
		if (drawableId != 0) {
			this.rightButton.setImageResource(drawableId);
		} else {
			this.rightButton.setImageResource(0);
		}
	}

	protected void loadAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.TitleBar);

		// Indices follow the order of R.styleable.TitleBar; a missing string comes back null,
		// which the text setters treat like empty text and hide the label.
		setLeftIcon(typedArray.getResourceId(0, 0));
		setLeftText(typedArray.getString(1));
		setTitle(typedArray.getString(2));
		
		setRightIcon(typedArray.getResourceId(3, 0));
		setRightText(typedArray.getString(4));

		typedArray.recycle();
	}

	public void setTitleLongClickListener(OnLongClickListener listener) {
		this.tvTitle.setOnLongClickListener(listener);
	}

	protected void initViews(Context context) {
		this.mContext = context;
		// With attachToRoot true the children become content of this bar and the returned view is
		// the bar itself, so the lookups below search it.
		View view = LayoutInflater.from(this.mContext).inflate(
				R.layout.widget_titlebar, this, true);
		this.leftButton = ((ImageView) view
				.findViewById(R.id.titlebar_btnleft));
		this.leftText = ((TextView) view.findViewById(R.id.titlebar_tvleft));
		this.tvTitle = ((TextView) view.findViewById(R.id.titlebar_tvtitle));
		this.rightButton = ((ImageView) view
				.findViewById(R.id.titlebar_btnright));
		this.rightText = ((TextView) view.findViewById(R.id.titlebar_tvright));
	}

	/**
	 * One listener serves both the icon and the text on the left, so a tap on either reaches the
	 * same handler.
	 */
	public void setLeftClickListener(View.OnClickListener listener) {
		this.leftText.setOnClickListener(listener);
		this.leftButton.setOnClickListener(listener);
	}

	public void setLeftText(String str) {
		// Null or empty hides the label with GONE, so it takes no layout space, and leaves its old
		// text in place; the title and right text follow the same rule.
		if (!TextUtils.isEmpty(str)) {
			this.leftText.setText(str);
			this.leftText.setVisibility(View.VISIBLE);
		} else {
			this.leftText.setVisibility(View.GONE);
		}
	}

	public void setRightText(String text) {
		if (!TextUtils.isEmpty(text)) {
			this.rightText.setText(text);
			this.rightText.setVisibility(View.VISIBLE);
		} else {
			this.rightText.setVisibility(View.GONE);
		}
	}

	public void setRightClickListener(View.OnClickListener listener) {
		this.rightText.setOnClickListener(listener);
		this.rightButton.setOnClickListener(listener);
	}

	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			this.tvTitle.setText(title);
			this.tvTitle.setVisibility(View.VISIBLE);
		} else {
			this.tvTitle.setVisibility(View.GONE);
		}
	}
}
