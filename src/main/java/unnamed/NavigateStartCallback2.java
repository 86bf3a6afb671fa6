package unnamed;

import com.evnenor.travel.external.amap.NavigateManager;

/**
 * Links server creation to local start: the same Navigation object is updated and handed to
 * NavigateManager.
 */
class NavigateStartCallback2 extends ApiRequest.ApiRequestCallback {

    final NavigateApi api;
    final Navigation target;
    final boolean autoStart;

    NavigateStartCallback2(NavigateApi api, PageCallback pagecallback, Navigation target2, boolean flag) {
        super(pagecallback);
        this.api = api;
        target = target2;
        autoStart = flag;
    }

    public Navigation handleCreated(Request<Navigation> request, String response) {
        Navigation createdNav = (Navigation)super.onProcessData(request, response);
        if(request.getParser().isSuccess() && createdNav != null) {
            // The server id must be copied before startNavigate, so NavigateManager tracks the
            // navigation under that id. Nothing starts on failure or a null result.
            target.id = createdNav.id;
            NavigateManager.get().startNavigate(target, autoStart);
        }
        return createdNav;
    }

    @Override
    public Object onProcessData(Request request, String response) {
        return handleCreated(request, response);
    }

}
