/*
 * Click handler that ends ShareActivity with RESULT_OK and an "actiontype" extra holding the
 * ordinal of ShareAction.copylink, so the caller can tell which action was picked.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.ShareActivity;

public class CopyLinkClick implements View.OnClickListener
{
	final ShareActivity activity;
	
	public CopyLinkClick (final ShareActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		Intent intent = new Intent ();
		// The extra is an int ordinal, so reordering the ShareAction constants changes the number
		// the caller reads.
		intent.putExtra ("actiontype", ShareActivity.ShareAction.copylink.ordinal ());
		activity.setResult (Activity.RESULT_OK, intent);
		activity.finish ();
	}
}
