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
import unnamed.SpeakerTouchListener;

/**
 * Speech-recognition panel with a speaker button; the String data is never applied to any view.
 */
public class RecognizeView
  extends MRelativeLayout<String>
{

  @ViewInject
  private Button btnspeaker;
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
  private Handler mHandler = new RecognizeHandler(this);

  /**
   * Calls the superclass directly to skip the delay in the override; calling
   * setVisibility(VISIBLE) here would post another delayed show every time.
   */
  private void makeVisible()
  {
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

  public void setKeywordListener(KeywordListener listener)
  {
    keywordListener = listener;
  }

  @Override
  protected void initView(Context context)
  {
    super.initView(context);
    // 10 dp converted once to pixels, for example 30 px at a density of 3.0.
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
    // A touch listener receives the raw down, move and up events of the button, not just clicks.
    btnspeaker.setOnTouchListener(new SpeakerTouchListener(this));
  }

  /**
   * A pending show is not cancelled. If the view is hidden within 100 ms of a show, it still
   * becomes visible when the delay ends.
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

  /**
   * Returns 0 until the action area has been laid out.
   */
  public int getActionHeight()
  {
    return rlaction.getHeight();
  }

  @Override
  protected void onApplyData()
  {
  }

  public static abstract interface KeywordListener
  {
    public abstract void onKeyword(String keyword);
  }
}
