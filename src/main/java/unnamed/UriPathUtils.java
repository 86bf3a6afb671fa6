/*
 * Turns a content, file or storage-document Uri into a file-system path string, and returns null
 * when it cannot. getPath branches on the kind of Uri: external-storage documents are resolved
 * from their document id, while download documents, media documents and plain content Uris are
 * looked up through getDataColumn, which reads the _data column of the first matching row. File
 * Uris return their own path. The three is...Document helpers compare the Uri authority with the
 * authorities of the platform's document providers.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.evnenor.travel.Application;

public class UriPathUtils {

	/**
	 * 通过 Uri 获取获取文件路径
	 */
	public static String getPath(Uri uri) {

		String ret = null;
		final Application application = Application.getInstance();

		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		// Document Uris exist only from KitKat on, so older devices and non-document Uris take the
		// scheme-based branch below.
		if (isKitKat && DocumentsContract.isDocumentUri(application, uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// A document id such as "primary:DCIM/a.jpg" splits into "primary" and
				// "DCIM/a.jpg", giving the external storage directory plus "/DCIM/a.jpg". Ids from
				// other volumes leave the result null.
				final String[] split = docId.split(":");
				final String type = split[0];
				if ("primary".equalsIgnoreCase(type))
					ret = Environment.getExternalStorageDirectory() + "/" + split[1];

			} else if (isDownloadsDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// The document id is parsed as a long row id and appended to the public downloads
				// content Uri.
				final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(docId));
				ret = getDataColumn(application, contentUri, null, null);

			} else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// An id such as "image:42" selects the external images table and queries the row
				// whose _id is 42.
				final String[] split = docId.split(":");
				final String type = split[0];

				Uri contentUri = null;
				if ("image".equals(type))
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				else if ("video".equals(type))
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				else if ("audio".equals(type))
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

				final String selection = "_id=?";
				final String[] selectionArgs = new String[] { split[1] };

				ret = getDataColumn(application, contentUri, selection, selectionArgs);
			}
		} else {
			if ("content".equalsIgnoreCase(uri.getScheme())) {
				ret = getDataColumn(application, uri, null, null);

			} else if ("file".equalsIgnoreCase(uri.getScheme())) {
				ret = uri.getPath();
			}
		}
		return ret;
	}

	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = { column };
		try {
			// Only the _data column is requested. A null cursor or an empty result gives null, and
			// the cursor is closed on every path.
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor == null)
				return null;
			if (!cursor.moveToFirst())
				return null;

			final int columnIndex = cursor.getColumnIndexOrThrow(column);
			return cursor.getString(columnIndex);

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

}
