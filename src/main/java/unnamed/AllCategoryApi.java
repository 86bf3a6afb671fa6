/*
 * Fetches the full category list with a POST that has no parameters and parses the reply as a list
 * of RegionOption. The reply goes through CategoryHandler, which also stores a successful list in
 * the user session.
 */
package unnamed;

import java.util.HashMap;

public class AllCategoryApi extends ApiRequest<PageResult<RegionOption>> {

	public AllCategoryApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected ParsableResult<PageResult<RegionOption>> createParser() {
		return new CategoryListType();
	}

	public void getAllCategories(PageCallback<PageResult<RegionOption>> handler) {
		String url = ServerUrls.strategyCategoryUrl;

		HashMap<String, Object> param = new HashMap<String, Object>();
		// The parameter map is empty but still passed, and CategoryHandler wraps the caller's
		// handler.
		postRequest(url, param, new CategoryHandler(this, handler));
	}

	class CategoryListType extends ListParser<RegionOption> {
		private CategoryListType() {
		}
	}
}
