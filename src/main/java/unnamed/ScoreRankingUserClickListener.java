/*
 * Opens HisInfoActivity for the user shown in a score-ranking row, handing that user over as the
 * "entity" extra and starting it from the row's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.wallet.scoreranking.ListItem;

public class ScoreRankingUserClickListener implements View.OnClickListener
{
    final ListItem item;
    public ScoreRankingUserClickListener(ListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(item.getContext(), HisInfoActivity.class);
        // The row data is cast to RankItem, so this listener fits only rows bound to RankItem
        // data.
        intent.putExtra("entity", ((RankItem) item.getData()).user);
        item.getContext().startActivity(intent);
    }
}
