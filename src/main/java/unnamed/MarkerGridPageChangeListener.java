/*
 * Relays page selections from the marker grid ViewPager to its page listener as
 * onIndexChanged(position); scroll and scroll-state callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public class MarkerGridPageChangeListener implements ViewPager.OnPageChangeListener {

	final com.evnenor.travel.app.view.marker.grid.ViewPager pager;

	public MarkerGridPageChangeListener(com.evnenor.travel.app.view.marker.grid.ViewPager viewPager) {
		this.pager = viewPager;
	}

	public void onPageSelected(int position) {
		// Any exception from the listener lookup or from onIndexChanged is caught and discarded,
		// so paging continues unaffected.
		try {
			if(com.evnenor.travel.app.view.marker.grid.ViewPager.getPageListener(pager) != null)
				com.evnenor.travel.app.view.marker.grid.ViewPager.getPageListener(pager).onIndexChanged(position);
		}catch(Exception e) {
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	public void onPageScrollStateChanged(int progress) {}
}
