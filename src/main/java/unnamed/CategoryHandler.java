/*
 * Callback for the category list request. It lets the base callback parse the response, and when
 * the parser reports success and a list came back, it stores that list in the UserSession
 * singleton before passing the result on.
 */
package unnamed;

class CategoryHandler extends
        ApiRequest.ApiRequestCallback<PageResult<RegionOption>> {
    final AllCategoryApi owner;

    CategoryHandler(AllCategoryApi owner,
                    PageCallback<PageResult<RegionOption>> callback) {
        super(callback);
        this.owner = owner;
    }

    public PageResult<RegionOption> processResponse(
            Request<PageResult<RegionOption>> request, String data) {
        PageResult<RegionOption> ret = super.onProcessData(request, data);
        if (request.getParser().isSuccess() && ret != null
                && ret.getArray() != null) {
            UserSession.get().setCategory(ret.getArray());
        }
        return ret;
    }

    /**
     * onProcessData is routed to processResponse so that the session update happens on the normal
     * processing path. processResponse calls super.onProcessData, not this override, which keeps
     * the two methods from calling each other endlessly.
     */
    @Override
    public PageResult<RegionOption> onProcessData(
            Request<PageResult<RegionOption>> request, String data) {
        return processResponse(request, data);
    }

}
