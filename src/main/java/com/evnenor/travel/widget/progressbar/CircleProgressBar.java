/*
 * Draws a circular progress indicator, either as a ring with a centred percentage label or as a
 * filled sector. The constructor reads colours, sizes, maximum, style and start angle from the
 * CircleProgressBar styleable attributes. setMax and setProgress update the state under the object
 * lock, and onDraw repaints from that state on each invalidation. Both the x and y of the centre
 * come from getWidth(), so the circle is drawn as if the view were square.
 */
package com.evnenor.travel.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.R;

/**
 * 圆形进度，支持圆环和扇形的进度显示
 */
public class CircleProgressBar extends View {
    private Paint paint = new Paint();

    private int drawStyle;// 0表示圆环 1表示扇形
    private float strokeWidth;// 设置圆环的宽度
    private int max;// 进度的最大值
    private int progress;// 进度
    private boolean textVisible;// 是否显示中间进度
    private float textSize;// 中间进度字体大小
    private int backgroundColor;// 圆环的颜色
    private int progressColor;// 进度的颜色
    /**
     * Fill colour painted inside the ring; the value 0 skips the fill entirely.
     */
    private int centerColor;
    private int textColor;// 文字颜色
    /**
     * Angle in degrees where the arc begins. drawArc measures from the 3 o'clock position, so the
     * default of -90 starts the arc at the top.
     */
    private int startAngle;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attributeSet,
            int defStyle) {
        super(context, attributeSet, defStyle);
        // Attributes are read by their index in the styleable array, so these indices must match
        // the declaration order of R.styleable.CircleProgressBar.
        TypedArray mTypedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.CircleProgressBar);

        backgroundColor = mTypedArray.getColor(2, 0xFFFF0000);
        progressColor = mTypedArray.getColor(3, 0xFF00FF00);
        textColor = mTypedArray.getColor(6, 0xFF00FF00);
        // The fallback sizes of 15 and 5 are raw pixels, because getDimension returns pixels.
        textSize = mTypedArray.getDimension(7, 15);
        strokeWidth = mTypedArray.getDimension(4, 5);
        max = mTypedArray.getInteger(0, 100);
        textVisible = mTypedArray.getBoolean(8, true);
        drawStyle = mTypedArray
                .getInt(9, 0);
        startAngle = mTypedArray.getInt(1, -90);
        centerColor = mTypedArray.getColor(5, 0);
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getWidth() / 2;
        // Example: a width of 200 and a stroke of 10 give a centre of 100 and a radius of 95, so
        // the outer edge of the stroke touches the edge of the view.
        int radius = (int) (center - strokeWidth / 2);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, paint);
        if (centerColor != 0) {
            paint.setAntiAlias(true);
            paint.setColor(centerColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(center, center, radius, paint);
        }
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Example: progress 30 of max 120 gives 0.25, so percent is 25.
        int percent = (int) (((float) progress / (float) max) * 100);
        float textWidth = paint.measureText(percent + "%");

        // The label appears only in ring style, and it is hidden at 0%.
        if (textVisible && percent != 0 && drawStyle == 0) {
            // Adding half the text size to the baseline roughly centres the digits vertically.
            canvas.drawText(percent + "%", center - textWidth / 2, center
                    + textSize / 2, paint);
        }

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
        RectF oval = new RectF(center - radius, center - radius, center
                + radius, center + radius);
        switch (drawStyle) {
            case 0:// 圆环
                paint.setStyle(Paint.Style.STROKE);
                // The sweep is in whole degrees: 30 of 120 gives 360*30/120 = 90. The max check
                // prevents division by zero.
                if (max != 0)
                    canvas.drawArc(oval, startAngle, 360 * progress / max, false,
                        paint);
                break;
            case 1://扇形
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Zero progress draws nothing here. useCenter set to true joins the arc to the
                // centre, which forms the wedge.
                if (progress != 0 && max != 0)
                    canvas.drawArc(oval, startAngle, 360 * progress / max, true,
                        paint);
                break;

            default:
                break;
        }
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        // The current progress is not clamped against the new max.
        this.max = max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped; for example, 150 with max 100 stores 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate queues a redraw on the UI thread, so setProgress can be called from a
            // worker thread.
            postInvalidate();
        }

    }

}
