/*
 * Forwards a tap on a paragraph's location to the paragraph view's listener as onLocationClick,
 * with the clicked view and the paragraph data cast to Journal.Paragraph; does nothing without a
 * listener.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

public class ParagraphClickListener2 implements View.OnClickListener {
    final ParagraphView paragraphView;

    public ParagraphClickListener2(ParagraphView paragraphView) {
        this.paragraphView = paragraphView;
    }

    @Override
    public void onClick(View v) {
        if (ParagraphView.viewListenerOf(paragraphView) != null) {
            ParagraphView.viewListenerOf(paragraphView).onLocationClick(v, (Journal.Paragraph) ParagraphView.dataForLocationClick(paragraphView));
        }
    }
}
