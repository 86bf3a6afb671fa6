/*
 * Receives nearby POI search results for the list screen. Every outcome first calls
 * gotoSuccessful. Failures toast the server message or a default text, and a success passes the
 * POI array to showResultsFor, with the last argument set from the append flag.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;

public class PoiSearchCallback extends PageCallback<PageResult<Poi>> {

    final PoiListActivity activity;

    /**
     * Passed inverted, as !append, in the last argument of showResultsFor.
     */
    final boolean append;

    public PoiSearchCallback(PoiListActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onError(Request<PageResult<Poi>> request) {
        this.activity.gotoSuccessful();

        // No toast is shown when the result code is -2.
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.nearby_search_error);
        }
    }

    @Override
    public void onFinish(Request<PageResult<Poi>> request) {
        this.activity.gotoSuccessful();

        ParsableResult<PageResult<Poi>> deser = request.getParser();
        PageResult<Poi> result = request.getParsedResult();
        // A null result or a null array counts as a failure even when the parser reports success.
        if (!deser.isSuccess() || result == null || result.getArray() == null) {
            String message = deser.getMessage();
            if (StringUtils.isEmpty(message)) {
                message = this.activity.getResources().getString(R.string.nearby_search_error);
            }
            ToastUtils.showToastMessage(message);
        } else {
            PoiListActivity.showResultsFor(this.activity, result.getArray(), true, !this.append);

            // An empty array is still passed to showResultsFor, and then the empty-result toast is
            // shown through showToastAt.
            if (result.getArray().size() < 1) {
                PoiListActivity.showToastAt(this.activity, R.string.nearby_search_empty);
            }
        }
    }
}
