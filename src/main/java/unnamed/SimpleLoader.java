/*
 * Base for loaders that fetch a single result rather than pages. It keeps a weak link to the task
 * registry and creates its parser once, on demand. ForwardingCallback passes each event to the
 * caller's callback. When the fallback setting is on, it turns an error into a finish carrying
 * parsed fallback text.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.Application;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

public abstract class SimpleLoader <T>{
	/**
	 * Held weakly, so getRegistry returns null once the registry has been collected.
	 */
	private WeakReference<TaskRegistry> registry;
	private ParsableResult<T> dataSource;

	public SimpleLoader(TaskRegistry registry) {
		this.registry = new WeakReference<TaskRegistry>(registry);
	}

	/**
	 * The parser of this loader's answers. Subclasses override createDataSource or, under its
	 * other name, createParser.
	 */
	protected ParsableResult<T> createDataSource() {
		return createParser();
	}

	protected ParsableResult<T> createParser() {
		throw new IllegalStateException(getClass().getName() + " has no parser");
	}

	protected TaskRegistry getRegistry() {
		return registry != null ? registry.get() : null;
	}

	/**
	 * The parser is created on the first call and reused afterwards; if neither factory method is
	 * overridden, createParser's exception surfaces here.
	 */
	public final ParsableResult<T> getDataSource() {
		if (dataSource == null) {
			dataSource = createDataSource();
		}
		return dataSource;
	}

	/**
	 * Unlike the paged wrapper it holds no loader, so a finish changes no state here.
	 */
	public static class ForwardingCallback <T> extends PageCallback <T> {
		protected PageCallback<T> mCallback;

		public ForwardingCallback(PageCallback<T> callback) {
			this.mCallback = callback;
		}
		
		protected String getFallbackMessage () {
			return null;
		}

		@Override
		public void onBeginConnection(HttpURLConnection conn) {
			if (mCallback != null) {
				mCallback.onBeginConnection(conn);
			}
		}

		@Override
		public void onBeginRequest(Request<T> r) {
			if (mCallback != null) {
				mCallback.onBeginRequest(r);
			}
		}

		@Override
		public void onBeginResponse(HttpURLConnection conn) {
			if (mCallback != null) {
				mCallback.onBeginResponse(conn);
			}
		}

		@Override
		public void onCancel(Request<T> r) {
			if (mCallback != null) {
				mCallback.onCancel(r);
			}
		}

		@Override
		public void onDownloadProgress(Request<T> r) {
			if (mCallback != null) {
				mCallback.onDownloadProgress(r);
			}
		}

		@Override
		public void onEndResponse(Request<T> r) {
			if (mCallback != null) {
				mCallback.onEndResponse(r);
			}
		}

		@Override
		public void onError(Request<T> r) {
			// When enabled, a failed request is finished with locally supplied fallback data instead
			if (Application.getInstance().getSettings().isFallbackEnabled()) {
				String message = getFallbackMessage();
				if (!TextUtils.isEmpty(message)) {
					// Fallback text is parsed by this wrapper's own onProcessData, which uses base
					// PageCallback parsing rather than the wrapped callback's.
					r.setParsedResult(this.onProcessData(r, message));
					onFinish(r);
					return;
				}
			}
			
			if (mCallback != null) {
				mCallback.onError(r);
			}
		}

		@Override
		public void onFinish(Request<T> r) {
			if (mCallback != null) {
				mCallback.onFinish(r);
			}
		}

		@Override
		public void onInvalid(Request<T> r) {
			if (mCallback != null) {
				mCallback.onInvalid(r);
			}
		}

		@Override
		public T onProcessData(Request<T> r, String text) {
			// Parsing is not delegated to the wrapped callback; a subclass must override this
			// method to change it.
			return super.onProcessData(r, text);
		}

		@Override
		public void onUploadProgress(Request<T> r) {
			if (mCallback != null) {
				mCallback.onUploadProgress(r);
			}
		}
	}
}
