package unnamed;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

class ContactQueryHandler extends AsyncQueryHandler {

	final ContactsApi myOuter;
	final PageCallback callback;

	ContactQueryHandler(ContactsApi contactsapi, ContentResolver contentresolver, PageCallback pagecallback) {
		super(contentresolver);
		myOuter = contactsapi;
		callback = pagecallback;
	}

	/**
	 * The cursor work moves into ContactLoadTask rather than running in this callback, which is
	 * invoked on the thread that created the handler.
	 */
	@Override
	protected void onQueryComplete(int token, Object cookie, final Cursor cursor) {
		(new ContactLoadTask(this, cursor)).execute(new Void[0]);
	}

}
