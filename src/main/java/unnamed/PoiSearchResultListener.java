package unnamed;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.evnenor.travel.R;
import com.evnenor.travel.app.view.navigate.change.ListView;

import java.util.ArrayList;

/**
 * Answers of the place picker's keyword search: a page of POIs is added to the list (the first
 * page replaces it); a failed search ends the loading state with an error toast.
 */
public class PoiSearchResultListener implements PoiSearch.OnPoiSearchListener {

    final ListView listView;

    public PoiSearchResultListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000 && result != null) {
            ArrayList<PoiItem> items = result.getPois();
            if (items == null) {
                items = new ArrayList<PoiItem>();
            }
            listView.onResult(items, ListView.resolvePageType(listView));
            return;
        }
        listView.finishLoading();
        ToastUtils.showToastMessage(R.string.nearby_search_error);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }
}
