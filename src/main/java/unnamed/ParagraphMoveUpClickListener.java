/*
 * Forwards a click to the paragraph view's listener as onVideoClick, with the data from
 * dataForVideoClick cast to Journal.Paragraph; nothing happens without a listener.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

public class ParagraphMoveUpClickListener implements View.OnClickListener {

    final ParagraphView view;
    public ParagraphMoveUpClickListener(ParagraphView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onVideoClick(v, (Journal.Paragraph) ParagraphView.dataForVideoClick(view));
        }
    }
}
