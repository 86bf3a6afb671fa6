package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

/**
 * The down arrow of a paragraph row: moves the paragraph after the next one.
 */
public class ParagraphDownEvent implements View.OnClickListener {
    final ParagraphView view;

    public ParagraphDownEvent(ParagraphView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onMoveDown(v, (Journal.Paragraph) ParagraphView.dataForMoveDown(view));
        }
    }
}
