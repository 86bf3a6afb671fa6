/*
 * Clears the location from a paragraph's data and then refreshes the paragraph view's location
 * display.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

public class ParagraphClearListener implements View.OnClickListener {
    final ParagraphView paragraphView;

    public ParagraphClearListener(ParagraphView paragraphView) {
        this.paragraphView = paragraphView;
    }

    @Override
    public void onClick(View v) {
        ((Journal.Paragraph) ParagraphView.dataForClearLocation(paragraphView)).clearLocation();
        // Runs after clearLocation so the refreshed display reads the cleared state.
        ParagraphView.updateLocationFor(paragraphView);
    }
}
