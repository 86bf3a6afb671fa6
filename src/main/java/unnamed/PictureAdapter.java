package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evnenor.travel.app.view.product.PicturesView;

/**
 * Pages of the product pictures. Three PictureItem views are reused: page n uses view n mod 3,
 * tagged with its page so a reused view only matches the page it now shows.
 */
public class PictureAdapter extends PagerAdapter {
    final PicturesView view;

    public PictureAdapter(PicturesView view) {
        this.view = view;
    }

    private String[] urls() {
        return (String[]) PicturesView.getPictureUrls(view);
    }

    @Override
    public int getCount() {
        String[] urls = urls();
        return urls != null ? urls.length : 0;
    }

    @Override
    public boolean isViewFromObject(View v, Object object) {
        return v == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (PicturesView.getPictureItems(view) == null) {
            PicturesView.setPictureItems(view, new PictureItem[3]);
        }
        PictureItem[] items = PicturesView.getPictureItems(view);
        PictureItem item = items[position % items.length];
        if (item == null) {
            item = new PictureItem(PicturesView.getViewContext(view));
            item.setOnClickListener(PicturesView.getClickListener(view));
            items[position % items.length] = item;
        }
        if (item.getParent() == null) {
            ((ViewPager) container).addView(item);
        }
        item.setPicture(urls()[position]);
        item.setTag(position);
        return item;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // views are pooled and stay in the pager
    }
}
