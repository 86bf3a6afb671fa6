package unnamed;

/**
 * Hint and choices of one field of the review editors, by field key (e.g. the hint shown in the
 * bike-style box and the styles offered). Loaded from the server before the editor opens.
 */
public class HintOption extends BaseEntity {
    private static final long serialVersionUID = -4169329924512813357L;
    public String key;
    public String hint;
    public String[] value;
}
