package unnamed;

/**
 * The review draft store under the name the tuning-parts editor uses.
 */
public class DraftManager extends DraftStore {

    public static ParagraphData getDraft() {
        return loadDraft();
    }
}
