/*
 * Ties an ad carousel to ViewPager callbacks through AdsView's static accessors: scroll states
 * start or cancel a delayed message on AdsView's handler, and each page selection rebinds a pooled
 * item and moves the dot bar.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.evnenor.travel.app.view.strategy.index.AdsView;

import java.util.ArrayList;

public class AdsPageChangeListener implements ViewPager.OnPageChangeListener {
	final AdsView adsView;
	
	public AdsPageChangeListener(AdsView adsView) {
		this.adsView = adsView;
	}

	
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			// Coming to rest queues message 0 for 5000 ms later.
			AdsView.getHandler(adsView).sendEmptyMessageDelayed(0, 5000);
			break;

		case ViewPager.SCROLL_STATE_DRAGGING:
			// A null token removes every pending callback and message, so a drag cancels the
			// queued one until the pager is idle again.
			AdsView.getHandler(adsView).removeCallbacksAndMessages(null);
			break;
			
		case ViewPager.SCROLL_STATE_SETTLING:
			break;
		default:
			break;
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		try {
			// With three pooled items, position 4 rebinds slot 1; any exception here leaves the
			// item and dots as they were.
			AdsView.getItems(adsView)[position % AdsView.getItems(adsView).length]
					.setData(((ArrayList<AdEntity>) AdsView.getNaviData(adsView)).get(position));
			AdsView.getNaviBar(adsView).updateDots(((ArrayList<?>) AdsView.getSlotData(adsView)).size(), position);
		} catch (Exception e) { }
	}

}
