/*
 * Takes the loaded page of region options and hands its array to the index view's strategy view,
 * or reports failure with a toast. The showLoading flag decides whether this callback also changes
 * the index view's state. When showLoading is false, success moves the view to its successful
 * state and any failure moves it to its error state. When it is true, the view state is not
 * changed here.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.index.IndexView;

public class CategoryCallback extends PageCallback<PageResult<RegionOption>> {

    final IndexView indexView;
    final boolean showLoading;
    public CategoryCallback(final IndexView indexView, final boolean showLoading){
        this.indexView = indexView;
        this.showLoading = showLoading;
    }

    @Override
    public void onError(final Request<PageResult<RegionOption>> response){
        // Result code -2 gets no toast, but it still leads to the error state when showLoading is
        // false.
        if (response.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_category_error);
        }
        if (!showLoading) {
            indexView.gotoError();
        }
    }

    @Override
    public void onFinish(final Request<PageResult<RegionOption>> response){
        final ParsableResult<PageResult<RegionOption>> result = response.getParser();
        final PageResult<RegionOption> parsedResult = response.getParsedResult();
        // A success flag with a null parsed page counts as a failure and takes the toast branch.
        if (result.isSuccess() && parsedResult != null) {
            IndexView.getStrategyView(indexView).setData(parsedResult.getArray());
            if (!showLoading) {
                indexView.gotoSuccessful();
            }
        } else {
            String msg = result.getMessage();
            // If the server message is empty, the local category-error string is shown.
            if (TextUtils.isEmpty(msg)) msg= indexView.getResources().getString(R.string.strategy_category_error);
            ToastUtils.showToastMessage(msg);
            if (!showLoading) {
                indexView.gotoError();
            }
        }
    }
}
