package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

/**
 * The place of a paragraph row: opens the place picker.
 */
public class ParagraphLocationEvent implements View.OnClickListener {
    final ParagraphView view;

    public ParagraphLocationEvent(ParagraphView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onLocationClick(v, (Journal.Paragraph) ParagraphView.dataForLocationClick(view));
        }
    }
}
