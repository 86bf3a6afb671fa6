/*
 * Handles the response of a paged request for region options. A successful response has its
 * non-custom entries handed to the AddActivity footer, and the activity then moves to its loaded
 * state. Any failure shows a toast and moves the activity to its error state.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;

import java.util.ArrayList;

public class CategoryLoadCallback extends PageCallback<PageResult<RegionOption>>
{
	
    final AddActivity activity;
    
    public CategoryLoadCallback(AddActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onError(Request<PageResult<RegionOption>> request)
    {
        // Result code -2 skips only the toast; gotoError still runs on every error.
        if(request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_category_error);
        }
        activity.gotoError();
    }
    
    @Override
    public void onFinish(Request<PageResult<RegionOption>> request)
    {
        ParsableResult<PageResult<RegionOption>> parser = request.getParser();
        PageResult<RegionOption> entity = request.getParsedResult();
        // A parsed result with an empty array still counts as success and sets an empty category
        // list; a null array falls to the error branch.
        if (parser.isSuccess() && entity != null && entity.getArray() != null)
        {
        	ArrayList<RegionOption> categories = new ArrayList<RegionOption>(); 
        	for (int i = 0; i < entity.getArray().size(); i++) {
        		// only non-custom entries are offered
        		if(entity.getArray().get(i).iscustom == 0) {
        			categories.add(entity.getArray().get(i));
        		}
        	}
            // Categories are set before gotoSuccessful and onApplyLoadingData, so both run once
            // the footer holds the list.
            AddActivity.getFooterView(activity).setCategories(categories);
            activity.gotoSuccessful();
            activity.onApplyLoadingData();
        }
        else
        {
            String errorMessage = parser.getMessage();
            if (TextUtils.isEmpty(errorMessage))
            {
                // The server message is used when present; the string resource is only a fallback
                // for a null or empty message.
                errorMessage = activity.getResources().getString(R.string.strategy_category_error);
            }
            ToastUtils.showToastMessage(errorMessage);
            activity.gotoError();
        }
    }
    
}
