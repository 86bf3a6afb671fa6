package unnamed;

/**
 * Review calls under the names the bike-model editor uses.
 */
public class ModelApi extends StrategyService {

    public ModelApi(TaskRegistry host) {
        super(host);
    }

    public void getEntity(String strategyId, PageCallback<ParagraphData> callback) {
        loadStrategy(strategyId, callback);
    }

    /** Hints and choices of the bike-model review's fields. */
    public void getCategories(PageCallback<PageResult<HintOption>> callback) {
        loadHints(EvaluateType.EvaluateTypeValue.model, callback);
    }
}
