/*
 * Returns the chosen category to the activity hosting the brand list. The category goes into the
 * "entity" extra with RESULT_OK, and that activity is finished.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.view.brand.ListView;

public class ListViewSelectListener implements ListView.OnItemClickListener {

    final ListView listView;

    public ListViewSelectListener(ListView listView){
        this.listView = listView;
    }

    @Override
    public void onItemClick(View view, Category entity) {
        // The list view's context must be an Activity, or this cast throws.
        Activity activity=(Activity)ListView.getContextOf(listView);
        Intent intent = new Intent();
        intent.putExtra("entity", entity);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
