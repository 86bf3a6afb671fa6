/*
 * Reacts to content changes by clearing ContactsHelper's contact cache and then calling its change
 * listener, if one is set.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

// 监听内容变化并通知ContactsHelper
class ContentWatcher extends ContentObserver {
	final ContactsHelper helper;

	ContentWatcher(ContactsHelper aContactsHelper, Handler handler) {
		super(handler);
		helper = aContactsHelper;
	}

	@Override
	public void onChange(boolean selfChange) {
		// The cache is cleared before the listener runs, so a listener that reads contacts does
		// not get the old cached entries.
		helper.contactCache.clear();
		if (helper.changeListener != null) {
			helper.changeListener.onContactsChanged(selfChange);
		}
	}
}
