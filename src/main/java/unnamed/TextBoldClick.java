package unnamed;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

/**
 * Toolbar button of the paragraph text editor that turns bold on or off. It is editor option Three
 * (RichEditor.applyOptionThree); the toolbar's six options are, in order: undo, redo, bold,
 * underline, italic, larger.
 */
public class TextBoldClick extends TextOptionThreeClick {

    public TextBoldClick(TextActivity activity) {
        super(activity);
    }
}
