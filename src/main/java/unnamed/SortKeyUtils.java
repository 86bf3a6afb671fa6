package unnamed;

/**
 * The index letter of a contact from its pinyin: A-Z, or "#" for anything else.
 */
public class SortKeyUtils {

    public static String getSortKey(String pinyin) {
        return StringUtils.toKey(pinyin);
    }
}
