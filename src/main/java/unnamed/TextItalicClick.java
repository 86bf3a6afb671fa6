package unnamed;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

/**
 * Toolbar button of the paragraph text editor that turns italic on or off. It is editor option Five
 * (RichEditor.applyOptionFive); the toolbar's six options are, in order: undo, redo, bold,
 * underline, italic, larger.
 */
public class TextItalicClick extends TextOptionFiveClick {

    public TextItalicClick(TextActivity activity) {
        super(activity);
    }
}
