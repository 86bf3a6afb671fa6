/*
 * Callback for a version check. After the base callback parses the VersionInfo, a successful
 * non-null result makes AppPrefs record whether hasnew equals 1. The parsed value is returned
 * either way.
 */
package unnamed;

class HasNewHandler extends ApiRequest.ApiRequestCallback<VersionInfo> {
    final FeedbackApi callback;

    HasNewHandler(FeedbackApi api, PageCallback<VersionInfo> cb) {
        super(cb);
        callback = api;
    }

    public VersionInfo processResponse(Request<VersionInfo> request, String data) {
        VersionInfo value = (VersionInfo) super.onProcessData(request, data);

        if (request.getParser().isSuccess() && value != null) {
            // For example, hasnew of 1 stores true, while 0 or any other value stores false.
            AppPrefs.setNewVersion(value.hasnew == 1);
        }
        return value;

    }

    @Override
    public VersionInfo onProcessData(Request request, String data) {
        return processResponse(request, data);
    }
}
