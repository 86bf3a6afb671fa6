/*
 * Keeps the picture pager's pooled PictureItem views and its dot bar in step with the selected
 * page; the scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.evnenor.travel.app.view.marker.pic.PictureItem;
import com.evnenor.travel.app.view.marker.pic.PictureView;
import com.evnenor.travel.external.amap.PoiItem;

import java.util.ArrayList;

public class PictureViewPageChangeListener implements ViewPager.OnPageChangeListener {
    final PictureView view;

    public PictureViewPageChangeListener(PictureView pictureview) {
        this.view = pictureview;
    }

    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        return;
    }

    @Override
    public void onPageSelected(int i) {
        try {
            // Page i uses pool slot i % pool length; for example, page 4 with a pool of three uses
            // slot 1. That view is rebound to photo i before the dots move to index i. Any
            // exception, such as one from a pool that does not exist yet or an index out of range,
            // is caught and ignored.
            PictureItem item = (PictureItem) PictureView.getItems(this.view)[i % PictureView.getItems(this.view).length];
            item.setData((PoiItem.Photo) ((ArrayList) PictureView.getPhotoItems(this.view)).get(i));
            PictureView.getDotBar(this.view).updateDots(((ArrayList)PictureView.getPhotoSource(this.view)).size(), i);
        }catch(Exception e) {

        }
    }
}
