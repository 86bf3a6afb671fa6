/*
 * Forwards a click to the paragraph view's listener as onDelete, with the data from dataForDelete
 * cast to Journal.Paragraph; nothing happens when the view has no listener.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

public class ParagraphAddClickListener implements View.OnClickListener {

    final ParagraphView view;
    public ParagraphAddClickListener(ParagraphView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onDelete(v, (Journal.Paragraph) ParagraphView.dataForDelete(view));
        }
    }
}
