package unnamed;

import com.evnenor.travel.app.activity.setting.TelebookActivity;
import com.evnenor.travel.widget.letter.ListView;

/**
 * Side letter bar of the contacts screen: jumps the list to the touched letter.
 */
public class LetterSelectListener implements ListView.OnLetterListener {

    final TelebookActivity activity;

    public LetterSelectListener(TelebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterTouched(String key, float y, float x) {
        TelebookActivity.getListView(activity).scrollToLetter(key);
    }
}
