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

        // Reports this tap as onDelete with the delete paragraph; the cast requires a
        // Journal.Paragraph.
        if (ParagraphView.getListener(view) != null) {
            ParagraphView.getListener(view).onDelete(v, (Journal.Paragraph) ParagraphView.getDeleteParagraph(view));
        }
    }
}
