/*
 * Speech-recognition panel built around a speaker button, three Bezier wave views, a keyword line
 * and a cancel tip. A RecognizeTouchListener on the button and a RecognizeHandler drive it from
 * outside. They reach its views, keyword listener, spacing and stored wave start point through the
 * static accessors, which also let them update that point and show the view. Showing through
 * setVisibility is delayed on that handler while hiding is immediate, and the String data bound to
 * the view changes none of its widgets.
 */
package com.evnenor.travel.app.view.speech;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.chart.BezierWaveView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.DisplayUtils;
import unnamed.RecognizeHandler;
import unnamed.RecognizeTouchListener;

public class RecognizeView
  extends MRelativeLayout<String>
{

  @ViewInject
  private Button btnspeaker;
  /**
   * Set in initView to 10 dp converted to pixels for the current display.
   */
  private int spacingPx;
  @ViewInject
  private View rlaction;
  @ViewInject
  private View rlwave;
  @ViewInject
  private TextView tvcanceltip;
  @ViewInject
  private TextView tvkeyword;
  @ViewInject
  private BezierWaveView uvwave0;
  @ViewInject
  private BezierWaveView uvwave1;
  @ViewInject
  private BezierWaveView uvwave2;

  private float waveStartX;
  private float waveStartY;
  private KeywordListener keywordListener;
  /**
   * Shared by the delayed show in setVisibility and by RecognizeHandler, which is built with this
   * view.
   */
  private Handler mHandler = new RecognizeHandler(this);

  private void makeVisible()
  {
    // Goes straight to the superclass so the delayed show does not pass through the overridden
    // setVisibility and post itself again every 100 ms.
    super.setVisibility(View.VISIBLE);
  }

  public RecognizeView(Context context)
  {
    super(context);
  }

  public RecognizeView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  // 以下静态方法供外部监听器调用
  public static Handler peekHandler(RecognizeView view) { return view.mHandler; }
  public static Context peekContextI(RecognizeView view) { return view.mContext; }
  public static Context peekContextM(RecognizeView view) { return view.mContext; }
  public static Context peekContextO(RecognizeView view) { return view.mContext; }
  public static TextView getKeywordView(RecognizeView view) { return view.tvkeyword; }
  public static TextView getCancelTipView(RecognizeView view) { return view.tvcanceltip; }
  public static View getWaveLayout(RecognizeView view) { return view.rlwave; }
  public static BezierWaveView getBezierWave0(RecognizeView view) { return view.uvwave0; }
  public static BezierWaveView getBezierWave1(RecognizeView view) { return view.uvwave1; }
  public static BezierWaveView getBezierWave2(RecognizeView view) { return view.uvwave2; }
  public static Button getSpeakerButton(RecognizeView view) { return view.btnspeaker; }
  public static KeywordListener getKeywordListener(RecognizeView view) { return view.keywordListener; }
  public static int getSpacingPx(RecognizeView view) { return view.spacingPx; }
  public static float getWaveStartX(RecognizeView view) { return view.waveStartX; }
  public static float getWaveStartY(RecognizeView view) { return view.waveStartY; }
  public static void setWaveStartX(RecognizeView view, float x) { view.waveStartX = x; }
  public static void setWaveStartY(RecognizeView view, float y) { view.waveStartY = y; }
  public static void showView(RecognizeView view) { view.makeVisible(); }

  public void setKeywordListener(KeywordListener listener)
  {
    keywordListener = listener;
  }

  @Override
  protected void initView(Context context)
  {
    super.initView(context);
    spacingPx = DisplayUtils.dpToPx(mContext, 10);
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.view_speech_recognize;
  }

  @Override
  protected void onBindListener()
  {
    super.onBindListener();
    btnspeaker.setOnTouchListener(new RecognizeTouchListener(this));
  }

  /**
   * A later hide does not cancel the posted show, so setting GONE within 100 ms of a VISIBLE
   * request is undone when the runnable runs; any value other than VISIBLE applies at once.
   */
  @Override
  public void setVisibility(int visibility)
  {
    // Showing is deferred by 100 ms; hiding happens at once
    if (visibility == View.VISIBLE)
      mHandler.postDelayed(new Runnable()
      {
        @Override
        public void run()
        {
          makeVisible();
        }
      }, 100L);
    else
      super.setVisibility(visibility);
  }

  public int getActionHeight()
  {
    // Returns 0 until the action area has been laid out, as View.getHeight does before layout.
    return rlaction.getHeight();
  }

  /**
   * The bound String is not displayed, so applying data refreshes nothing.
   */
  @Override
  protected void onApplyData()
  {
  }

  /**
   * Set by the owner through setKeywordListener; the view only stores it, and other code reads it
   * through getKeywordListener.
   */
  public static abstract interface KeywordListener
  {
    public abstract void onKeyword(String keyword);
  }
}
