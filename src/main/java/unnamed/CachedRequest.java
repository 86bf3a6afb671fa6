/*
 * Paged POST loader, starting at page index 0, that can serve and store its first page as JSON
 * text in local storage. useCachePage reads the cached text, parses it with the loader's data
 * source and delivers it straight to the caller. CachedRequestCallback writes the raw text of each
 * first page back to the same path, so the cache holds the latest first page. Nothing is cached
 * unless a subclass returns a non-empty cache key. The callback also adds the same headers, toast
 * and relogin check as ApiRequest.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

import java.io.File;
import java.net.HttpURLConnection;

public abstract class CachedRequest<T> extends PagedLoader<T> {

    public CachedRequest(TaskRegistry registry) {
        super(registry);
    }

    protected CachedRequestCallback<T> newHandler(PageCallback<PageResult<T>> callback) {
        return new CachedRequestCallback<>(this, callback);
    }

    @Override
    protected ForwardingPageCallback<T> createCallback(PageCallback<PageResult<T>> callback) {
        return newHandler(callback);
    }

    @Override
    protected int getFirstPageIndex() {
        return 0;
    }

    @Override
    protected HttpMethod getRequestMethod() {
        return HttpMethod.Post;
    }

    @Override
    public boolean useCachePage(PageCallback<PageResult<T>> callback) {
        super.useCachePage(callback);
        // With the default null key nothing is read; true is returned either way.
        if (!TextUtils.isEmpty(getCacheKey())) {
            String json_text = StorageFileUtils.readText(getCachePath());
            if (!TextUtils.isEmpty(json_text)) {
                // The cached page goes straight to the caller's callback in a fresh Request that
                // carries only the parsed result, so the headers, toast and relogin logic are not
                // involved.
                Request<PageResult<T>> request = new Request<>();
                PageResult<T> pr = getDataSource().parse(json_text);
                request.setParsedResult(pr);
                callback.onFinish(request);
            }
        }
        return true;
    }

    protected String getCacheKey() {
        return null;
    }

    protected String getCachePath() {
        // For an example key "brands" this gives "json" plus the platform separator plus "brands";
        // the result is null when there is no key.
        return TextUtils.isEmpty(getCacheKey()) ? null : "json" + File.separator + getCacheKey();
    }

    /**
     * Returned as CachedRequestCallback's fallback message; null by default.
     */
    protected String getTag() {
        return null;
    }

    public static class CachedRequestCallback<T> extends ForwardingPageCallback<T> {

        public CachedRequestCallback(CachedRequest<T> loader, PageCallback<PageResult<T>> callback) {
            super(loader, callback);
        }

        @Override
        protected String getFallbackMessage() {
            return ((CachedRequest<T>) loader).getTag();
        }

        @Override
        public PageResult processPageData(Request<PageResult<T>> request, String data) {
            // Only the first page is written, so later pages never replace the cached copy; the
            // raw text is stored before it is parsed.
            if (getPageType() == PageType.FirstPage) {
                String cache_path = ((CachedRequest<T>) loader).getCachePath();
                if (!TextUtils.isEmpty(cache_path)) {
                    StorageFileUtils.saveText(data, cache_path);
                }
            }
            return super.processPageData(request, data);
        }

        protected boolean isAutoRelogin() {
            return true;
        }

        @Override
        public void onBeginConnection(HttpURLConnection connection) {
            super.onBeginConnection(connection);
            // Same header set as ApiRequest.ApiRequestCallback: u and p only when logged in, d, v
            // and t always.
            if (UserSession.get().isLogin()) {
                connection.addRequestProperty("u", UserSession.get().userid);
                connection.addRequestProperty("p", StringUtils.MD5(UserSession.get().userid + UserSession.get().password.toLowerCase()));
            }
            // device type
            connection.addRequestProperty("d", "0");
            // client version
            connection.addRequestProperty("v", "1.5.3.0");
            // device IMEI
            connection.addRequestProperty("t", DeviceUtils.getIMEI());
        }

        @Override
        public void onError(Request<PageResult<T>> request) {
            // -2: network unavailable
            if (request.getResultCode() == -2) {
                Toast.makeText(Application.getInstance(), R.string.network_invalid, Toast.LENGTH_SHORT).show();
            }
            super.onError(request);
        }

        @Override
        public void onFinish(Request<PageResult<T>> request) {
            super.onFinish(request);
            // Relogin follows forwarding when the parser code is "2", unless isAutoRelogin is
            // overridden to return false.
            if ("2".equals(request.getParser().getCode())) {
                if (isAutoRelogin()) {
                    UserSession.get().relogin();
                }
            }
        }
    }
}
