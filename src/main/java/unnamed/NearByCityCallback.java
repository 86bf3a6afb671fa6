/*
 * Handles the city list request for the nearby view. A successful page with a non-null array goes
 * to selectCity, together with the location given at construction. A failed parse, missing data or
 * a request error shows a toast and sends the view to its error state.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.app.view.nearby.NearByView;

public class NearByCityCallback extends PageCallback<PageResult<City>> {

    final NearByView nearByView;
    final AMapLocation loc;

    public NearByCityCallback(NearByView nearByView, AMapLocation loc) {
        this.nearByView = nearByView;
        this.loc = loc;
    }

    @Override
    public void onError(Request<PageResult<City>> req) {

        // Result code -2 skips the toast but still enters the error state.
        if (req.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.nearby_cityinfo_error);
        }
        this.nearByView.gotoError();
    }

    @Override
    public void onFinish(Request<PageResult<City>> req) {
        ParsableResult<PageResult<City>> parser = req.getParser();
        PageResult<City> result = req.getParsedResult();


        if (parser.isSuccess() && result != null && result.getArray() != null) {
            NearByView.selectCity(this.nearByView, result.getArray(), loc);
        } else {
            // 其它提示
            String str = parser.getMessage();
            // Uses the server's message, or the local city-info error string when that message is
            // empty.
            ToastUtils.showToastMessage(TextUtils.isEmpty(str) ? this.nearByView.getResources().getString(R.string.nearby_cityinfo_error) : str);

            this.nearByView.gotoError();
        }
    }

}
