/*
 * Forwards a click to the paragraph view's listener as onPictureClick, with the data from
 * dataForPictureClick cast to Journal.Paragraph; nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

public class ParagraphRemoveClickListener implements View.OnClickListener {

    final ParagraphView view;
    public ParagraphRemoveClickListener(ParagraphView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onPictureClick(v, (Journal.Paragraph) ParagraphView.dataForPictureClick(view));
        }
    }
}
