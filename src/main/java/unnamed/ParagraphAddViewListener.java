/*
 * Bridges the add-menu callbacks of a paragraph's AddView to the paragraph view's own listener,
 * when one is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.AddView;
import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

public class ParagraphAddViewListener implements AddView.AddViewListener {
    final ParagraphView paragraphView;

    public ParagraphAddViewListener(ParagraphView paragraphView) {
        this.paragraphView = paragraphView;
    }

    @Override
    public void onMenuOpened(View v, int item) {
        // The incoming item is ignored; the forwarded position comes from
        // ParagraphView.positionForNewText.
        if (ParagraphView.viewListenerOf(paragraphView) != null) {
            ParagraphView.viewListenerOf(paragraphView).onMenuOpened(v, ParagraphView.positionForNewText(paragraphView));
        }
    }

    @Override
    public void onMenuClosed(View v, int item) {
        // Forwards positionForNewPicture in place of item; no call is made without a listener.
        if (ParagraphView.viewListenerOf(paragraphView) != null) {
            ParagraphView.viewListenerOf(paragraphView).onMenuClosed(v, ParagraphView.positionForNewPicture(paragraphView));
        }
    }

    @Override
    public void onMenuItemClick(View v, int item) {
        // Forwards positionForNewVideo in place of item.
        if (ParagraphView.viewListenerOf(paragraphView) != null) {
            ParagraphView.viewListenerOf(paragraphView).onMenuItemClick(v, ParagraphView.positionForNewVideo(paragraphView));
        }
    }
}
