/*
 * Click handler that closes the city screen by finishing its CityActivity; it sets no result and
 * touches no other state.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.CityActivity;

public class CityBackClickListener implements View.OnClickListener
{
	final CityActivity activity;
	
	public CityBackClickListener(CityActivity activity)
    {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}
