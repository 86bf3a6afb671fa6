/*
 * Forwards a click on one background music row to the row's item listener, with the clicked view
 * and the row's data; with no listener set the click does nothing.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.bgmusic.ListItem;

public class BgMusicItemClickListener implements View.OnClickListener {
    final ListItem item;

    public BgMusicItemClickListener(ListItem listItem) {
        this.item = listItem;
    }

    @Override
    public void onClick(View v) {
        if (item.getClickListener() != null) {
            item.getClickListener().onItemClick(v, item.getData());
        }
    }
}
