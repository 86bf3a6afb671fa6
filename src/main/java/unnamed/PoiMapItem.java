/*
 * Turns one AMap search result into a Poi under a chosen category by copying its id, coordinates,
 * title, snippet and distance, and stamps it with the current time. The original result is kept in
 * a transient field, so serialization leaves it out and clone drops it; only the copied fields
 * survive either.
 */
package unnamed;

import com.amap.api.services.core.PoiItem;

public class PoiMapItem extends Poi
{
    private static final long serialVersionUID = -3727776326632910991L;

    transient public PoiItem poiitem;

    public PoiMapItem(PoiCategory category)
    {
        super(category);
    }

    public PoiMapItem(PoiCategory category, PoiItem tempitem)
    {
        super(category);

        // tempitem and its LatLonPoint must be non-null, since both are read directly.
        this.id = tempitem.getPoiId();
        this.lat = tempitem.getLatLonPoint().getLatitude();
        this.lng = tempitem.getLatLonPoint().getLongitude();
        this.name = tempitem.getTitle();
        this.addr = tempitem.getSnippet();
        // Records when this item was built, in epoch milliseconds, not when the search ran.
        this.location_time = System.currentTimeMillis();
        this.distance = tempitem.getDistance();
        poiitem = tempitem;
    }

    @Override
    public Object clone()
    {
        PoiMapItem p = (PoiMapItem) super.clone();
        // Clears the reference so the copy never shares the search result object with the
        // original.
        p.poiitem = null;
        return p;
    }
    
    @Override
    public int getItemViewType()
    {
        return 3;
    }
}
