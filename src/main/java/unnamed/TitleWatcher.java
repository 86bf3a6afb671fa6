/*
 * Keeps the MomentsActivity entity title in step with the title input on every change and updates
 * the length view with the current character count.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnenor.travel.app.activity.strategy.MomentsActivity;

public class  TitleWatcher implements TextWatcher {
	final MomentsActivity activity;
	public TitleWatcher(MomentsActivity act){
		activity = act;
	}
	@Override
	public void afterTextChanged(Editable editable) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		MomentsActivity.getEntity(activity).title = MomentsActivity.getTitleInput(activity).getText().toString();
		// Example: a 42-character title shows "42 / 500"; the label only reports the length and
		// does not limit input.
		MomentsActivity.getLengthView(activity).setText(MomentsActivity.getTitleInput(activity).getText().toString().length() +" / 500"); 
	}
}
