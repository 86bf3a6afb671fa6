package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

/**
 * The delete icon of a paragraph row: asks to remove the paragraph.
 */
public class ParagraphDelEvent implements View.OnClickListener {
    final ParagraphView view;

    public ParagraphDelEvent(ParagraphView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onDelete(v, (Journal.Paragraph) ParagraphView.dataForDelete(view));
        }
    }
}
