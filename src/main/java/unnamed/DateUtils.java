package unnamed;

/**
 * Date formatting of the message lists; the formats are StringUtils'.
 */
public class DateUtils {

    public static String formatTime(long millis) {
        return StringUtils.formatTime(millis);
    }
}
