/*
 * Builds HTTP GET and POST jobs for a loader. Each helper fills a Request with the registry, URL,
 * method and parser, hands it with a callback to RequestFactory, and starts the resulting Job at
 * once. Overloads that take a plain PageCallback first wrap it in a tagged ApiRequestCallback.
 * Overloads without a parser use the loader's own data source. ApiRequestCallback adds session and
 * device headers, shows a toast on network failure and relogins when the parsed code is "2".
 */
package unnamed;

import android.widget.Toast;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

import java.net.HttpURLConnection;
import java.util.HashMap;

public abstract class ApiRequest<T> extends SimpleLoader<T> {

    public ApiRequest(TaskRegistry registry) {
        super(registry);
    }

    /**
     * Nothing is returned; results arrive only through the callback, which reads back the parser
     * given here with getParser().
     */
    protected <D> void getRequest(CharSequence url, ParsableResult<D> result, ApiRequestCallback<D> callback) {
        Request<D> request = new Request<>();
        request.setRegistry(getRegistry());
        request.setUrl(url.toString());
        request.setMethod(HttpMethod.Get);
        request.setParser(result);
        Job task = RequestFactory.getInstance().createRequest(request, callback);
        task.start();
    }

    protected <D> void getRequest(CharSequence url, ParsableResult<D> result, PageCallback<D> callback) {
        getRequest(url, result, callback, null);
    }

    /**
     * The tag becomes the TaggedRequestCallback's fallback message; the three-argument form passes
     * null.
     */
    protected <D> void getRequest(CharSequence url, ParsableResult<D> result, PageCallback<D> callback, String tag) {
        getRequest(url, result, new TaggedRequestCallback<>(this, callback, tag));
    }

    /**
     * Uses getDataSource(), the loader's own parser for type T.
     */
    protected void postRequest(CharSequence url, HashMap<String, Object> params, ApiRequestCallback<T> callback) {
        postRequest(url, params, getDataSource(), callback);
    }

    protected <D> void postRequest(CharSequence url, HashMap<String, Object> params, ParsableResult<D> result, ApiRequestCallback<D> callback) {
        Request<D> request = new Request<>();
        request.setRegistry(getRegistry());
        request.setUrl(url.toString());
        request.setMethod(HttpMethod.Post);
        request.setParams(params);
        // Only POST sets params and the TEXT body type; GET sets neither.
        request.setBodyType(BodyType.TEXT);
        request.setParser(result);
        Job task = RequestFactory.getInstance().createRequest(request, callback);
        task.start();
    }

    protected <D> void postRequest(CharSequence url, HashMap<String, Object> params, ParsableResult<D> result, PageCallback<D> callback) {
        postRequest(url, params, result, callback, null);
    }

    /**
     * Same wrapping as the tagged GET overload, but through TaggedCallback.
     */
    protected <D> void postRequest(CharSequence url, HashMap<String, Object> params, ParsableResult<D> result, PageCallback<D> callback, String tag) {
        TaggedCallback<D> taggedCallback = new TaggedCallback<>(this, callback, tag);
        postRequest(url, params, result, taggedCallback);
    }

    protected void postRequest(CharSequence url, HashMap<String, Object> params, PageCallback<T> callback) {
        postRequest(url, params, getDataSource(), callback);
    }


    /**
     * Forwards events to the wrapped PageCallback and adds the shared headers, the network-failure
     * toast and the relogin check.
     */
    public static class ApiRequestCallback<T> extends ForwardingCallback<T> {

        public ApiRequestCallback(PageCallback<T> callback) {
            super(callback);
        }

        /**
         * A subclass returning false here stops onFinish from calling relogin.
         */
        protected boolean isAutoRelogin() {
            return true;
        }

        @Override
        public void onBeginConnection(HttpURLConnection connection) {
            super.onBeginConnection(connection);
            // u and p are added only for a logged-in session; d, v and t go on every connection.
            if (UserSession.get().isLogin()) {
                connection.addRequestProperty("u", UserSession.get().userid);
                // MD5 of the user id followed by the lowercased password, e.g. id "7" and password
                // "AbC" hash "7abc".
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
        public void onError(Request<T> request) {
            // -2: network unavailable
            if (request.getResultCode() == -2) {
                Toast.makeText(Application.getInstance(), R.string.network_invalid, Toast.LENGTH_SHORT).show();
            }
            super.onError(request);
        }

        @Override
        public void onFinish(Request<T> request) {
            super.onFinish(request);
            // Checked after the wrapped callback has handled the result; only the parser code "2"
            // triggers it.
            if ("2".equals(request.getParser().getCode())) {
                if (isAutoRelogin()) {
                    UserSession.get().relogin();
                }
            }
        }
    }

}
