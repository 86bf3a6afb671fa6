package unnamed;

import com.evnenor.travel.external.amap.NavigateManager;

/**
 * On a successful end response, also drops the navigation from NavigateManager.
 */
class NavigateStopCallback extends ApiRequest.ApiRequestCallback {

    final NavigateApi api;

    NavigateStopCallback(NavigateApi api, PageCallback pagecallback) {
        super(pagecallback);
        this.api = api;
    }

    public Navigation handleRemoved(Request<Navigation> request, String response) {
        Navigation removedNav = (Navigation)super.onProcessData(request, response);
        // The local navigation is removed only if the parser succeeded and returned an object; its
        // id comes from the response, not the request.
        if(request.getParser().isSuccess() && removedNav != null)
            NavigateManager.get().removeNavigate(removedNav.id);
        return removedNav;
    }

    @Override
    public Object onProcessData(Request request, String response) {
        return handleRemoved(request, response);
    }

}
