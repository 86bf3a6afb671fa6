/*
 * Provides picture pages for a PictureView, one per photo, using a lazily created pool of three
 * PictureItem views stored on the view. Page p binds photo p into slot p % 3 and tags that view
 * with p. Because destroyItem does nothing, pooled views stay attached and later pages rebind
 * them.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evnenor.travel.app.view.marker.pic.PictureItem;
import com.evnenor.travel.app.view.marker.pic.PictureView;
import com.evnenor.travel.external.amap.PoiItem;

import java.util.ArrayList;

public class PictureViewPagerAdapter extends PagerAdapter {
    final PictureView view;

    public PictureViewPagerAdapter(PictureView pictureview) {
        this.view = pictureview;
    }

    public Object instantiateItem(View container, int position) {
        // picture views are recycled from a pool of three
        if(PictureView.getItems(this.view) == null)
            PictureView.setItems(this.view, new PictureItem[3]);
        PictureItem item = (PictureItem) PictureView.getItems(this.view)[position % PictureView.getItems(view).length];
        if(item == null) {
            // A new view gets the PictureView's photo listener, so taps on it reach onPhotoClick.
            item = new PictureItem(PictureView.getPagerContext(this.view));
            item.setClickListener(PictureView.getPhotoListener(this.view));
            PictureView.getItems(this.view)[position % PictureView.getItems(this.view).length] = (PictureItem) item;
        }
        // Only a detached view is added; a reused view already sits in the container, and adding
        // it again would throw.
        if(item.getParent() == null)
            ((ViewPager)container).addView(item);

        ((ViewPager)container).requestLayout();
        item.setData((PoiItem.Photo) ((ArrayList)PictureView.getPhotoCollection(view)).get(position));
        item.setTag(Integer.valueOf(position));
        return item;
    }

    public void destroyItem(View view, int position, Object object) {}

    public boolean isViewFromObject(View view, Object object) {
        // Each live page has its own pooled view, so the view itself identifies the page.
        return view == object;
    }

    public int getCount() {
        // Returns 0 while getPhotoData is null; otherwise it returns the size of the list from
        // getPhotoList.
        return PictureView.getPhotoData(view) != null ? ((ArrayList)PictureView.getPhotoList(view)).size() : 0;
    }
}
