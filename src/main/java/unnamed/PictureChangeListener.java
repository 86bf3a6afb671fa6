package unnamed;

import android.support.v4.view.ViewPager;

import com.evnenor.travel.app.view.product.PicturesView;

/**
 * Keeps the page shown and the dot bar in step when the product pictures are swiped.
 */
public class PictureChangeListener implements ViewPager.OnPageChangeListener {
    final PicturesView view;

    public PictureChangeListener(PicturesView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        String[] urls = (String[]) PicturesView.getUrls(view);
        if (urls == null || position >= urls.length) return;
        PictureItem[] items = PicturesView.getPictureItems(view);
        if (items != null && items[position % items.length] != null) {
            items[position % items.length].setPicture(urls[position]);
        }
        PicturesView.getDotBar(view).setup(urls.length, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
