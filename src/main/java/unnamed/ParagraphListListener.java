/*
 * Relays each ParagraphView callback to the paragraph listener held by the list, passing the same
 * view and paragraph or position unchanged. Each method looks the target up again on every call
 * instead of caching it. That way a listener set or replaced on the list later still receives
 * events, and a null listener turns the call into a no-op.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ListView;
import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

public class ParagraphListListener implements ParagraphView.ParagraphViewListener {
    /**
     * The list whose paragraph listener receives the forwarded calls; this class holds no other
     * state.
     */
    final ListView listView;
    public ParagraphListListener(ListView listView){
        this.listView = listView;
    }

    @Override
    public void onEdit(View v, Journal.Paragraph paragraph) {
        // Events raised while the list has no listener are dropped instead of failing with a null
        // dereference.
        if (ListView.getParagraphListener(listView) != null) {
            ListView.getParagraphListener(listView).onEdit(v, paragraph);
        }
    }

    @Override
    public void onDelete(View v, Journal.Paragraph paragraph) {
        if (ListView.getParagraphListener(listView) != null) {
            ListView.getParagraphListener(listView).onDelete(v, paragraph);
        }
    }

    /**
     * Menu callbacks carry a position instead of a paragraph, and they are relayed in the same way
     * as the paragraph callbacks.
     */
    @Override
    public void onMenuOpened(View v, int position) {
        if (ListView.getParagraphListener(listView) != null) {
            ListView.getParagraphListener(listView).onMenuOpened(v, position);
        }
    }

    @Override
    public void onMoveUp(View v, Journal.Paragraph paragraph) {
        if (ListView.getParagraphListener(listView) != null) {
            ListView.getParagraphListener(listView).onMoveUp(v, paragraph);
        }
    }

    @Override
    public void onMoveDown(View v, Journal.Paragraph paragraph) {
        if (ListView.getParagraphListener(listView) != null) {
            ListView.getParagraphListener(listView).onMoveDown(v, paragraph);
        }
    }

    @Override
    public void onMenuClosed(View v, int position) {
        if (ListView.getParagraphListener(listView) != null) {
            ListView.getParagraphListener(listView).onMenuClosed(v, position);
        }
    }

    @Override
    public void onMenuItemClick(View v, int position) {
        if (ListView.getParagraphListener(listView) != null) {
            ListView.getParagraphListener(listView).onMenuItemClick(v, position);
        }
    }

    @Override
    public void onPictureClick(View v, Journal.Paragraph paragraph) {
        if (ListView.getParagraphListener(listView) != null) {
            ListView.getParagraphListener(listView).onPictureClick(v, paragraph);
        }
    }

    @Override
    public void onVideoClick(View v, Journal.Paragraph paragraph) {
        if (ListView.getParagraphListener(listView) != null) {
            ListView.getParagraphListener(listView).onVideoClick(v, paragraph);
        }
    }

    @Override
    public void onLocationClick(View v, Journal.Paragraph paragraph) {
        if (ListView.getParagraphListener(listView) != null) {
            ListView.getParagraphListener(listView).onLocationClick(v, paragraph);
        }
    }
}
