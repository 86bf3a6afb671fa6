package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class FeedbackApi extends ApiRequest<Void> {

	class FeedbackParser extends BaseParser<VersionInfo> {

		private FeedbackParser() {}

	}

	public FeedbackApi(TaskRegistry taskReg) {
		super(taskReg);
	}

    /**
     * Both fields are URL-encoded together. If encoding fails, both are sent raw.
     */
    public void sendFeedback(String strMobile, String strFeedback,
                             PageCallback<Void> handler) {
        String url = ServerUrls.feedbackUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();

        try {
            params.put("contact", URLEncoder.encode(strMobile, "UTF-8"));
            params.put("content", URLEncoder.encode(strFeedback, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("contact", strMobile);
            params.put("content", strFeedback);
        }

        postRequest(url, params, handler);
    }

	/**
	 * Posts to the version URL with no parameters and parses a VersionInfo. HasNewHandler wraps
	 * the caller's callback.
	 */
	public void fetchFeedbacks(PageCallback<VersionInfo> handler) {
		String url = ServerUrls.versionUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();

        HasNewHandler handler2 = new HasNewHandler(this, handler);

        // Passes an explicit parser because createParser only gives EmptyParser.
        postRequest(url, params, new FeedbackParser(), handler2);
	}

	@Override
    protected ParsableResult<Void> createParser() {
        return new EmptyParser();
    }

}
