/*
 * Push alias callback that UserSession.openPush() hands to JPush; it holds the session but ignores
 * every result code.
 */
package unnamed;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class LoginPushCallback implements TagAliasCallback {
	
	final UserSession userSession;
	
	LoginPushCallback(UserSession userSession) {
		this.userSession = userSession;
	}
	
	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
			default:
				return;
		}
	}
}
