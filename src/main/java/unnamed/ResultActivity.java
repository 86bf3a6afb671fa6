package unnamed;

import com.mob.tools.FakeActivity;

import java.util.ArrayList;
import java.util.HashMap;

class ResultActivity extends FakeActivity
{

    final ContactsHelper myOuter;

    ResultActivity(ContactsHelper contactshelper)
    {
        super();
        myOuter = contactshelper;
    }

    @Override
    public void onResult(HashMap<String, Object> hashmap)
    {
        // String.valueOf makes Boolean true and the string "true" both match. A missing "res"
        // becomes "null" and takes the cancel branch.
        if("true".equals(String.valueOf(hashmap.get("res"))))
        {
            // Resets the cache before the ok actions run, so they see the fresh state.
            ResourceCache.get(myOuter.context).reset();
            // The action list must be present; null entries inside it are skipped.
            for(Runnable runnable : (ArrayList<Runnable>)hashmap.get("okActions"))
            {
                if(runnable != null)
                    runnable.run();
            }

        } else
        {
            for(Runnable runnable1 : (ArrayList<Runnable>)hashmap.get("cancelActions"))
            {
                if(runnable1 != null)
                    runnable1.run();
            }

        }
    }
}
