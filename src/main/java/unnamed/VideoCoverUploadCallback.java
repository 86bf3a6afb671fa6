/*
 * Handles the video cover image upload in the MomentsActivity sequence. On success with a token it
 * stores the returned url as the paragraph's picture and calls callUploadNext, leaving local
 * untouched, unlike PictureUploadCallback and VideoUploadCallback. Failures toast and call
 * gotoSuccessful without advancing.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.MomentsActivity;

public class VideoCoverUploadCallback extends PageCallback<UploadToken> {
	final MomentsActivity activity;
	final Journal.Paragraph draft;
	public VideoCoverUploadCallback(MomentsActivity act,Journal.Paragraph draft){
		activity = act;
		this.draft = draft; 
	}

	@Override
	public void onError(Request<UploadToken> action) {
		activity.gotoSuccessful();
		if(action.getResultCode() != -2)
		ToastUtils.showToastMessage(R.string.moments_uploadvideo_error);
	}

	@Override
	public void onFinish(Request<UploadToken> action) {
		ParsableResult<UploadToken> result = action.getParser();
		UploadToken item =action.getParsedResult();  
		String msg = result.getMessage();
		if (result.isSuccess() && item != null) { 
			// A null draft writes nothing and starts no next step.
			if(draft != null){ 
				draft.picture = item.url;
				MomentsActivity.callUploadNext(activity);
			}
		} else { 			
			ToastUtils.showToastMessage(StringUtils.isEmpty(msg)? activity.getResources().getString(R.string.moments_uploadvideo_error) : msg);
			activity.gotoSuccessful();  
		}
	}

	@Override
	public void onUploadProgress(Request<UploadToken> action) {
		super.onUploadProgress(action);
		// overall percentage across all upload steps, capped at 100
		float p = (MomentsActivity.getUploadIndex(activity) *1f / MomentsActivity.getTotalSteps(activity) + 1f / MomentsActivity.getTotalSteps(activity) * action.getConnectTimeout() / action.getReadTimeout())*100;
		if(p > 100) p = 100;
		activity.setPercent(p);
	}
}
