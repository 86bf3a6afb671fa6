package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.nearby.CityView;
import com.evnenor.travel.widget.pulltorefresh.PullToRefreshBase;

/**
 * Answer of the city detail request (cityInfoUrl) for a city page. A full load shows the city or
 * the error state; a pull-to-refresh keeps the current content on failure and closes the pull
 * header either way. Result code -2 (no network) gets no toast.
 */
public class CityInfoCallback extends PageCallback<CityStrategy> {

    final CityView cityView;
    final PullToRefreshBase<?> refreshView;

    public CityInfoCallback(CityView cityView, PullToRefreshBase<?> refreshView) {
        this.cityView = cityView;
        this.refreshView = refreshView;
    }

    @Override
    public void onError(Request<CityStrategy> req) {
        if (req.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.nearby_cityinfo_error);
        }
        fail();
    }

    @Override
    public void onFinish(Request<CityStrategy> req) {
        ParsableResult<CityStrategy> parser = req.getParser();
        CityStrategy city = req.getParsedResult();
        if (parser.isSuccess() && city != null) {
            CityView.showCity(cityView, city);
            if (refreshView != null) {
                refreshView.onRefreshComplete();
            }
        } else {
            String str = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(str)
                    ? cityView.getResources().getString(R.string.nearby_cityinfo_error) : str);
            fail();
        }
    }

    private void fail() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        } else {
            cityView.gotoError();
        }
    }
}
