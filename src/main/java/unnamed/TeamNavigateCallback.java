/*
 * Wraps a page callback for requestNavigate. After the reply is parsed, it writes the server's id
 * into the caller's Navigation and starts navigation through NavigateManager; onProcessData only
 * delegates to handleNavigate.
 */
package unnamed;

import com.evnenor.travel.external.amap.NavigateManager;

class TeamNavigateCallback extends ApiRequest.ApiRequestCallback{
    final TeamRequest owner;
    final Navigation target;

    TeamNavigateCallback(TeamRequest owner,PageCallback pageCallback,Navigation target){
        super(pageCallback);
        this.owner = owner;
        this.target = target;
    }

    public Navigation handleNavigate(Request<Navigation> request,String raw){
        // The cast holds because requestNavigate pairs this callback with NavigateParser, which
        // yields a Navigation.
        Navigation nav = (Navigation) super.onProcessData(request,raw);
        // on success, start navigating with the id the server assigned
        if (request.getParser().isSuccess() && nav!=null){
            target.id = nav.id;
            NavigateManager.get().startNavigate(this.target,false);
        }
        return nav;
    }

    @Override
    public Object onProcessData(Request request, String raw) {
        return handleNavigate(request,raw);
    }
}
