/*
 * Loads a list one page at a time, over POST or GET, keeping its position either as a numeric page
 * index or as a string cursor. load can first offer a clone of the callback to useCachePage, then
 * marks the callback as a first-page request; loadNextPage marks it as the next page. dispatch
 * builds a Request with the URL and parameters for that position and starts it. The caller's
 * callback is wrapped in ForwardingPageCallback, which passes each event on and advances the
 * loader's index or cursor when a request finishes. Because the position moves only then, two
 * next-page loads started before either finishes ask for the same page.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.Application;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

public abstract class PagedLoader<T> {
	/**
	 * Passed to every request this loader builds; held weakly, so getRegistry may return null once
	 * the registry has been collected.
	 */
	private WeakReference<TaskRegistry> registry;
	/**
	 * Created on the first getDataSource call and shared by every request this loader makes.
	 */
	private ParsableResult<PageResult<T>> dataSource;

	/**
	 * These initialisers call overridable methods while the object is being constructed, before
	 * any subclass field is set, so an override that reads subclass fields sees their default
	 * values.
	 */
	protected int pageIndex = getFirstPageIndex();
	protected String pageCursor = getFirstPageCursor();

	public PagedLoader(TaskRegistry registry) {
		this.registry = new WeakReference<TaskRegistry>(registry);
	}

	/**
	 * The callback must not be null here. A first-page request always uses the first index or
	 * cursor, so a fresh load restarts however far paging got; next-page and cache-page types use
	 * the stored position.
	 */
	protected String buildUrl(PageCallback<PageResult<T>> callback) {
		if (isCursorMode()) {
			if (callback.getPageType() == PageType.FirstPage) {
				return urlForCursor(callback, getFirstPageCursor());
			} else {
				return urlForCursor(callback, pageCursor);
			}
		} else {
			if (callback.getPageType() == PageType.FirstPage) {
				return urlForIndex(callback, getFirstPageIndex());
			} else {
				return urlForIndex(callback, pageIndex);
			}
		}
	}

	/**
	 * Chooses the position exactly as buildUrl does, so a request's URL and parameters always
	 * describe the same page.
	 */
	protected HashMap<String, Object> buildParams(PageCallback<PageResult<T>> callback) {
		if (isCursorMode()) {
			if (callback.getPageType() == PageType.FirstPage) {
				return paramsForCursor(callback, getFirstPageCursor());
			} else {
				return paramsForCursor(callback, pageCursor);
			}
		} else {
			if (callback.getPageType() == PageType.FirstPage) {
				return paramsForIndex(callback, getFirstPageIndex());
			} else {
				return paramsForIndex(callback, pageIndex);
			}
		}
	}

	/**
	 * Returns null unless overridden; index mode calls it with the first index or with the stored
	 * pageIndex.
	 */
	protected String urlForIndex(PageCallback<PageResult<T>> callback, int pageIndex) {
		return null;
	}

	/**
	 * Returns null unless overridden; cursor mode calls it with the first cursor or with the
	 * stored pageCursor.
	 */
	protected String urlForCursor(PageCallback<PageResult<T>> callback, String cursor) {
		return null;
	}

	// Advances the cursor or page index after a page has been loaded
	protected void updatePageState(PageResult<T> result, PageType pageType) {
		// Cursor mode takes the next cursor from the parsed result, or an empty string when
		// nothing was parsed.
		if (isCursorMode()) {
			pageCursor = result != null ? result.getPageCuror() : "";
		} else {
			// Index mode counts pages instead of reading the result: after a first page with the
			// default first index 0, pageIndex becomes 1, and each later finished page adds one,
			// so 1 becomes 2.
			if (pageType == PageType.FirstPage) {
				pageIndex = getFirstPageIndex() + 1;
			} else {
				pageIndex += 1;
			}
		}
	}

	/**
	 * The default only tags the callback as a cache-page request and reports success; an override
	 * returning false makes load stop before any network request.
	 */
	public boolean useCachePage(PageCallback<PageResult<T>> callback) {
		if (callback != null) {
			callback.setPageType(PageType.CachePage);
		}
		return true;
	}

	public boolean load(boolean cachePage, PageCallback<PageResult<T>> callback) {
		if (cachePage) {
			// The cache step gets a clone, so setting CachePage there does not change the type of
			// the callback used for the network request below.
			if (useCachePage(callback != null ? (PageCallback<PageResult<T>>) callback.clone() : null) == false) {
				return false;
			}
		}

		if (callback != null) {
			// Marks the network load as the first page, so buildUrl and buildParams use the
			// starting position and updatePageState restarts counting from it.
			callback.setPageType(PageType.FirstPage);
		}

		dispatch(callback);
		return true;
	}

	protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<T>> callback, int pageIndex) {
		return null;
	}

	protected HashMap<String, Object> paramsForCursor(PageCallback<PageResult<T>> callback, String cursor) {
		return null;
	}

	/**
	 * Overriding this is how a loader installs its own wrapper subclass, for example one that
	 * supplies getFallbackMessage.
	 */
	protected ForwardingPageCallback<T> createCallback(PageCallback<PageResult<T>> callback) {
		return new ForwardingPageCallback<T>(this, callback);
	}

	/**
	 * Sends a POST with a text body carrying buildParams; sendGet, by contrast, sets no method,
	 * body type or parameters.
	 */
	protected void postRequest(PageCallback<PageResult<T>> callback) {
		Request<PageResult<T>> request = new Request<PageResult<T>>();
		request.setUrl(buildUrl(callback));
		request.setParser(getDataSource());
		request.setRegistry(getRegistry());
		request.setMethod(HttpMethod.Post);
		request.setBodyType(BodyType.TEXT);
		request.setParams(buildParams(callback));

		ForwardingPageCallback<T> cb = createCallback(callback);
		// The job starts at once, and its events reach the caller only through the wrapper, which
		// is what lets a finish move the page position.
		Job job = RequestFactory.getInstance().createRequest(request, cb);
		job.start();
	}

	/**
	 * The parser of this loader's answers. Subclasses override createDataSource or, under its
	 * other name, createParser.
	 */
	protected ParsableResult<PageResult<T>> createDataSource() {
		return createParser();
	}

	protected ParsableResult<PageResult<T>> createParser() {
		// Reached only when neither createDataSource nor createParser is overridden; the exception
		// surfaces from the first getDataSource call.
		throw new IllegalStateException(getClass().getName() + " has no parser");
	}

	protected int getFirstPageIndex() {
		return 0;
	}

	/**
	 * Any value other than Post makes dispatch send a GET through sendGet.
	 */
	protected HttpMethod getRequestMethod() {
		return HttpMethod.Post;
	}

	protected String getFirstPageCursor() {
		return "";
	}

	protected TaskRegistry getRegistry() {
		return registry != null ? registry.get() : null;
	}

	/**
	 * False selects page-index mode; returning true switches URL, parameters and position updates
	 * to the cursor.
	 */
	protected boolean isCursorMode() {
		return false;
	}

	public final ParsableResult<PageResult<T>> getDataSource() {
		// Created on the first call and reused afterwards.
		if (dataSource == null) {
			dataSource = createDataSource();
		}
		return dataSource;
	}

	/**
	 * Uses the position stored by the last finished request. The callback must be non-null for
	 * buildUrl.
	 */
	public void loadNextPage(PageCallback<PageResult<T>> callback) {
		if (callback != null) {
			callback.setPageType(PageType.NextPage);
		}
		dispatch(callback);
	}

	protected void dispatch(PageCallback<PageResult<T>> callback) {
		if (getRequestMethod() == HttpMethod.Post) {
			postRequest(callback);
		} else {
			sendGet(callback);
		}
	}

	protected void sendGet(PageCallback<PageResult<T>> callback) {
		Request<PageResult<T>> request = new Request<PageResult<T>>();
		request.setUrl(buildUrl(callback));
		request.setParser(getDataSource());
		request.setRegistry(getRegistry());

		ForwardingPageCallback<T> cb = createCallback(callback);
		Job job = RequestFactory.getInstance().createRequest(request, cb);
		job.start();
	}

	/**
	 * Passes every event to the caller's callback when there is one. On finish it also updates the
	 * loader's page state, using the parsed result and the page type held by the wrapped callback.
	 */
	public static class ForwardingPageCallback <T> extends PageCallback<PageResult<T>> {
		protected PageCallback<PageResult<T>> mCallback;
		/**
		 * When null, finishing a request updates no position.
		 */
		protected PagedLoader<T> loader;

		public ForwardingPageCallback(PagedLoader<T> loader, PageCallback<PageResult<T>> callback) {
			this.loader = loader;
			this.mCallback = callback;
		}

		/**
		 * Parsing is delegated to the caller's callback; without one, the base PageCallback
		 * parsing is used.
		 */
		public PageResult<T> processPageData(Request<PageResult<T>> req, String text) {
			if (mCallback != null) {
				return (PageResult<T>) mCallback.onProcessData(req, text);
			} else {
				return super.onProcessData(req, text);
			}
		}

		@Override
		public PageType getPageType() {
			// With no wrapped callback it reports FirstPage, so in index mode a finish sets
			// pageIndex to the page after the first.
			return mCallback != null ? mCallback.getPageType() : PageType.FirstPage;
		}
		
		protected String getFallbackMessage () {
			// Null turns off the fallback path in onError; a subclass returning non-empty text has
			// it parsed as if the server had sent it.
			return null;
		}

		@Override
		public void onBeginConnection(HttpURLConnection conn) {
			if (mCallback != null) {
				mCallback.onBeginConnection(conn);
			}
		}

		@Override
		public void onBeginRequest(BaseTask req) {
			// The BaseTask overloads cast to Request and forward to the typed overloads, so only
			// those hold logic; a task that is not a Request would fail the cast with a
			// ClassCastException.
			onBeginRequest((Request) req);
		}

		@Override
		public void onBeginRequest(Request<PageResult<T>> req) {
			if (mCallback != null) {
				mCallback.onBeginRequest(req);
			}
		}

		@Override
		public void onBeginResponse(HttpURLConnection conn) {
			if (mCallback != null) {
				mCallback.onBeginResponse(conn);
			}
		}

		@Override
		public void onCancel(BaseTask req) {
			onCancel((Request) req);
		}

		@Override
		public void onCancel(Request<PageResult<T>> req) {
			if (mCallback != null) {
				mCallback.onCancel(req);
			}
		}

		@Override
		public void onDownloadProgress(Request<PageResult<T>> req) {
			if (mCallback != null) {
				mCallback.onDownloadProgress(req);
			}
		}

		@Override
		public void onEndResponse(BaseTask req) {
			onEndResponse((Request) req);
		}

		@Override
		public void onEndResponse(Request<PageResult<T>> req) {
			if (mCallback != null) {
				mCallback.onEndResponse(req);
			}
		}

		@Override
		public void onError(BaseTask req) {
			onError((Request) req);
		}

		@Override
		public void onError(Request<PageResult<T>> req) {
			// When enabled, a failed request is finished with locally supplied fallback data instead
			if (Application.getInstance().getSettings().isFallbackEnabled()) {
				String message = getFallbackMessage();
				// A null or empty message falls through to the normal error path below.
				if (!TextUtils.isEmpty(message)) {
					// The fallback text is parsed like a response and then finished. The caller
					// therefore sees onFinish instead of onError, and the page position advances.
					req.setParsedResult(processPageData(req, message));
					onFinish(req);
					return;
				}
			}

			if (mCallback != null) {
				mCallback.onError(req);
			}
		}

		@Override
		public void onFinish(BaseTask req) {
			onFinish((Request) req);
		}

		@Override
		public void onFinish(Request<PageResult<T>> req) {
			// The caller is told first, so inside its onFinish pageIndex and pageCursor still hold
			// their values from before this load.
			if (mCallback != null) {
				mCallback.onFinish(req);
			}

			if (loader != null) {
				// A null parsed result matters only in cursor mode, where it leaves an empty
				// cursor.
				loader.updatePageState((PageResult<T>) req.getParsedResult(), getPageType());
			}
		}

		@Override
		public void onInvalid(BaseTask req) {
			onInvalid((Request) req);
		}

		@Override
		public void onInvalid(Request<PageResult<T>> req) {
			if (mCallback != null) {
				mCallback.onInvalid(req);
			}
		}

		@Override
		public PageResult<T> onProcessData(Request<PageResult<T>> req, String text) {
			// Routed through processPageData, so normal responses and fallback text are parsed the
			// same way.
			return processPageData(req, text);
		}

		@Override
		public void onUploadProgress(Request<PageResult<T>> req) {
			if (mCallback != null) {
				mCallback.onUploadProgress(req);
			}
		}

		@Override
		public void setPageType(PageType type) {
			// The page type lives in the wrapped callback; without one the call is dropped, and
			// getPageType keeps answering FirstPage.
			if (mCallback != null) {
				mCallback.setPageType(type);
			}
		}
	}
}
