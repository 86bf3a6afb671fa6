/*
 * Runnable that passes its stored string to RichEditor.exec, so the call can be posted and run
 * later.
 */
package unnamed;

import com.evnenor.travel.widget.editor.RichEditor;

public class RichEditorTextRunnable implements Runnable {
    final RichEditor editor;
    final String text;

    public RichEditorTextRunnable(RichEditor editor, String text) {
        this.editor = editor;
        this.text = text;
    }

    @Override
    public void run() {
        editor.exec(text);
    }
}
