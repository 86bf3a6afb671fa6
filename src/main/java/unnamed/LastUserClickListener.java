/*
 * Opens LastUserActivity for the city view's data, passing that data as "entity" and its last.hour
 * value as "from".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.nearby.LastUserActivity;
import com.evnenor.travel.app.view.nearby.CityView;

import java.io.Serializable;

public class LastUserClickListener implements View.OnClickListener {

    final CityView.CityContent holder;

    public LastUserClickListener(CityView.CityContent holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CityView.CityContent.readContext4(holder), LastUserActivity.class);
        intent.putExtra("entity", (Serializable) CityView.CityContent.readData2(holder));
        // The object from readData3 must have its last field set, or this line throws before the
        // activity starts.
        intent.putExtra("from", CityView.CityContent.readData3(holder).last.hour);
        CityView.CityContent.readContext5(holder).startActivity(intent);
    }
}
