/*
 * Draws a vertical strip of letters and reports which one a finger is over. The strip is split
 * into equal slots from the view height minus 6 dp; dispatchTouchEvent maps the touch y to a slot,
 * calls the listener and stores selectedIndex, and onDraw highlights that slot and fills the
 * background while pressed. Lifting or cancelling the touch clears the selection.
 */
package com.evnenor.travel.widget.letter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnenor.travel.R;

import unnamed.DisplayUtils;
import unnamed.StringUtils;

public class ListView extends View {

	private int fontColor = 0;
	private int selectedFontColor = 0;
	private int fontSize = 13;

	private OnLetterListener letterListener;
	private int selectedIndex = -1;
	private Paint paint = new Paint();
	private boolean pressed = false;

	private String[] letters;

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs);
		letters = StringUtils.getLetters();
	}

	public ListView(Context context) {
		this(context, null);
	}

	/**
	 * Colors and size start from resource values and are then replaced by any values given in the
	 * styled attributes; the TypedArray is recycled once read.
	 */
	private void loadAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LetterListView);
		fontColor = getResources().getColor(R.color.widget_letter_fg);
		selectedFontColor = getResources().getColor(R.color.widget_letter_sel_fg);
		fontSize = (int) getResources().getDimension(R.dimen.widget_letter_fontsize);
		// styled attributes by index: 0 font color, 1 selected font color, 2 font size
		fontColor = typedArray.getColor(0, fontColor);
		selectedFontColor = typedArray.getColor(1, selectedFontColor);
		fontSize = (int) typedArray.getDimension(2, fontSize);
		typedArray.recycle();
	}

	public void setLetterListener(OnLetterListener listener) {
		this.letterListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final float x = event.getX();
		final int oldChoose = selectedIndex;
		final OnLetterListener listener = letterListener;
		// Maps the touch height to the letter slot drawn there, using the same slot height as
		// onDraw. Touches above or below the letters give an index outside the array.
		final int singleHeight = (getHeight() - DisplayUtils.dpToPx(getContext(), 6)) / letters.length;
		// Example: with 600 px of usable height and 20 letters each slot is 30 px, so y = 95 gives
		// slot 3.
		final int c = (int) (y / singleHeight);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			// Selection only changes when a listener is set and the slot is inside the array; a
			// touch in the same slot as before reports nothing.
			if (oldChoose != c) {
				if (listener != null) {
					if (c >= 0 && c < letters.length) {
						listener.onLetterTouched(letters[c], y, x);
						selectedIndex = c;
						invalidate();
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (oldChoose != c) {
				if (listener != null) {
					if (c >= 0 && c < letters.length) {
						listener.onLetterTouched(letters[c], y, x);
						selectedIndex = c;
						invalidate();
					}
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			pressed = false;
			selectedIndex = -1;
			invalidate();
			break;
		}
		// Returning true keeps this view receiving the move and up events of the gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pressed) {
			canvas.drawColor(getResources().getColor(R.color.widget_letter_bg));
		}
		int height = getHeight() - DisplayUtils.dpToPx(getContext(), 6);
		int width = (int) getWidth();
		int singleHeight = (int) height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setTextSize(fontSize);
			paint.setColor(fontColor);
			paint.setAntiAlias(true);
			if (i == selectedIndex) {
				paint.setColor(selectedFontColor);
				paint.setFakeBoldText(true);
			}
			// Centers each letter horizontally; the baseline sits at the bottom of its slot, so
			// letter i is drawn at singleHeight * (i + 1).
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Resetting clears the bold flag set for the selected letter, so the next letter
			// starts from plain settings.
			paint.reset();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public interface OnLetterListener {

		public void onLetterTouched(String key, float y, float x);

	}

}
