/*
 * On page selection it stores currentPosition, which ZoomGestureListener reads, and rebinds the
 * pooled view for that position with zoom disabled and data[position]. Scroll events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.evnenor.travel.widget.zoom.ZoomImageLayout;

public class ZoomPageChangeListener implements ViewPager.OnPageChangeListener {
    final ZoomImageLayout owner;

    public ZoomPageChangeListener(ZoomImageLayout zoom) {
        super();
        owner = zoom;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.currentPosition = position;
        ScalableImage iv = owner.zoomViews.get(position % owner.zoomViews.size());
        // Matches what ZoomPagerAdapter does for the current item.
        iv.setZoomEnabled(false);
        iv.setDataSource(owner.data[position]);
    }
}
