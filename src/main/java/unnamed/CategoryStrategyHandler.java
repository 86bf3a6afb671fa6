/*
 * Post-processes first pages of a category's strategy list. It resets the owner's selectedIndex,
 * moves it to the item whose id equals the id last saved for that category in HistoryDao, and then
 * saves the id of the new first item.
 */
package unnamed;

class CategoryStrategyHandler extends
        CachedRequest.CachedRequestCallback<StrategyItem2> {
    final CategoryStrategyApi owner;

    CategoryStrategyHandler(CategoryStrategyApi category,
                            CachedRequest<StrategyItem2> source,
                            PageCallback<PageResult<StrategyItem2>> client) {
        super(source, client);
        owner = category;
    }

    @Override
    public PageResult<StrategyItem2> processPageData(
            Request<PageResult<StrategyItem2>> request, String data) {
        PageResult<StrategyItem2> result = super.processPageData(request, data);
        if (getPageType() == PageType.FirstPage && result != null
                && result.getArray() != null) {
            // The reset runs for any non-null first page, even an empty one, so the selection
            // starts at 0 unless the search below finds a match.
            owner.selectedIndex = 0;
            if (result.getArray().size() > 0) {
                String hasSelected = HistoryDao.getInstance()
                        .getRefreshedStrategyId(owner.categoryId);
                if (!StringUtils.isEmpty(hasSelected)) {
                    // The linear search stops at the first equal id. For example, a saved id at
                    // position 3 sets selectedIndex to 3; no match leaves it at 0.
                    for (int i = 0; i < result.getArray().size(); ++i) {
                        if (hasSelected.equals(result.getArray().get(i).id)) {
                            owner.selectedIndex = i;
                            break;
                        }
                    }
                }
                // The save runs after the lookup, so this refresh compares against the previous
                // first item and the next refresh compares against this one.
                HistoryDao.getInstance().saveStrategyRefreshHistory(
                        owner.categoryId, result.getArray().get(0).id);
            }
        }
        return result;
    }

    @Override
    public PageResult<StrategyItem2> onProcessData(
            Request<PageResult<StrategyItem2>> request, String data) {
        return processPageData(request, data);
    }
}
