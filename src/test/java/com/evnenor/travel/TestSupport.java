package com.evnenor.travel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stub.server.BackendServer;
import stub.server.Store;
import unnamed.ActivityStack;
import unnamed.PageCallback;
import unnamed.Request;
import unnamed.StringUtils;
import unnamed.UserApi;
import unnamed.UserInfo;
import unnamed.UserSession;

/**
 * Base of the app's tests: the backend replacement runs on the app's own port (the hosts file points the app's
 * host names at it), each test starts from a fresh store and a logged-out app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

	protected Store store;

	@BeforeClass
	public static void startServer() throws Exception {
		BackendServer.start();
	}

	@Before
	public void freshState() {
		BackendServer.reset();
		store = BackendServer.get().store();
		// The app keeps its session and screen stack in statics, which outlive one test's Application.
		ReflectionHelpers.setStaticField(UserSession.class, "mInstance", null);
		ReflectionHelpers.setStaticField(ActivityStack.class, "instance", null);
		ReflectionHelpers.setStaticField(com.evnenor.travel.external.amap.LocationManager.class, "sInstance", null);
		ReflectionHelpers.setStaticField(com.evnenor.travel.external.amap.NavigateManager.class, "sInstance", null);
		ReflectionHelpers.setStaticField(unnamed.ToastUtils.class, "mToast", null);
	}

	/** Lets the requests a test started finish before the next test's application exists. */
	@After
	public void settle() throws InterruptedException {
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		ReflectionHelpers.<Map<String, BackendServer.Endpoint>>getField(BackendServer.get(), "routes").putAll(counted);
		counted.clear();
	}

	private static final Map<String, BackendServer.Endpoint> counted = new HashMap<>();

	/** Counts the answered calls of one backend path until the test ends. */
	protected static AtomicInteger answered(String path) {
		Map<String, BackendServer.Endpoint> routes = ReflectionHelpers.getField(BackendServer.get(), "routes");
		BackendServer.Endpoint real = routes.get(path);
		counted.putIfAbsent(path, real);
		AtomicInteger n = new AtomicInteger();
		routes.put(path, c -> {
			try {
				return real.handle(c);
			} finally {
				n.incrementAndGet();
			}
		});
		return n;
	}

	/** Runs the main looper (and lets the app's worker threads answer) until the condition holds. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/** Lets the app's clock run on, with its delayed messages. */
	protected static void advance(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/** The class of the next activity the given one started, or null. */
	protected static String startedClass(android.app.Activity a) {
		android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** The app's string, formatted with the arguments. */
	protected static String str(int id, Object... args) {
		return com.evnenor.travel.Application.getInstance().getString(id, args);
	}

	/** The view under root that shows exactly this text, or null. */
	protected static android.widget.TextView findText(android.view.View root, String text) {
		if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
			return (android.widget.TextView) root;
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				android.widget.TextView found = findText(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The items of every list under root, as their adapters hold them. */
	protected static java.util.List<Object> listItems(android.view.View root) {
		java.util.List<Object> items = new java.util.ArrayList<>();
		if (root instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) root).getAdapter() != null) {
			android.widget.Adapter a = ((android.widget.AdapterView<?>) root).getAdapter();
			for (int i = 0; i < a.getCount(); i++) {
				items.add(a.getItem(i));
			}
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				items.addAll(listItems(g.getChildAt(i)));
			}
		}
		return items;
	}

	/**
	 * Every row of every list under root, built through its adapter (getView) and laid out 720 px wide as on a
	 * screen: a row whose layout lacks a view that it binds throws here, as it would on a device.
	 */
	protected static java.util.List<android.view.View> rows(android.view.View root) {
		java.util.List<android.view.View> rows = new java.util.ArrayList<>();
		if (root instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) root).getAdapter() != null) {
			android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) root;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				android.view.View row = list.getAdapter().getView(i, null, list);
				row.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
						android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
				row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
				rows.add(row);
			}
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				rows.addAll(rows(g.getChildAt(i)));
			}
		}
		return rows;
	}

	/** A moment (type 1) with these many pictures: the lists show one or two in their view type 1, three in type 2. */
	protected stub.server.Store.Strategy moment(String ownerId, String cityId, String title, int pictures) {
		stub.server.Store.Strategy s = store.addStrategy(ownerId, "3", cityId, 1, title, "");
		for (int i = 0; i < pictures; i++) {
			com.google.gson.JsonObject p = new com.google.gson.JsonObject();
			p.addProperty("type", 1);
			p.addProperty("picture", unnamed.ServerUrls.resBaseUrl + "images/strategy/" + s.id + "_" + i + ".jpg");
			s.journal.getAsJsonArray("paragraphs").add(p);
		}
		return s;
	}

	/** The built row (see rows) under root that shows this text, or null. */
	protected static android.view.View rowShowing(android.view.View root, String text) {
		for (android.view.View row : rows(root)) {
			if (findText(row, text) != null) {
				return row;
			}
		}
		return null;
	}

	/** Logs in through the app's own login call (UserApi.login, whose callback keeps the session). */
	protected static UserSession login(String phone, String password) {
		final boolean[] done = new boolean[1];
		final String[] why = { "" };
		new UserApi(null).login(UserSession.LOGINTYPE_PHONE, phone, StringUtils.MD5(password),
				new PageCallback<UserInfo>() {
					@Override
					public void onFinish(Request<UserInfo> request) {
						why[0] = request.getParser() == null ? "no parser" : request.getParser().getCode() + "/" + request.getParser().isSuccess() + "/" + request.getParsedResult() + "/" + request.getParser().getMessage();
						done[0] = true;
					}

					@Override
					public void onError(Request<UserInfo> request) {
						why[0] = "error " + request.getResultCode();
						done[0] = true;
					}
				});
		waitFor("login", () -> done[0]);
		if (!UserSession.get().isLogin()) {
			throw new AssertionError("the login of " + phone + " failed: " + why[0]);
		}
		return UserSession.get();
	}

	@SuppressWarnings("unchecked")
	protected static <V extends android.view.View> V firstOf(android.view.View root, Class<V> kind) {
		if (kind.isInstance(root)) {
			return (V) root;
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				V found = firstOf(g.getChildAt(i), kind);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A device content provider (media store, contacts): the rows tests insert, served back per table (and per id). */
	public static class RowsProvider extends android.content.ContentProvider {
		private final java.util.Map<String, java.util.List<android.content.ContentValues>> tables = new java.util.HashMap<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			java.util.List<android.content.ContentValues> rows = tables.computeIfAbsent(uri.getPath(), k -> new java.util.ArrayList<>());
			long id = 100 * tables.size() + rows.size() + 1;
			values.put(android.provider.BaseColumns._ID, id);
			rows.add(values);
			return android.content.ContentUris.withAppendedId(uri, id);
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
			String last = uri.getLastPathSegment();
			boolean byId = last != null && last.matches("\\d+");
			String table = byId ? uri.getPath().substring(0, uri.getPath().lastIndexOf('/')) : uri.getPath();
			for (android.content.ContentValues v : tables.getOrDefault(table, new java.util.ArrayList<>())) {
				if (!byId || last.equals(v.getAsString(android.provider.BaseColumns._ID))) {
					Object[] row = new Object[projection.length];
					for (int i = 0; i < row.length; i++) {
						row[i] = v.get(projection[i]);
					}
					c.addRow(row);
				}
			}
			return c;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return null;
		}

		@Override
		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
