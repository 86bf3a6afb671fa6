package unnamed;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Review calls: read a review back for editing, send one (the whole review as JSON under "data";
 * the answer is the review as saved, with its id), and load the hints and choices of a kind's
 * fields.
 */
public class StrategyService extends ApiRequest<Void> {

    public StrategyService(TaskRegistry host) {
        super(host);
    }

    protected ParsableResult<Void> createParser() {
        return new EmptyParser();
    }

    @Override
    protected ParsableResult<Void> createDataSource() {
        return createParser();
    }

    public void loadStrategy(String strategyId, PageCallback<ParagraphData> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("strategyid", strategyId);
        postRequest(ServerUrls.evaluateDetailUrl, params, new ReviewParser(), callback);
    }

    public void loadDetail(String strategyId, PageCallback<ParagraphData> callback) {
        loadStrategy(strategyId, callback);
    }

    public void submit(ParagraphData data, PageCallback<ParagraphData> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("data", new Gson().toJson(data));
        postRequest(ServerUrls.evaluateSubmitUrl, params, new ReviewParser(), callback);
    }

    public void publish(ParagraphData data, PageCallback<ParagraphData> callback) {
        submit(data, callback);
    }

    /** Hints and choices of the route review's fields. */
    public void loadOptions(PageCallback<PageResult<HintOption>> callback) {
        loadHints(EvaluateType.EvaluateTypeValue.route, callback);
    }

    /** Hints and choices of the tuning-parts review's fields. */
    public void loadHints(PageCallback<PageResult<HintOption>> callback) {
        loadHints(EvaluateType.EvaluateTypeValue.tuningparts, callback);
    }

    protected void loadHints(EvaluateType.EvaluateTypeValue kind, PageCallback<PageResult<HintOption>> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("subtype", kind.getValue());
        postRequest(ServerUrls.evaluateHintsUrl, params, new HintListParser(), callback);
    }

    static class ReviewParser extends BaseParser<ParagraphData> {
    }

    static class HintListParser extends ListParser<HintOption> {
    }
}
