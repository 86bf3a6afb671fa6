package com.evnenor.travel.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evnenor.travel.R;

/**
 * 图片控件基类：读取MImageView属性中的宽高比约束(aspectratio/maxaspectratio/minaspectratio)和
 * 最大边长(boundary)，在测量时按宽度算出高度。
 */
public class MImageView extends ImageView {

	/**
	 * 图片下载后、显示前的加工回调
	 */
	public interface ProcessCallback {
		public Bitmap process(String url, Bitmap bitmap);
	}

	public Context mContext;

	/** 高/宽 固定比例，0表示不限制 */
	protected float mAspectRatio;
	/** 高/宽 最大比例，0表示不限制 */
	protected float mMaxAspectRatio;
	/** 高/宽 最小比例，0表示不限制 */
	protected float mMinAspectRatio;
	/** 高度上限(像素)，0表示不限制 */
	protected int mBoundary;

	public MImageView(Context context) {
		super(context);
		mContext = context;
		initializeAttr(null, 0);
	}

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initializeAttr(attrs, 0);
	}

	public MImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initializeAttr(attrs, defStyle);
	}

	/**
	 * Reads the size constraints; subclasses read their own attributes after calling super.
	 */
	protected void initializeAttr(AttributeSet attrs, int defStyle) {
		if (attrs == null) {
			return;
		}
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MImageView, defStyle, 0);
		mAspectRatio = a.getFloat(R.styleable.MImageView_MImageView_aspectratio, 0f);
		mMaxAspectRatio = a.getFloat(R.styleable.MImageView_MImageView_maxaspectratio, 0f);
		mMinAspectRatio = a.getFloat(R.styleable.MImageView_MImageView_minaspectratio, 0f);
		mBoundary = (int) a.getDimension(R.styleable.MImageView_MImageView_boundary, 0f);
		a.recycle();
	}

	public void setAspectRatio(float ratio) {
		mAspectRatio = ratio;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		if (width <= 0) {
			return;
		}
		int height = getMeasuredHeight();
		float ratio = mAspectRatio;
		if (ratio <= 0 && (mMaxAspectRatio > 0 || mMinAspectRatio > 0)) {
			// The drawable's own proportions, held within the min/max bounds.
			if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0 && getDrawable().getIntrinsicHeight() > 0) {
				ratio = (float) getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
			} else {
				ratio = (float) height / width;
			}
			if (mMaxAspectRatio > 0 && ratio > mMaxAspectRatio) {
				ratio = mMaxAspectRatio;
			}
			if (mMinAspectRatio > 0 && ratio < mMinAspectRatio) {
				ratio = mMinAspectRatio;
			}
		}
		if (ratio > 0) {
			height = Math.round(width * ratio);
		}
		if (mBoundary > 0 && height > mBoundary) {
			height = mBoundary;
		}
		if (height != getMeasuredHeight()) {
			setMeasuredDimension(width, height);
		}
	}
}
