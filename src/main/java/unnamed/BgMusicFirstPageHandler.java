/*
 * Wraps the paged callback for background music. On the first page, after the base handler has
 * parsed it, an empty BgMusic entry is placed ahead of the server's items; later pages pass
 * through unchanged.
 */
package unnamed;

class BgMusicFirstPageHandler extends
        CachedRequest.CachedRequestCallback<BgMusic> {
    final BgMusicPageApi owner;

    BgMusicFirstPageHandler(BgMusicPageApi api,
                            CachedRequest<BgMusic> source,
                            PageCallback<PageResult<BgMusic>> callback) {
        super(source, callback);
        owner = api;
    }

    @Override
    public PageResult<BgMusic> processPageData(
            Request<PageResult<BgMusic>> request, String data) {
        PageResult<BgMusic> result = super.processPageData(request, data);
        // The null checks cover a failed parse or a page with no array. In those cases nothing is
        // inserted and the base result is returned as it is.
        if (getPageType() == PageType.FirstPage && result != null
                && result.getArray() != null) {
            result.getArray().add(0, BgMusic.newEmptyBgMusic());
        }
        return result;
    }

    @Override
    public PageResult<BgMusic> onProcessData(
            Request<PageResult<BgMusic>> request, String data) {
        return processPageData(request, data);
    }

}
