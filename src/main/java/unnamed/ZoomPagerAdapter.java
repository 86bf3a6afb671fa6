/*
 * Pages over the owner's data array, or 0 pages when it is null, drawing views from the zoomViews
 * pool by position modulo its size: position 4 with 3 views uses view 1. destroyItem leaves views
 * attached, so a view is added to the pager only while it has no parent.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evnenor.travel.widget.zoom.ZoomImageLayout;

public class ZoomPagerAdapter extends PagerAdapter {
    final ZoomImageLayout owner;

    public ZoomPagerAdapter(ZoomImageLayout zoom) {
        super();
        owner = zoom;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return owner.data == null ? 0 : owner.data.length;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ViewPager pager = (ViewPager)container;

        ScalableImage iv = owner.zoomViews.get(position % owner.zoomViews.size());
        // Errors while attaching are printed and ignored, so the binding below still runs.
        try {
            if (((View) iv).getParent() == null) {
                pager.addView((View) iv, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the pager's current item gets zoom disabled, matching ZoomPageChangeListener.
        if (position == pager.getCurrentItem()) {
            iv.setZoomEnabled(false);
            iv.setDataSource(owner.data[position]);
        } else {
            iv.setZoomEnabled(true);
            iv.setDataSource(owner.data[position]);
        }

        ((View) iv).setTag(position);
        return iv;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // The three views are reused in turn; the view's tag holds the position it shows now.
        return v == obj;
    }

}
