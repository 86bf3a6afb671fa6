// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: sign-in authorizes as the account ShareSDK's setting names,
// sharing is recorded (ShareSDK.getShareLog) and reported complete; results reach the listener on the main looper.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

	public static final int SHARE_TEXT = 1;
	public static final int SHARE_IMAGE = 2;
	public static final int SHARE_WEBPAGE = 4;

	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	private final Context context;
	private final PlatformDb db = new PlatformDb();
	private volatile PlatformActionListener listener;

	protected Platform(Context context) {
		this.context = context;
	}

	public abstract String getName();

	public Context getContext() {
		return context;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.isValid();
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	public void removeAccount(boolean removeCookie) {
		db.clear();
	}

	/** Signs in as the account the setting names for this platform; no account set means an error result. */
	public void authorize() {
		final PlatformActionListener l = listener;
		post(new Runnable() {
			@Override
			public void run() {
				ShareSDK.Account account = ShareSDK.accountFor(getName());
				if (account == null) {
					if (l != null) {
						l.onError(Platform.this, ACTION_AUTHORIZING,
								new IllegalStateException("no " + getName() + " account configured"));
					}
					return;
				}
				db.fill(account);
				if (l != null) {
					l.onComplete(Platform.this, ACTION_AUTHORIZING, account.toMap());
				}
			}
		});
	}

	/** Reports the signed-in user's profile (signing in first when needed). */
	public void showUser(String account) {
		final PlatformActionListener l = listener;
		post(new Runnable() {
			@Override
			public void run() {
				ShareSDK.Account a = ShareSDK.accountFor(getName());
				if (a == null) {
					if (l != null) {
						l.onError(Platform.this, ACTION_USER_INFOR,
								new IllegalStateException("no " + getName() + " account configured"));
					}
					return;
				}
				db.fill(a);
				if (l != null) {
					l.onComplete(Platform.this, ACTION_USER_INFOR, a.toMap());
				}
			}
		});
	}

	public void share(final ShareParams params) {
		final PlatformActionListener l = listener;
		post(new Runnable() {
			@Override
			public void run() {
				ShareSDK.recordShare(getName(), params);
				if (l != null) {
					l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>(params.toMap()));
				}
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** What one share request carries. */
	public static class ShareParams {

		private final HashMap<String, Object> params = new HashMap<String, Object>();

		public ShareParams() {
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			params.put("titleUrl", titleUrl);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}

		public void setShareType(int shareType) {
			params.put("shareType", shareType);
		}

		public HashMap<String, Object> toMap() {
			return new HashMap<String, Object>(params);
		}

		@Override
		public String toString() {
			return params.toString();
		}
	}
}
