package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the Mob SMS service (the SMSSDK facade): it makes a code per phone and "sends" it
 * by logging it (android.util.Log, tag SMSSDK), where a user would read their SMS; a test reads it
 * with {@link #getCode}. {@link #submitCode} checks an entered code the way the service does, and
 * {@link #checkCode} lets the server replacement check the code a screen sent along.
 * Results reach the registered listeners on the main looper as onResult(event, result, data):
 * event 2 = code sent, 3 = code verified; result -1 = done (data: for 2 a Boolean "verified
 * without a code", false; for 3 a HashMap with "country" and "phone"), 0 = failed (data: the
 * Throwable).
 */
public class SmsCodeManager {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    /** A code is good for ten minutes, and only until the next one for the same phone. */
    private static final long CODE_LIFETIME_MS = 10L * 60L * 1000L;
    private static final int CODE_LENGTH = 4;

    private static final List<NoopListener> listeners = new ArrayList<>();
    private static final Map<String, IssuedCode> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static Context appContext;
    private static String appKey;

    private SmsCodeManager() {
    }

    public static synchronized void init(Context context, String key, String secret) {
        appContext = context == null ? null : context.getApplicationContext();
        appKey = key;
    }

    public static void register(NoopListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void unregister(NoopListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Makes a new code for the phone and sends it; the listeners get event 2.
     */
    public static void sendCode(String country, String phone) {
        String error = validate(country, phone);
        if (error != null) {
            report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException(error));
            return;
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(random.nextInt(10));
        }
        synchronized (codes) {
            codes.put(keyOf(country, phone), new IssuedCode(code.toString(), System.currentTimeMillis()));
        }
        Log.i(TAG, "SMS to +" + country + " " + phone + ": your verification code is " + code
                + " (valid for 10 minutes)");
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    /**
     * Checks the code the user entered; the listeners get event 3.
     */
    public static void submitCode(String country, String phone, String code) {
        if (checkCode(country, phone, code)) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new IllegalArgumentException("verification code is wrong or has expired"));
        }
    }

    /**
     * True when {@code code} is the latest code sent to the phone and has not expired.
     */
    public static boolean checkCode(String country, String phone, String code) {
        if (phone == null || code == null) {
            return false;
        }
        IssuedCode issued;
        synchronized (codes) {
            issued = codes.get(keyOf(country, phone));
        }
        return issued != null && issued.code.equals(code.trim())
                && System.currentTimeMillis() - issued.sentAt <= CODE_LIFETIME_MS;
    }

    /**
     * The code last sent to the phone (what the user reads in their SMS), or null.
     */
    public static String getCode(String country, String phone) {
        synchronized (codes) {
            IssuedCode issued = codes.get(keyOf(country, phone));
            return issued == null ? null : issued.code;
        }
    }

    private static String validate(String country, String phone) {
        if (country == null || !country.matches("\\d{1,4}")) {
            return "invalid country code: " + country;
        }
        if (phone == null || phone.length() == 0) {
            return "no phone number";
        }
        if ("86".equals(country) ? !phone.matches("1\\d{10}") : !phone.matches("\\d{5,15}")) {
            return "invalid phone number: " + phone;
        }
        return null;
    }

    private static String keyOf(String country, String phone) {
        return (country == null ? "86" : country) + "|" + (phone == null ? "" : phone.trim().toLowerCase(Locale.US));
    }

    private static void report(int event, int result, Object data) {
        final List<NoopListener> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners);
        }
        new Handler(Looper.getMainLooper()).post(new SmsResultDispatcher(targets, event, result, data));
    }

    private static final class IssuedCode {
        final String code;
        final long sentAt;

        IssuedCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }
}
