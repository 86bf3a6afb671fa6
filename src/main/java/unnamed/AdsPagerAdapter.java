/*
 * Supplies ad pages to a ViewPager from a pool of three AdsItem views kept in AdsView, rebinding a
 * slot's data each time a position is instantiated.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evnenor.travel.app.view.strategy.index.AdsItem;
import com.evnenor.travel.app.view.strategy.index.AdsView;

import java.util.ArrayList;

public class AdsPagerAdapter extends PagerAdapter {
	final AdsView adsView;
	
	public AdsPagerAdapter(AdsView adsView) {
		this.adsView = adsView;
	}
	
	@Override
	public void destroyItem(View collection, int position, Object view) {
		
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each live page has its own pooled view, so the view itself identifies the page.
		return view == object;
	}

	@Override
	public int getCount() {
		// The count is the size of getHeaderData, but only while getListData is non-null;
		// otherwise the pager has no pages.
		if (AdsView.getListData(adsView)!=null) {
			return ((ArrayList<?>) AdsView.getHeaderData(adsView)).size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		if (AdsView.getItems(adsView)==null) {
			AdsView.setAdsItems(adsView, new AdsItem[3]);
		}
		
		// Positions share slots by modulo: 0, 3 and 6 all use slot 0, so any three consecutive
		// positions use three different views.
		AdsItem adsItem = AdsView.getItems(adsView)[position % AdsView.getItems(adsView).length];
		if (adsItem==null) {
			adsItem = new AdsItem(AdsView.getViewContext(adsView));
			AdsView.getItems(adsView)[position % AdsView.getItems(adsView).length] = adsItem;
		}
		// destroyItem leaves views attached, so a reused slot is only added to the pager when it
		// has no parent yet.
		if (adsItem.getParent()==null) {
			((ViewPager)container).addView(adsItem);
		}

		((ViewPager)container).requestLayout();
		adsItem.setData(((ArrayList<AdEntity>) AdsView.getTabData(adsView)).get(position));
		adsItem.setTag(position);
		
		return adsItem;
	}
	
}
