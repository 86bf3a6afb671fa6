/*
 * Forwards a click to the paragraph view's listener as onMoveDown, with the data from
 * dataForMoveDown cast to Journal.Paragraph; nothing happens without a listener.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

public class ParagraphCopyClickListener implements View.OnClickListener {
    final ParagraphView view;
    public ParagraphCopyClickListener(ParagraphView view){
        this.view = view;
    }
    @Override
    public void onClick(View v) {

        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onMoveDown(v, (Journal.Paragraph) ParagraphView.dataForMoveDown(view));
        }
    }
}
