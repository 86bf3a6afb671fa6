package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

/**
 * The text of a paragraph row: opens the text editor.
 */
public class ParagraphEditEvent implements View.OnClickListener {
    final ParagraphView view;

    public ParagraphEditEvent(ParagraphView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onEdit(v, (Journal.Paragraph) ParagraphView.dataForTextClick(view));
        }
    }
}
