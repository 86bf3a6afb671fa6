/*
 * Draws a horizontal line shaped as a repeating wave. Each period, one width long, is a crest and
 * a trough made from two quadratic Bezier curves. The constructor reads the styled attributes
 * before it builds the paint, so the paint uses their color and stroke width. A repeating linear
 * ValueAnimator from 0 to the width sends updates to a WaveAnimationListener, and the phase set
 * through the static accessors shifts the wave in onDraw. Measuring stores the width and height
 * that drawing uses, and start and stop run the animator.
 */
package com.evnenor.travel.widget.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.evnenor.travel.R;

import java.util.Random;

import unnamed.DisplayUtils;
import unnamed.WaveAnimationListener;

public class BezierWaveView extends View {
	private Path mPath;

	private Paint mPaint;

	private ValueAnimator animator;

	/**
	 * @function:波形的振幅
	 */
	private int amplitude = 50;

	/**
	 * @function:随机的初始偏移
	 */
	private int offset = 0;

	/**
	 * @function:波形整体移动的像素
	 */
	private int phase = 0;

	private int width;
	private int height;

	private int centerY = 0;
	/**
	 * @function:水波移动速度
	 */
	private int speed = 60;
	/**
	 * @function:水波颜色
	 */
	private int color = 0xffff0000;
	/**
	 * @function:水波宽度
	 */
	private int strokeWidth = 1;

	public BezierWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
		initializeView(context);
	}

	public BezierWaveView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// These results replace the size from super.onMeasure. The helpers also store the width
		// and height fields that onDraw reads.
		int widthSize = measureWidth(widthMeasureSpec);
		int heightSize = measureHeight(heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY
				|| specMode == MeasureSpec.AT_MOST) {
			width = specSize;
		} else {// UNSPECIFIED情况的处理
			width = 500;
		}
		return width;
	}

	private int measureHeight(int measureSpec) {

		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		int result = 500;// UNSPECIFIED情况的处理
		if (specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		} else if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		}
		height = result;
		return result;
	}

	public static int getOffset(BezierWaveView w) {
		return w.offset;
	}

	/**
	 * This call does not invalidate the view, so the new phase appears at the next draw.
	 */
	public static int setPhase(BezierWaveView w, int phase) {
		w.phase = phase;
		return phase;
	}

	public static int getPhase(BezierWaveView w) {
		return w.phase;
	}

	private void initializeView(Context context) {
		mPaint = new Paint();
		mPaint.setColor(color);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);

		mPaint.setStrokeWidth(strokeWidth);

		mPath = new Path();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The screen width seeds the random offset and the animator range before any measure pass,
		// and onMeasure later replaces it. Random.nextInt needs a positive bound.
		width = wm.getDefaultDisplay().getWidth();

		if (offset == 0) {
			offset = new Random().nextInt(width);
		}
		animator = new ValueAnimator();
		animator.setFloatValues(0, width);
		// With the default speed of 60, each cycle lasts 1200 ms.
		animator.setDuration(speed * 20);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new WaveAnimationListener(this));

	}

	protected void initAttributes(AttributeSet attrs) {

		// Each default is the field's initial value, with amplitude and stroke width first
		// converted from dp to px. Speed and offset are read as floats and truncated.
		TypedArray array = getContext().obtainStyledAttributes(attrs,
				R.styleable.BezierWaveView);
		// attribute indices: 0 speed, 1 amplitude, 2 color, 3 stroke width, 4 offset
		speed = (int) array.getFloat(0, speed);
		amplitude = (int) array.getDimension(1,
				DisplayUtils.dpToPx(getContext(), amplitude));
		color = array.getColor(2, color);
		strokeWidth = (int) array.getDimension(3,
				DisplayUtils.dpToPx(getContext(), strokeWidth));
		offset = (int) array.getFloat(4, offset);
		array.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPath.reset();
		centerY = height / 2;
		int tHeight = 0;

		// A non-negative phase is wrapped into [0, width) by repeated subtraction. For example,
		// width 400 and phase 900 give 100.
		int startIndex = phase;// 整体左移的距离
		while (startIndex >= width) {
			startIndex -= width;
		}

		mPath.moveTo(startIndex, centerY + tHeight);
		// The first period bends toward a control point amplitude above the center line, returns
		// at width / 2, then bends below and returns at width. With a start of 100 and width 400,
		// it spans 100 to 500.
		mPath.quadTo(startIndex + width / 4, centerY + tHeight - amplitude,
				startIndex + width / 2, centerY + tHeight);
		mPath.moveTo(startIndex + width / 2, centerY + tHeight);
		mPath.quadTo(startIndex + width / 4 * 3, centerY + tHeight + amplitude,
				startIndex + width, centerY + tHeight);

		// Periods are added to the left until the start reaches 0 or below, so the left edge is
		// covered. A start of 100 adds one period from -300 to 100.
		while (startIndex > 0) {
			startIndex -= width;
			mPath.moveTo(startIndex, centerY + tHeight);
			mPath.quadTo(startIndex + width / 4,
					centerY + tHeight - amplitude, startIndex + width / 2,
					centerY + tHeight);
			mPath.moveTo(startIndex + width / 2, centerY + tHeight);
			mPath.quadTo(startIndex + width / 4 * 3, centerY + tHeight
					+ amplitude, startIndex + width, centerY + tHeight);
		}
		canvas.drawPath(mPath, mPaint);
	}

	public void start() {
		animator.start();
	}

	public void stop() {
		// end() stops the infinitely repeating animator, and a later start() runs it from the
		// beginning.
		animator.end();
	}
}
