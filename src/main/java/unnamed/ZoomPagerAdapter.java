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
        return ZoomImageLayout.getLayoutState(owner).length;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ViewPager pager = (ViewPager)container;

        ScalableImage iv = owner.zoomViews.get(position % owner.zoomViews.size());
        try {
            if (((View) iv).getParent() == null) {
                pager.addView((View) iv, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (position == pager.getCurrentItem()) {
            iv.setZoomEnabled(false);
            iv.setDataSource(ZoomImageLayout.getLayoutCache(owner)[position]);
        } else {
            iv.setZoomEnabled(true);
            iv.setDataSource(ZoomImageLayout.getLayoutExtra(owner)[position]);
        }

        ((View) iv).setTag(position);
        return iv;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj, int position) {
        int index = -1;
        if (v.getTag() != null) {
            index = Integer.parseInt(v.getTag().toString());
        }
        return (v == obj) && (index == position);
    }

}
