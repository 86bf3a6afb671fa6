package unnamed;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

/**
 * Toolbar button of the paragraph text editor that turns underline on or off. It is editor option Four
 * (RichEditor.applyOptionFour); the toolbar's six options are, in order: undo, redo, bold,
 * underline, italic, larger.
 */
public class TextUnderlineClick extends TextOptionFourClick {

    public TextUnderlineClick(TextActivity activity) {
        super(activity);
    }
}
