/*
 * On click, starts CityActivity from the holder's context, with the holder's data object as the
 * "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.CityActivity;
import com.evnenor.travel.app.view.nearby.CityView;

import java.io.Serializable;

public class CityActivityClickListener implements View.OnClickListener {

    final CityView.CityContent holder;

    public CityActivityClickListener(CityView.CityContent holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CityView.CityContent.readContext2(holder), CityActivity.class);
        // A non-null data object that does not implement Serializable makes this cast throw
        // ClassCastException when the view is clicked.
        intent.putExtra("entity", (Serializable) CityView.CityContent.readData(holder));
        CityView.CityContent.readContext3(holder).startActivity(intent);
    }
}
