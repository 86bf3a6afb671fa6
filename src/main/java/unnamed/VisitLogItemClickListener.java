/*
 * Opens HisInfoActivity for a visit log row, passing the user of the row's MomentRecord under the
 * "entity" key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.strategy.visitlog.ListItem;

public class VisitLogItemClickListener implements View.OnClickListener {
    final ListItem item;

    public VisitLogItemClickListener(ListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(item.getContext(), HisInfoActivity.class);
        // The row's data must be a MomentRecord, or this cast throws ClassCastException.
        intent.putExtra("entity", ((MomentRecord) item.getData()).user);
        item.getContext().startActivity(intent);
    }
}
