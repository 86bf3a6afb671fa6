package unnamed;

import java.util.Locale;

/**
 * Chinese names to pinyin (lower case, no tones, syllables joined), used to sort and index the
 * city and contact lists. Uses the platform's ICU Han-Latin transliteration; where that is not
 * available the name itself is returned in lower case.
 */
public class PinyinUtils {

    private static Object transliterator;
    private static boolean unavailable;

    public static String toPinyin(String text) {
        if (StringUtils.isEmpty(text))
            return "";
        String latin = transliterate(text);
        StringBuilder sb = new StringBuilder(latin.length());
        for (int i = 0; i < latin.length(); i++) {
            char c = latin.charAt(i);
            if (c != ' ' && c != '\'')
                sb.append(c);
        }
        return sb.toString().toLowerCase(Locale.US);
    }

    public static String getPinyin(String text) {
        return toPinyin(text);
    }

    private static synchronized String transliterate(String text) {
        if (!unavailable) {
            try {
                if (transliterator == null)
                    transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
                return ((android.icu.text.Transliterator) transliterator).transliterate(text);
            } catch (Throwable t) {
                unavailable = true;
            }
        }
        return text;
    }
}
