// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: keeps the platform objects and the sign-in setting.
// The account a platform signs in as comes from, in this order: a test's ShareSDK.setAccount(...); system properties
// sharesdk.<Name>.<field> or sharesdk.<field>; the class-path file sharesdk-account.properties with keys <Name>.<field>
// or <field>. Fields: userId, userName, userIcon, userGender (m/f), token. <Name> is QQ, Wechat, WechatMoments, SinaWeibo.
// With no userId and token set, authorize() reports onError.
package cn.sharesdk.framework;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	private static final String ACCOUNT_FILE = "sharesdk-account.properties";

	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();
	private static final Map<String, HashMap<String, Object>> devInfos = new HashMap<String, HashMap<String, Object>>();
	private static final Map<String, Account> accounts = new HashMap<String, Account>();
	private static final List<String[]> shareLog = new ArrayList<String[]>();
	private static Context appContext;
	private static String appKey;

	private ShareSDK() {
	}

	public static synchronized void initSDK(Context context, String key) {
		appContext = context == null ? null : context.getApplicationContext();
		appKey = key;
	}

	public static synchronized void stopSDK(Context context) {
		appContext = null;
	}

	public static synchronized void setPlatformDevInfo(String platformName, HashMap<String, Object> info) {
		devInfos.put(platformName, info == null ? null : new HashMap<String, Object>(info));
	}

	/** One object per platform name, as the real SDK hands out. */
	public static synchronized Platform getPlatform(Context context, String name) {
		Platform p = platforms.get(name);
		if (p == null) {
			Context c = context != null ? context : appContext;
			if (QQ.NAME.equals(name)) {
				p = new QQ(c);
			} else if (Wechat.NAME.equals(name)) {
				p = new Wechat(c);
			} else if (WechatMoments.NAME.equals(name)) {
				p = new WechatMoments(c);
			} else if (SinaWeibo.NAME.equals(name)) {
				p = new SinaWeibo(c);
			} else {
				return null;
			}
			platforms.put(name, p);
		}
		return p;
	}

	/** Test setter: the account platform {@code platformName} (null: every platform) signs in as; null userId clears it. */
	public static synchronized void setAccount(String platformName, String userId, String userName, String userIcon,
			String token) {
		String k = platformName == null ? "" : platformName;
		if (userId == null) {
			accounts.remove(k);
		} else {
			accounts.put(k, new Account(userId, userName, userIcon, null, token));
		}
	}

	/** For tests: every share made so far, as {platform name, params}. */
	public static synchronized List<String[]> getShareLog() {
		return new ArrayList<String[]>(shareLog);
	}

	static synchronized void recordShare(String platformName, Platform.ShareParams params) {
		shareLog.add(new String[] {platformName, String.valueOf(params)});
	}

	static synchronized Account accountFor(String platformName) {
		Account a = accounts.get(platformName);
		if (a == null) {
			a = accounts.get("");
		}
		if (a != null) {
			return a;
		}
		Properties file = new Properties();
		try {
			InputStream in = ShareSDK.class.getClassLoader().getResourceAsStream(ACCOUNT_FILE);
			if (in != null) {
				try {
					file.load(new java.io.InputStreamReader(in, "UTF-8"));
				} finally {
					in.close();
				}
			}
		} catch (Exception ignored) {
			// no file: system properties alone
		}
		String id = setting(file, platformName, "userId");
		String token = setting(file, platformName, "token");
		if (id == null || id.length() == 0 || token == null || token.length() == 0) {
			return null;
		}
		return new Account(id, setting(file, platformName, "userName"), setting(file, platformName, "userIcon"),
				setting(file, platformName, "userGender"), token);
	}

	private static String setting(Properties file, String platformName, String field) {
		String v = System.getProperty("sharesdk." + platformName + "." + field);
		if (v == null) {
			v = System.getProperty("sharesdk." + field);
		}
		if (v == null) {
			v = file.getProperty(platformName + "." + field);
		}
		if (v == null) {
			v = file.getProperty(field);
		}
		return v;
	}

	static final class Account {
		final String userId;
		final String userName;
		final String userIcon;
		final String userGender;
		final String token;

		Account(String userId, String userName, String userIcon, String userGender, String token) {
			this.userId = userId;
			this.userName = userName;
			this.userIcon = userIcon;
			this.userGender = userGender;
			this.token = token;
		}

		HashMap<String, Object> toMap() {
			HashMap<String, Object> m = new HashMap<String, Object>();
			m.put("id", userId);
			m.put("nickname", userName);
			m.put("icon", userIcon);
			m.put("gender", userGender);
			return m;
		}
	}
}
