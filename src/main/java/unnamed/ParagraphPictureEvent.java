package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

/**
 * The picture of a paragraph row: opens the picture editor.
 */
public class ParagraphPictureEvent implements View.OnClickListener {
    final ParagraphView view;

    public ParagraphPictureEvent(ParagraphView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onPictureClick(v, (Journal.Paragraph) ParagraphView.dataForPictureClick(view));
        }
    }
}
