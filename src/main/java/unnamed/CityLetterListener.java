package unnamed;

import com.evnenor.travel.app.activity.common.CityActivity;
import com.evnenor.travel.widget.letter.ListView;

/**
 * Touches on the alphabet index of the city picker: jumps the city list to the touched letter.
 */
public class CityLetterListener implements ListView.OnLetterListener {
    final CityActivity activity;

    public CityLetterListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterTouched(String key, float y, float x) {
        CityActivity.getListView(activity).scrollToLetter(key);
    }
}
