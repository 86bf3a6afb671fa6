/*
 * Supplies the marker grid pager's pages, one per entry in its list, each drawn by a marker view
 * chosen by the entry's item view type. Per-type pools are stored on the pager and created lazily.
 * Page p reuses slot p % 3 of its type's pool, so positions 1, 4 and 7 share one view, and the
 * data bound last is what it shows. destroyItem removes nothing, so a pooled view stays in the
 * container once added, and later calls only rebind data and tag. Each newly built view gets the
 * pager's marker source as its listener.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.evnenor.travel.app.view.marker.grid.AmapMarker;
import com.evnenor.travel.app.view.marker.grid.ClubMarker;
import com.evnenor.travel.app.view.marker.grid.StageMarker;
import com.evnenor.travel.app.view.marker.grid.UserMarker;
import com.evnenor.travel.app.view.marker.grid.ViewPager;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;
import com.evnenor.travel.widget.viewpager.AutoFitViewPager;

import java.util.ArrayList;

public class MarkerGridPagerAdapter extends PagerAdapter {
    final ViewPager pager;

    public MarkerGridPagerAdapter(ViewPager viewPager) {
        this.pager = viewPager;
    }

    public Object instantiateItem(View container, int position) {
        Poi poi = (Poi) ((ArrayList) ViewPager.getEntries(this.pager)).get(position);
        MRelativeLayout item;
        // marker views are recycled from a pool of three per item type
        switch (poi.getItemViewType()) {
            // Type 0 binds a UserMarker to a UserMarker2, 1 a StageMarker to a StageMarker2 and 2
            // a ClubMarker to a ClubMarker2. Every other value takes the AmapMarker branch.
            case 0x00:
                if(ViewPager.getUserMarkers(this.pager) == null)
                    ViewPager.setUserMarkers(pager, new UserMarker[3]);
                // Example: position 5 gives 5 % 3 = 2, so the third slot is read, and it is filled
                // with a new view on first use.
                item = (UserMarker) ViewPager.getUserMarkers(pager)[position % ViewPager.getUserMarkers(pager).length];
                if(item == null) {
                    item = new UserMarker(ViewPager.getAppContext(pager));
                    ((UserMarker)item).setListener(ViewPager.getMarkerSource(pager));
                    ViewPager.getUserMarkers(pager)[position % ViewPager.getUserMarkers(pager).length] = (UserMarker) item;
                }
                // The parent check stops a reused view from being added twice; addView on a view
                // that already has a parent throws.
                if(((UserMarker) item).getParent() == null) {
                    ((AutoFitViewPager) container).addView(item);
                }
                ((UserMarker) item).setData((UserMarker2) poi);
                ((UserMarker) item).setTag(Integer.valueOf(position));
                return item;

            case 0x01:
                if(ViewPager.getStageMarkers(this.pager) == null)
                    ViewPager.setStageMarkers(pager, new StageMarker[3]);
                item = (StageMarker) ViewPager.getStageMarkers(pager)[position % ViewPager.getStageMarkers(pager).length];
                if(item == null) {
                    // Each branch takes its context from a different pager accessor:
                    // getAppContext, getHostContext, getViewContext or getRootContext.
                    item = new StageMarker(ViewPager.getHostContext(pager));
                    ((StageMarker)item).setListener(ViewPager.getMarkerSource(pager));
                    ViewPager.getStageMarkers(pager)[position % ViewPager.getStageMarkers(pager).length] = (StageMarker) item;
                }
                if(((StageMarker) item).getParent() == null) {
                    ((AutoFitViewPager) container).addView(item);
                }
                ((StageMarker)item).setData((StageMarker2) poi);
                ((StageMarker)item).setTag(Integer.valueOf(position));
                return item;

            case 0x02:
                if(ViewPager.getClubMarkers(this.pager) == null)
                    ViewPager.setClubMarkers(pager, new ClubMarker[3]);
                item = (ClubMarker) ViewPager.getClubMarkers(pager)[position % ViewPager.getClubMarkers(pager).length];
                if(item == null) {
                    item = new ClubMarker(ViewPager.getViewContext(pager));
                    ((ClubMarker)item).setListener(ViewPager.getMarkerSource(pager));
                    ViewPager.getClubMarkers(pager)[position % ViewPager.getClubMarkers(pager).length] = (ClubMarker) item;
                }
                if(((ClubMarker) item).getParent() == null) {
                    ((AutoFitViewPager) container).addView(item);
                }
                ((ClubMarker)item).setData((ClubMarker2) poi);
                ((ClubMarker)item).setTag(Integer.valueOf(position));
                return item;

            // Any type other than 0, 1 or 2 lands here, so such an entry must be a PoiMapItem or
            // the cast below throws ClassCastException.
            default:
                if(ViewPager.getAmapMarkers(this.pager) == null)
                    ViewPager.setAmapMarkers(pager, new AmapMarker[3]);
                item = (AmapMarker) ViewPager.getAmapMarkers(pager)[position % ViewPager.getAmapMarkers(pager).length];
                if(item == null) {
                    item = new AmapMarker(ViewPager.getRootContext(pager));
                    ((AmapMarker)item).setListener(ViewPager.getMarkerSource(pager));
                    ViewPager.getAmapMarkers(pager)[position % ViewPager.getAmapMarkers(pager).length] = (AmapMarker) item;
                }
                if(((AmapMarker) item).getParent() == null) {
                    ((AutoFitViewPager) container).addView(item);
                }
                ((AmapMarker)item).setData((PoiMapItem) poi);
                ((AmapMarker)item).setTag(Integer.valueOf(position));
                return item;

        }
    }

    /**
     * Nothing is removed, so the view stays in the container and in its pool for reuse by later
     * positions.
     */
    public void destroyItem(View container, int position, Object object) {
    }

    public int getCount() {
        // Returns 0 while getData is null; otherwise it returns the size of the list from
        // getItems.
        return ViewPager.getData(this.pager) != null ? ((ArrayList) ViewPager.getItems(this.pager)).size() : 0;
    }

    public boolean isViewFromObject(View view, Object object) {
        // Each live page has its own pooled view, so the view itself identifies the page.
        return view == object;
    }
}
