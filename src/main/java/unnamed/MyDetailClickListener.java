/*
 * Opens MyDetailActivity for result with request code 1005, passing the item's data as the
 * "entity" extra. The data must be Serializable and the item's context must be an Activity, or the
 * casts throw.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;
import com.evnenor.travel.app.view.strategy.my.Moments3Item;

import java.io.Serializable;

public class MyDetailClickListener implements View.OnClickListener {
    final Moments3Item item;

    public MyDetailClickListener(Moments3Item item){
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(item.getContext(), MyDetailActivity.class);
        intent.putExtra("entity", (Serializable) Moments3Item.getData(item));
        ((Activity)item.getContext()).startActivityForResult(intent, 1005);
    }
}
