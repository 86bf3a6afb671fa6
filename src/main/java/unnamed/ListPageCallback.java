/*
 * Receives page-load results for an MListView, stores the parsed PageResult as the list's data
 * model, and chooses which list callback to run.
 */
package unnamed;

import com.evnenor.travel.widget.adapterview.withmodel.MListView;

public class ListPageCallback extends PageCallback {

	final MListView listView;

	public ListPageCallback(MListView view) {
		listView = view;
	}

	@Override
	public void onFinish(Request request) {
		listView.dataModel = (PageResult) request.getParsedResult();
		
		boolean success = false;
		// Results from the cache are taken as successful; other pages defer to the parser's
		// isSuccess.
		if (getPageType() != PageType.CachePage) {
			success = request.getParser().isSuccess();
		} else {
			success = true;
		}
		// A failed load, a null model or a null array calls onLoadFinished. An empty array calls
		// onLoadStarted, and otherwise the data is delivered, with setLoading(true) when the model
		// reports the last page.
		if (!success || listView.dataModel == null || listView.dataModel.getArray() == null) {
			listView.onLoadFinished(request, getPageType());
		} else if (listView.dataModel.getArray().size() < 1) {
			listView.onLoadStarted(request, getPageType());
		} else {
			listView.onDataLoaded(request, getPageType());
			if (listView.dataModel.isLastPage()) {
				MListView.setLoading(listView, true);
			}
		}
	}

	@Override
	public void onError(Request request) {
		listView.onLoadFinished(request, getPageType());
	}

}
