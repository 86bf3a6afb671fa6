/*
 * Forwards a click to the paragraph view's listener as onMoveUp, with the data from dataForMoveUp
 * cast to Journal.Paragraph; nothing happens without a listener.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

public class ParagraphEditClickListener implements View.OnClickListener {
    final ParagraphView view;
    public ParagraphEditClickListener(ParagraphView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onMoveUp(v, (Journal.Paragraph) ParagraphView.dataForMoveUp(view));
        }
    }
}
