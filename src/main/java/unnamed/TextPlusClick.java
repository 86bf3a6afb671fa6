package unnamed;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

/**
 * Toolbar button of the paragraph text editor that makes the text larger (the minus button, TextActionClick, makes it smaller). It is editor option Six
 * (RichEditor.applyOptionSix); the toolbar's six options are, in order: undo, redo, bold,
 * underline, italic, larger.
 */
public class TextPlusClick extends TextOptionSixClick {

    public TextPlusClick(TextActivity activity) {
        super(activity);
    }
}
