package unnamed;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

/**
 * Toolbar button of the paragraph text editor that undoes the last change. It is editor option One
 * (RichEditor.applyOptionOne); the toolbar's six options are, in order: undo, redo, bold,
 * underline, italic, larger.
 */
public class TextUndoClick extends TextOptionOneClick {

    public TextUndoClick(TextActivity activity) {
        super(activity);
    }
}
