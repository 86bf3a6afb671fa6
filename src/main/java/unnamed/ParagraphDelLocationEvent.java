package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

/**
 * The clear icon beside a paragraph's place: forgets the place and redraws only that part.
 */
public class ParagraphDelLocationEvent implements View.OnClickListener {
    final ParagraphView view;

    public ParagraphDelLocationEvent(ParagraphView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Journal.Paragraph paragraph = (Journal.Paragraph) ParagraphView.dataForClearLocation(view);
        if (paragraph != null) {
            paragraph.clearLocation();
            ParagraphView.updateLocationFor(view);
        }
    }
}
