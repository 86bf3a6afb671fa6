/*
 * Forwards a click to the paragraph view's listener as onEdit, with the paragraph from
 * dataForTextClick; a no-op when no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

public class ParagraphClickListener implements View.OnClickListener {
    final ParagraphView view;
    public ParagraphClickListener(ParagraphView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onEdit(v, (Journal.Paragraph) ParagraphView.dataForTextClick(view));
        }
    }
}
