package unnamed;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

/**
 * Toolbar button of the paragraph text editor that redoes the change undone last. It is editor option Two
 * (RichEditor.applyOptionTwo); the toolbar's six options are, in order: undo, redo, bold,
 * underline, italic, larger.
 */
public class TextRedoClick extends TextOptionTwoClick {

    public TextRedoClick(TextActivity activity) {
        super(activity);
    }
}
