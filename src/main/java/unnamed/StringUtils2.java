/*
 * Null-tolerant emptiness test, plus a hash built with String.hashCode's 31-multiplier formula:
 * "ab" gives 97*31+98 = 3105, and null throws.
 */
package unnamed;

public class StringUtils2 {
    public static boolean isEmpty(String value) {
        return (value == null) || (value.length() <= 0);
    }

    public static int stringHash(String value) {
        int i = 0;
        int j = value.length();
        if (j > 0) {
            char[] chars = value.toCharArray();
            for (int k = 0; k < chars.length; k++) {
                i = i * 31 + chars[k];
            }
        }
        return i;
    }
}
