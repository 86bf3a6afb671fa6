package unnamed;

import java.util.HashMap;

/**
 * Pages the published reviews of one kind, optionally only those about one brand (its code; ""
 * for all).
 */
public class StrategyPresenter extends CachedRequest<StrategyItem2> {

    private EvaluateType.EvaluateTypeValue type = EvaluateType.EvaluateTypeValue.model;
    private String code = "";

    public StrategyPresenter(TaskRegistry registry) {
        super(registry);
    }

    public void setParams(EvaluateType.EvaluateTypeValue type, String code) {
        this.type = type;
        this.code = code != null ? code : "";
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<StrategyItem2>> responseHandler, int index) {
        return ServerUrls.evaluateListUrl;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<StrategyItem2>> responseHandler, int index) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("subtype", type.getValue());
        param.put("code", code);
        param.put("page", index);
        param.put("size", 15);
        return param;
    }

    @Override
    protected ParsableResult<PageResult<StrategyItem2>> createParser() {
        return new ItemListParser();
    }
}
