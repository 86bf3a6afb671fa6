/*
 * Shows a city's info when a grid cell is clicked, either by updating the current screen or by
 * opening a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.nearby.CityInfoActivity;
import com.evnenor.travel.app.view.nearby.city.GridItem;

import java.io.Serializable;

public class GridItemClickListener implements View.OnClickListener {

    final GridItem gridItem;

    public GridItemClickListener(GridItem item) {
        gridItem = item;
    }

    @Override
    public void onClick(View v) {

        // Inside CityInfoActivity the city is swapped in place through setCity, so no new screen
        // is stacked. From any other context a new CityInfoActivity starts, with the city as the
        // "entity" extra.
        if (GridItem.readContext(gridItem) instanceof CityInfoActivity) {
            ((CityInfoActivity) GridItem.readOwnerContext(gridItem)).setCity(GridItem.readItem(gridItem));
        } else {
            Intent intent = new Intent(GridItem.readContextAlt(gridItem), CityInfoActivity.class);
            intent.putExtra("entity", (Serializable) GridItem.readItemAlt(gridItem));
            GridItem.readOwnerContextAlt(gridItem).startActivity(intent);
        }
    }
}
