// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in account of one platform, kept in memory.
package cn.sharesdk.framework;

public class PlatformDb {

	private String userId;
	private String userName;
	private String userIcon;
	private String userGender;
	private String token;

	PlatformDb() {
	}

	synchronized void fill(ShareSDK.Account account) {
		userId = account.userId;
		userName = account.userName;
		userIcon = account.userIcon;
		userGender = account.userGender;
		token = account.token;
	}

	synchronized void clear() {
		userId = null;
		userName = null;
		userIcon = null;
		userGender = null;
		token = null;
	}

	/** An account counts as signed in while it holds a user id and a token. */
	synchronized boolean isValid() {
		return userId != null && userId.length() > 0 && token != null && token.length() > 0;
	}

	public synchronized String getToken() {
		return token;
	}

	public synchronized String getUserId() {
		return userId;
	}

	public synchronized String getUserName() {
		return userName;
	}

	public synchronized String getUserIcon() {
		return userIcon;
	}

	/** "m", "f" or null, as the real SDK reports it. */
	public synchronized String getUserGender() {
		return userGender;
	}
}
