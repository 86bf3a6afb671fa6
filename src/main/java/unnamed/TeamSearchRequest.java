/*
 * Pages through teams matching a keyword, 15 per page. setKeyword stores the term, hasKeyword lets
 * callers check it before loading, and each page sends it URL-encoded.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class TeamSearchRequest extends CachedRequest<Team> {
    private String keyWord;

    public TeamSearchRequest(TaskRegistry taskRegistry) {
        super(taskRegistry);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<Team>> callback, int index) {
        return ServerUrls.teamSearchUrl;
    }

    public void setKeyword(String keyword) {
        this.keyWord = keyword;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<Team>> callback, int index) {
        HashMap<String,Object> params = new HashMap<String, Object>();
        try {
            // For example, "café bar" becomes caf%C3%A9+bar. A null keyword throws
            // NullPointerException from URLEncoder, which this catch does not cover.
            params.put("keyword",URLEncoder.encode(this.keyWord,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // The catch falls back to the raw keyword, so the parameter is still sent even if
            // encoding fails.
            e.printStackTrace();
            params.put("keyword",this.keyWord);
        }
        params.put("page",index);
        params.put("size",15);
        return params;
    }

    @Override
    protected ParsableResult<PageResult<Team>> createDataSource() {
        return new StatListParser();
    }

    public boolean hasKeyword() {
        return !StringUtils.isEmpty(this.keyWord);
    }
}
