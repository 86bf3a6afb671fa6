package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.AlbumActivity;
import com.evnenor.travel.activity.VideoActivity;
import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.app.activity.strategy.publish.TextActivity;
import com.evnenor.travel.app.view.strategy.publish.AddView;

/**
 * The add menus of the guide editor. A menu at position p (-1 for the one above the first
 * paragraph) inserts at p + 1: text through the text editor (2012), up to 9 pictures from the album
 * (2013) or a video (2015, then cropped). Opening and closing a menu needs nothing here.
 */
public class AddMenuListener implements AddView.AddViewListener {
    static final int MAX_PICTURES = 9;

    final AddActivity activity;

    public AddMenuListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(View v, int position) {
        int index = position + 1;
        Journal draft = AddActivity.getDraft(activity);
        int size = draft != null && draft.paragraphs != null ? draft.paragraphs.size() : 0;
        if (index < 0) index = 0;
        if (index > size) index = size;
        AddActivity.setInsertIndex(activity, index);
        AddActivity.setEditingParagraph(activity, null);

        int id = v != null ? v.getId() : 0;
        if (id == R.id.imgaddpic) {
            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtra("count", MAX_PICTURES);
            activity.startActivityForResult(intent, 2013);
        } else if (id == R.id.imgaddvideo) {
            activity.startActivityForResult(new Intent(activity, VideoActivity.class), 2015);
        } else {
            Intent intent = new Intent(activity, TextActivity.class);
            intent.putExtra("text", "");
            activity.startActivityForResult(intent, 2012);
        }
    }

    @Override
    public void onMenuOpened(View v, int position) {
    }

    @Override
    public void onMenuClosed(View v, int position) {
    }
}
