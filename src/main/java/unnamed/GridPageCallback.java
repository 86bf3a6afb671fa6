/*
 * Receives page-load results for an MGridView, stores the parsed PageResult as the grid's data
 * model, and picks the grid callback by outcome.
 */
package unnamed;

import com.evnenor.travel.widget.adapterview.withmodel.MGridView;

public class GridPageCallback extends PageCallback {

	final MGridView gridView;

	public GridPageCallback(MGridView view) {
		gridView = view;
	}

	@Override
	public void onFinish(Request request) {
		gridView.dataModel = (PageResult) request.getParsedResult();
		
		boolean success = false;
		// Cache pages count as successful without asking the parser; other pages use the parser's
		// isSuccess.
		if (getPageType() != PageType.CachePage) {
			success = request.getParser().isSuccess();
		} else {
			success = true;
		}
		// Failure, a null model or a null array ends the load. An empty array calls onLoadStarted,
		// and a non-empty one is delivered, with setLoading(true) on the last page.
		if (!success || gridView.dataModel == null || gridView.dataModel.getArray() == null) {
			gridView.onLoadFinished(request, getPageType());
		} else if (gridView.dataModel.getArray().size() < 1) {
			gridView.onLoadStarted(request, getPageType());
		} else {
			gridView.onDataLoaded(request, getPageType());
			if (gridView.dataModel.isLastPage()) {
				MGridView.setLoading(gridView, true);
			}
		}
	}

	@Override
	public void onError(Request request) {
		gridView.onLoadFinished(request, getPageType());
	}

}
