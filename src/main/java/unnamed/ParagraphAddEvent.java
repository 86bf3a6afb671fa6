package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.publish.AddView;
import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

/**
 * The add menu under a paragraph row: its events go to the row's listener with the row's position,
 * so new text, pictures or a video are inserted right after this paragraph. The clicked button
 * (imgaddtext, imgaddpic, imgaddvideo) tells which.
 */
public class ParagraphAddEvent implements AddView.AddViewListener {
    final ParagraphView view;

    public ParagraphAddEvent(ParagraphView view) {
        this.view = view;
    }

    private int position(View v) {
        int id = v != null ? v.getId() : 0;
        if (id == R.id.imgaddpic) return ParagraphView.positionForNewPicture(view);
        if (id == R.id.imgaddvideo) return ParagraphView.positionForNewVideo(view);
        return ParagraphView.positionForNewText(view);
    }

    @Override
    public void onMenuItemClick(View v, int type) {
        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onMenuItemClick(v, position(v));
        }
    }

    @Override
    public void onMenuOpened(View v, int type) {
        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onMenuOpened(v, position(v));
        }
    }

    @Override
    public void onMenuClosed(View v, int type) {
        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onMenuClosed(v, position(v));
        }
    }
}
