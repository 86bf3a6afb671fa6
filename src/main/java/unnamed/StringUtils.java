package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.evnenor.travel.Application;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers: empty checks, date formatting (times are epoch milliseconds), money, MD5, the
 * letter index used by the city and contact lists, and phone number checks.
 */
public class StringUtils {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PHONE = Pattern.compile("^(\\+?86)?1[3-9]\\d{9}$|^0\\d{2,3}-?\\d{7,8}$");

    public static boolean isEmpty(String value) {
        return StringUtils2.isEmpty(value);
    }

    /** A Chinese mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String value) {
        return value != null && MOBILE.matcher(value.trim()).matches();
    }

    /** A mobile number (optionally with +86) or a fixed line with area code. */
    public static boolean isPhoneNumber(String value) {
        return value != null && PHONE.matcher(value.trim().replace(" ", "")).matches();
    }

    public static String MD5(String value) {
        if (value == null)
            value = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String format(String pattern, long millis) {
        if (millis <= 0)
            return "";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Date and time, e.g. 2016-05-03 14:08. */
    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** Date only, e.g. 2016-05-03. */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** Month and day, e.g. 2016-05 (the short date of the store and club cards). */
    public static String m(long millis) {
        return format("yyyy-MM", millis);
    }

    /** Month, day and time; the year is added when it is not the current one. */
    public static String formatShortTime(long millis) {
        if (millis <= 0)
            return "";
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) == c.get(Calendar.YEAR))
            return format("MM-dd HH:mm", millis);
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** How long ago someone joined: minutes, hours, days, or the date beyond 30 days. */
    public static String formatJoinTime(long millis) {
        if (millis <= 0)
            return "";
        long diff = System.currentTimeMillis() - millis;
        if (diff < 0)
            diff = 0;
        long minutes = diff / 60000L;
        if (minutes < 1)
            return "刚刚";
        if (minutes < 60)
            return minutes + "分钟前";
        long hours = minutes / 60;
        if (hours < 24)
            return hours + "小时前";
        long days = hours / 24;
        if (days <= 30)
            return days + "天前";
        return formatDate(millis);
    }

    /** Money in yuan with two decimals; withSymbol puts the ¥ sign in front. */
    public static String formatMoney(double money, boolean withSymbol) {
        String s = new DecimalFormat("0.00").format(money);
        return withSymbol ? "¥" + s : s;
    }

    /** A price in yuan: whole prices without decimals, others with up to two. */
    public static String formatPrice(double price, boolean withSymbol) {
        String s = new DecimalFormat("0.##").format(price);
        return withSymbol ? "¥" + s : s;
    }

    /** The index letters A-Z and # (for names that don't start with a letter). */
    public static String[] getLetters() {
        return LETTERS.clone();
    }

    /** The index letter of a pinyin (or latin) name: its first letter upper-cased, else "#". */
    public static String toKey(String pinyin) {
        if (isEmpty(pinyin))
            return "#";
        char c = Character.toUpperCase(pinyin.trim().isEmpty() ? '#' : pinyin.trim().charAt(0));
        if (c >= 'A' && c <= 'Z')
            return String.valueOf(c);
        return "#";
    }

    public static void log(String tag, String message) {
        Logger.d(tag, message);
    }

    /** Copies text to the clipboard and toasts the given message. */
    public static void copyText(String text, String toast) {
        Context context = Application.getInstance();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
            if (!isEmpty(toast))
                ToastUtils.showToastMessage(toast);
        }
    }
}
