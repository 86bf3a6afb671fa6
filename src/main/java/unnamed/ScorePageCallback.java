/*
 * Page callback for score history. On the first page only, and when parsing succeeded, it copies
 * into the session the score and level of the user parsed alongside the list. It then continues
 * with the base finish handling.
 */
package unnamed;

class ScorePageCallback extends CachedRequest.CachedRequestCallback<ScoreRecord> {
    final ScoreApi scoreApi;

    ScorePageCallback(ScoreApi scoreApi, CachedRequest<ScoreRecord> request, PageCallback<PageResult<ScoreRecord>> callback) {
        super(request, callback);
        this.scoreApi = scoreApi;
    }

    @Override
    public void onFinish(Request<PageResult<ScoreRecord>> req) {
        PageType type = getPageType();
        if (type == PageType.FirstPage) {
            ParsableResult<PageResult<ScoreRecord>> parser = req.getParser();
            if (parser.isSuccess() && scoreApi.getUserInfo() != null) {
                UserInfo user = scoreApi.getUserInfo();
                UserSession.get().updateScore(user.score, user.level);
            }
        }
        super.onFinish(req);
    }
}
