/*
 * Shows a strip of evenly spaced frames from a video file and lets the user drag two handles over
 * it to pick a time range, with a play line marking the current position. Setting a path in
 * onApplyData starts a background thread with VideoBarSyncTask. loadThumbnails fills frameBitmaps
 * and duration and posts each frame, and then the final layout, to the UI thread through mHandler.
 * leftPos and rightPos are x positions measured against llthumb's edges, and getStartTime and
 * getEndTime map them to milliseconds through duration. Detaching stops a running load and
 * recycles the frames, and reattaching restarts the load.
 */
package com.evnenor.travel.widget.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import java.util.concurrent.TimeUnit;

import unnamed.DisplayUtils;
import unnamed.StorageFileUtils;
import unnamed.StringUtils;
import unnamed.ThumbnailSetTask;
import unnamed.VideoBarLayoutTask;
import unnamed.VideoBarSyncTask;

public class VideoBar extends MRelativeLayout<String> {

    /**
     * Playback position in milliseconds. A negative value hides the play line; any other value is
     * mapped across llthumb's width in dispatchDraw.
     */
    private int playProgress;
    /**
     * X of the left handle, in the same coordinates as llthumb's left and right edges;
     * getStartTime turns it into milliseconds.
     */
    private int leftPos;

    /**
     * Receives the selected range; onRangeChanged is called with start and end times in
     * milliseconds when a handle drag ends.
     */
    public static interface OnRangeChangeListener {
        public void onRangeChanged(int startime, int endtime);

        public void onRangeReleased();
    }

    /**
     * Which handle the current touch gesture moves; it is chosen on ACTION_DOWN and reset to
     * notset on release.
     */
    static enum DragTarget {
        notset, left, right
    }

    private int rightPos;
    private Paint playPaint;
    private Paint dragPaint;

    private Paint maskPaint;
    /**
     * Gates all of dispatchDraw's overlay: mask, play line and handles. onApplyData clears it
     * while new frames load.
     */
    private boolean showMask;
    private Handler mHandler;
    /**
     * Smallest and largest allowed pixel distance between rightPos and leftPos while dragging.
     */
    private int minGap;
    private int maxGap;
    @ViewInject
    private LinearLayout llthumb;
    @ViewInject
    private LinearLayout lltime;
    @ViewInject
    private TextView tvtimefrom;
    @ViewInject
    private TextView tvtimeto;
    @ViewInject
    private TextView tvtimelen;
    private DragTarget dragTarget;
    /**
     * Background thread started by onApplyData; a newer call interrupts the previous one before
     * replacing it.
     */
    private Thread loaderThread;
    /**
     * Set when detaching interrupts a live loader, so onAttachedToWindow reapplies the data and
     * restarts loading.
     */
    private boolean loadPending;
    /**
     * Video length in milliseconds, parsed from the file's metadata in loadThumbnails; it is 0
     * until then.
     */
    private int duration;
    private Paint bitmapPaint;
    private Bitmap leftCropBitmap;
    private Bitmap rightCropBitmap;
    /**
     * One scaled frame per thumbnail slot, PICS_COUNT long; entries are recycled and nulled on
     * detach.
     */
    private Bitmap[] frameBitmaps;
    private OnRangeChangeListener rangeListener;

    public VideoBar(Context context, AttributeSet attr) {
        super(context, attr);
        mHandler = new Handler();

    }

