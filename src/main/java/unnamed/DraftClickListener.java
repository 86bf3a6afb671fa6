/*
 * Click handler that starts AddActivity's publish request through its static requestPublish
 * method; no draft state changes here.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.AddActivity;

public class DraftClickListener implements View.OnClickListener
{

    final AddActivity activity;
    
    public DraftClickListener(AddActivity activity)
    {
        this.activity = activity; 
    }
    
    @Override
    public void onClick(View v)
    {
        AddActivity.requestPublish(activity);
    }
    
}
