package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

/**
 * The video of a paragraph row: crops it, or picks one when there is none.
 */
public class ParagraphVideoEvent implements View.OnClickListener {
    final ParagraphView view;

    public ParagraphVideoEvent(ParagraphView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (ParagraphView.viewListenerOf(view) != null) {
            ParagraphView.viewListenerOf(view).onVideoClick(v, (Journal.Paragraph) ParagraphView.dataForVideoClick(view));
        }
    }
}
