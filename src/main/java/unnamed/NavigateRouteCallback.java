/*
 * Handles the reply to a navigation-data upload. On a successful parsed response it clears from
 * NavigateManager the points saved under latLngKey and latLngTime, then posts the next upload
 * (message 0) after the server's interval in seconds. The delay is 30 seconds instead when the
 * interval is not positive, the reply failed, or an error occurred.
 */
package unnamed;

import android.os.Handler;

import com.evnenor.travel.external.amap.NavigateManager;
import com.evnenor.travel.service.NavigateService;

/**
 * 导航数据提交回调
 */
public class NavigateRouteCallback extends PageCallback<ServiceResponse> {

	final String latLngKey;
	final long latLngTime;
	final NavigateService owner;

	public NavigateRouteCallback(NavigateService service, String key, long time) {
		owner = service;

		latLngKey = key;
		latLngTime = time;
	}

	@Override
	public void onError(Request<ServiceResponse> request) {
		final Handler h = NavigateService.getHandler(owner);
		h.sendEmptyMessageDelayed(0, 1000 * 30);
	}

	@Override
	public void onFinish(Request<ServiceResponse> request) {
		ParsableResult<ServiceResponse> parser = request.getParser();
		ServiceResponse response = request.getParsedResult();
		if (parser.isSuccess() && response != null) {
			NavigateManager.get().clearLatLng(latLngKey, latLngTime);
			if (response.interval > 0) {
				final Handler h = NavigateService.getHandler(owner);
				h.sendEmptyMessageDelayed(0, response.interval * 1000);
				return;
			}
		}
		final Handler h = NavigateService.getHandler(owner);
		h.sendEmptyMessageDelayed(0, 1000 * 30);
	}

}
