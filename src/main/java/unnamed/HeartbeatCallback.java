/*
 * Schedules the next CoreService heartbeat after each request by posting message 0 to the
 * service's handler. The delay is the server's interval in seconds when the response parsed
 * successfully with a positive interval, and 10 seconds otherwise, including on error.
 */
package unnamed;

import android.os.Handler;

import com.evnenor.travel.service.CoreService;

/**
 * 心跳回调
 */
public class HeartbeatCallback extends PageCallback<ServiceResponse> {

	final CoreService owner;

	public HeartbeatCallback(CoreService service) {
		owner = service;
	}

	@Override
	public void onError(Request<ServiceResponse> request) {
		final Handler h = CoreService.getHandler(owner);
		h.sendEmptyMessageDelayed(0, 1000 * 10);
	}

	@Override
	public void onFinish(Request<ServiceResponse> request) {
		ParsableResult<ServiceResponse> parser = request.getParser();
		ServiceResponse response = request.getParsedResult();
		if (parser.isSuccess() && response != null && response.interval > 0) {
			final Handler h = CoreService.getHandler(owner);
			// For example, an interval of 60 gives a delay of 60000 ms.
			h.sendEmptyMessageDelayed(0, response.interval * 1000);
		} else {
			final Handler h = CoreService.getHandler(owner);
			h.sendEmptyMessageDelayed(0, 1000 * 10);
		}
	}
}
