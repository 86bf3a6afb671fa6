package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

/**
 * The up arrow of a paragraph row: moves the paragraph before the previous one.
 */
public class ParagraphUpEvent implements View.OnClickListener {
    final ParagraphView view;

    public ParagraphUpEvent(ParagraphView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onMoveUp(v, (Journal.Paragraph) ParagraphView.dataForMoveUp(view));
        }
    }
}