    /**
     * Formats milliseconds as minutes and leftover seconds, with minutes not capped at 59.
     * Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "02:05"; 3725000 ms gives
     * "62:05".
     */
    private String formatTime(int millisecs) {
        return String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisecs),
                TimeUnit.MILLISECONDS.toSeconds(millisecs)
                        - TimeUnit.MINUTES
                        .toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(millisecs)));
    }

    private void updateTimeLabels() {

        int startTime = getStartTime();
        int endTime = getEndTime();

        tvtimefrom.setText(formatTime(startTime));
        tvtimeto.setText(formatTime(endTime));
        // The length label shows whole seconds, truncated: a range from 4000 to 12500 ms is 8500
        // ms and shows 8.
        tvtimelen
                .setText(getResources()
                        .getString(
                                R.string.widget_video_duration,
                                TimeUnit.MILLISECONDS
                                        .toSeconds(endTime
                                                - startTime)));
    }

    /**
     * Reads the range from the handle positions at call time, and does nothing without a listener.
     */
    private void notifyRangeChanged() {
        if (rangeListener != null) {
            int startTime = getStartTime();
            int endTime = getEndTime();
            rangeListener.onRangeChanged(startTime, endTime);
        }
    }

    private static final int PICS_COUNT = 8;

    // Waits until the thumbnail strip has a size, then extracts evenly spaced frames of the video.
    private synchronized void loadThumbnails() {
        // Being synchronized, a call on this bar waits until any earlier call on the same bar has
        // returned, so two loads never fill frameBitmaps at once.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The loop exits only once llthumb has a size, or through an interrupt, either during
            // sleep or between frames.
            while (true) {
                if (llthumb.getWidth() > 0 && llthumb.getHeight() > 0) {
                    // Each slot gets an equal share of the strip width, matching the weight-1
                    // ImageViews added in initView. Example: a width of 800 gives 100 px per
                    // frame.
                    int result = llthumb.getWidth() / PICS_COUNT;
                    int height = llthumb.getHeight();

                    retriever.setDataSource(mData);
                    String timeStr = retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // If the duration key is missing or not numeric, Integer.valueOf throws; the
                    // catch below logs it and the finally still releases the retriever.
                    duration = Integer.valueOf(timeStr);

                    // Frames are sampled at the start of each of PICS_COUNT equal slices. Example:
                    // 16000 ms gives gaps of 2000, so frames at 0, 2000, up to 14000 ms.
                    int gaps = duration / PICS_COUNT;
                    frameBitmaps = new Bitmap[PICS_COUNT];
                    for (int i = 0; i < PICS_COUNT; i++) {
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        // getFrameAtTime takes microseconds, hence the factor 1000L, which also
                        // makes the product a long. OPTION_CLOSEST_SYNC returns the nearest key
                        // frame rather than the exact time.
                        Bitmap b = retriever.getFrameAtTime(i
                                        * gaps * 1000L,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // OPTIONS_RECYCLE_INPUT recycles the full-size frame b once it has been
                        // scaled to result by height.
                        frameBitmaps[i] = ThumbnailUtils.extractThumbnail(b,
                                result, height,
                                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        // Views may only be changed on the UI thread, so each finished frame is
                        // handed over through mHandler, which is bound to the thread that
                        // constructed this view.
                        mHandler.post(new ThumbnailSetTask(this, i));
                    }
                    // Posted only after all frames are done; an interrupt between frames returns
                    // early and skips it.
                    mHandler.post(new VideoBarLayoutTask(this));
                    break;
                }
                Thread.sleep(100);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Releases the native retriever on every exit: success, early return on interrupt,
                // or exception.
                retriever.release();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Milliseconds into the video; the redraw moves the play line, and a negative value hides it.
     */
    public void setProgress(int millis) {
        this.playProgress = millis;
        invalidate();
    }

    public void setRangeListener(OnRangeChangeListener l) {
        rangeListener = l;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        setWillNotDraw(false);
        // Zero width with weight 1 gives each of the PICS_COUNT ImageViews an equal share of
        // llthumb's width.
        LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < PICS_COUNT; i++) {
            ImageView iv = new ImageView(mContext);
            llthumb.addView(iv, lpl);
        }
        playPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        playPaint.setStyle(Paint.Style.FILL);
        playPaint.setColor(getResources().getColor(R.color.video_play_fg));
        playPaint.setStrokeWidth((int) getResources().getDimension(
                R.dimen.video_playline_width));

        dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dragPaint.setStyle(Paint.Style.FILL);
        dragPaint.setColor(getResources().getColor(R.color.video_drag_fg));
        dragPaint.setStrokeWidth((int) getResources().getDimension(
                R.dimen.video_dragline_width));

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(getResources().getColor(R.color.black));
        // Alpha 80 out of 255 keeps the frames under the mask partly visible.
        maskPaint.setAlpha(80);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Grips for the handles, drawn below the strip; their sizes also feed onMeasure and the
        // touch hit boxes.
        leftCropBitmap = BitmapFactory.decodeResource(
                mContext.getResources(), R.drawable.video_crop_l);
        rightCropBitmap = BitmapFactory.decodeResource(
                mContext.getResources(), R.drawable.video_crop_r);

    }

    /**
     * The static accessors below give code outside the class access to private state and methods.
     */
    public static void startThumbnailLoading(VideoBar videoBar) {
        videoBar.loadThumbnails();
    }

    public static void refreshTimeLabels(VideoBar videoBar) {
        videoBar.updateTimeLabels();
    }

    public static OnRangeChangeListener getRangeListener(VideoBar videoBar) {
        return videoBar.rangeListener;
    }

    public static LinearLayout getThumbLayout(VideoBar videoBar) {
        return videoBar.llthumb;
    }

    public static int setPlayProgress(VideoBar videoBar, int ret) {
        return videoBar.playProgress = ret;
    }

    public static int getLeftPos(VideoBar videoBar) {
        return videoBar.leftPos;
    }

    public static int setLeftPos(VideoBar videoBar, int ret) {
        return videoBar.leftPos = ret;
    }

    public static int getRightPos(VideoBar videoBar) {
        return videoBar.rightPos;
    }

    public static int setRightPos(VideoBar videoBar, int ret) {
        return videoBar.rightPos = ret;
    }

    public static boolean setShowMask(VideoBar videoBar, boolean ret) {
        return videoBar.showMask = ret;
    }

    public static int setMinGap(VideoBar videoBar, int ret) {
        return videoBar.minGap = ret;
    }

    public static int getMaxGap(VideoBar videoBar) {
        return videoBar.maxGap;
    }

    public static int setMaxGap(VideoBar videoBar, int ret) {
        return videoBar.maxGap = ret;
    }

    public static int getDuration(VideoBar videoBar) {
        return videoBar.duration;
    }

    public static Bitmap[] getFrames(VideoBar videoBar) {
        return videoBar.frameBitmaps;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showMask) {
            // Masks the strip left of the left handle. The handle position is clamped to the
            // strip, so nothing is drawn left of llthumb.
            int startPos = leftPos;
            if (startPos < llthumb.getLeft()) {
                startPos = llthumb.getLeft();
            }
            canvas.drawRect(llthumb.getLeft(), llthumb.getTop(),
                    startPos, llthumb.getBottom(), maskPaint);
            // The same for the right side: the mask runs from the right handle to the strip's
            // right edge.
            int endPos = rightPos;
            if (endPos > llthumb.getRight()) {
                endPos = llthumb.getRight();
            }
            canvas.drawRect(endPos, llthumb.getTop(),
                    llthumb.getRight(), llthumb.getBottom(), maskPaint);

            if (playProgress >= 0) {
                // Maps playback time to x across the strip. Example: left 20, width 800 and
                // progress 8000 of 16000 ms give 20 + 400 = 420. The result is then pulled left so
                // the line stays inside the strip and before the right handle.
                int points = llthumb.getLeft()
                        + (int) ((1.0f * llthumb.getWidth()
                        * playProgress) / duration);
                if (points > llthumb.getRight() - playPaint.getStrokeWidth()) {
                    points = (int) (llthumb.getRight() - playPaint
                            .getStrokeWidth());
                }
                if (points > rightPos - playPaint.getStrokeWidth()) {
                    points = (int) (rightPos - playPaint
                            .getStrokeWidth());
                }
                canvas.drawRect(points, llthumb.getTop(), points
                                + playPaint.getStrokeWidth(), llthumb.getBottom(),
                        playPaint);
            }

            int startPos2 = leftPos;
            if (startPos2 < llthumb.getLeft()) {
                startPos2 = llthumb.getLeft();
            }
            // The left handle bar lies just inside the range, from startPos2 to startPos2 plus the
            // stroke width.
            canvas.drawRect(startPos2, llthumb.getTop(),
                    startPos2 + dragPaint.getStrokeWidth(),
                    llthumb.getBottom(), dragPaint);

            // The grip's right edge lines up with the bar's right edge, and it hangs below the
            // strip into the space onMeasure reserves.
            int xsLeft = (int) (startPos2 + dragPaint.getStrokeWidth() - leftCropBitmap
                    .getWidth());
            canvas.drawBitmap(leftCropBitmap, xsLeft, llthumb.getBottom(),
                    bitmapPaint);

            int endPos2 = rightPos;
            if (endPos2 > llthumb.getRight()) {
                endPos2 = llthumb.getRight();
            }
            // The right handle bar lies just inside the range and ends at endPos2; its grip starts
            // at the bar's left edge.
            canvas.drawRect(endPos2 - dragPaint.getStrokeWidth(),
                    llthumb.getTop(), endPos2, llthumb.getBottom(),
                    dragPaint);

            int xsRight = (int) (endPos2 - dragPaint.getStrokeWidth());
            canvas.drawBitmap(rightCropBitmap, xsRight, llthumb.getBottom(),
                    bitmapPaint);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_strategy_video_seekbar;
    }

    /**
     * Maps leftPos to milliseconds by its fraction of the strip width. Example: left 20, width
     * 800, leftPos 220 and duration 16000 give 0.25, so 4000 ms.
     */
    public int getStartTime() {
        float percent = 1.0f * (leftPos - llthumb.getLeft())
                / llthumb.getWidth();
        return (int) (percent * duration);
    }

    /**
     * The same mapping for rightPos; rightPos at llthumb's right edge gives the full duration.
     */
    public int getEndTime() {
        float percent = 1.0f * (rightPos - llthumb.getLeft())
                / llthumb.getWidth();
        return (int) (percent * duration);
    }

    @Override
    protected void onApplyData() {
        // Loading starts only for a non-empty path whose file has a positive length; otherwise the
        // current frames and state stay as they are.
        if (!StringUtils.isEmpty(mData)) {
            if (StorageFileUtils.getFileLength(mData) > 0) {
                // Hides the overlay until new frames arrive. The older thread is interrupted, so
                // it stops at its next sleep or frame check.
                showMask = false;
                if (loaderThread != null) {
                    loaderThread.interrupt();
                }
                loaderThread = new Thread(new VideoBarSyncTask(this));
                loaderThread.start();
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a load that detaching interrupted; the flag is cleared first, so this happens
        // once per detach.
        if (loadPending) {
            loadPending = false;
            onApplyData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a still-running loader is marked pending; a finished load is not repeated on
        // reattach.
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            loadPending = true;
        }
        // Frees the frames' pixel memory now; entries are nulled so they are not drawn or recycled
        // twice.
        if (frameBitmaps != null) {
            for (int i = 0; i < frameBitmaps.length; i++) {
                if (frameBitmaps[i] != null) {
                    if (!frameBitmaps[i].isRecycled()) {
                        frameBitmaps[i].recycle();
                    }
                    frameBitmaps[i] = null;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds room below the strip for the taller of the two grips, which dispatchDraw draws from
        // llthumb's bottom. This applies only when all four heights are positive; otherwise the
        // size measured by super stands.
        if (lltime.getMeasuredHeight() > 0
                && llthumb.getMeasuredHeight() > 0
                && leftCropBitmap.getHeight() > 0
                && rightCropBitmap.getHeight() > 0) {
            setMeasuredDimension(
                    getMeasuredWidth(),
                    lltime.getMeasuredHeight()
                            + llthumb.getMeasuredHeight()
                            + Math.max(leftCropBitmap.getHeight(),
                            rightCropBitmap.getHeight()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float rawX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float rawY = event.getY();
                // A margin of 15 dp, converted to pixels, widens each grip's hit box on every
                // side.
                int touchHeight = DisplayUtils.dpToPx(mContext, 15);
                // Left grip hit box: x runs from the grip's left edge to the bar's right edge and
                // y from the strip bottom to the grip bottom, each widened by touchHeight. It is
                // checked first, so where the two boxes overlap the left handle wins.
                if (rawX >= leftPos + dragPaint.getStrokeWidth() - leftCropBitmap.getWidth() - touchHeight && rawX <= leftPos + dragPaint.getStrokeWidth() + touchHeight
                        && rawY >= llthumb.getBottom() - touchHeight && rawY <= llthumb.getBottom() + leftCropBitmap.getHeight() + touchHeight) {
                    dragTarget = DragTarget.left;
                } else if (rawX >= rightPos - dragPaint.getStrokeWidth() - touchHeight && rawX <= rightPos - dragPaint.getStrokeWidth() + leftCropBitmap.getWidth() + touchHeight
                        && rawY >= llthumb.getBottom() - touchHeight && rawY <= llthumb.getBottom() + leftCropBitmap.getHeight() + touchHeight) {
                    dragTarget = DragTarget.right;
                } else {
                    dragTarget = DragTarget.notset;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The listener hears the range only once per drag, on release; moves update only
                // the labels.
                if(dragTarget == DragTarget.left||dragTarget == DragTarget.right){
                    notifyRangeChanged();
                    dragTarget = DragTarget.notset;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragTarget == DragTarget.left) {
                    // Follows the finger, then keeps the gap to rightPos between minGap and maxGap
                    // by moving this handle. The strip edge clamp runs last, so it takes
                    // precedence over the gap limits.
                    leftPos = (int) rawX;
                    if (rightPos - leftPos < minGap) {
                        leftPos = rightPos - minGap;
                    } else if (rightPos - leftPos > maxGap) {
                        leftPos = rightPos - maxGap;
                    }
                    if (leftPos < llthumb.getLeft()) {
                        leftPos = llthumb.getLeft();
                    }
                    updateTimeLabels();
                    invalidate();
                } else if (dragTarget == DragTarget.right) {
                    // Mirrors the left case: rightPos moves to respect the gap and is then capped
                    // at llthumb's right edge.
                    rightPos = (int) rawX;
                    if (rightPos - leftPos < minGap) {
                        rightPos = leftPos + minGap;
                    } else if (rightPos - leftPos > maxGap) {
                        rightPos = leftPos + maxGap;
                    }

                    if (rightPos > llthumb.getRight()) {
                        rightPos = llthumb.getRight();
                    }
                    updateTimeLabels();
                    invalidate();
                }
                break;
        }
        // Returning true, including on ACTION_DOWN, keeps the MOVE and UP events of the gesture
        // coming to this view.
        return true;
    }
}
