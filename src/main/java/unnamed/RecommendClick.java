package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.DetailActivity;
import com.evnenor.travel.app.view.navigate.RecommendView;

/**
 * Tap on a recommended guide under the route planner: opens that guide.
 */
public class RecommendClick implements View.OnClickListener {

    final RecommendView view;

    public RecommendClick(RecommendView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Object data = RecommendView.getViewData(view);
        if (data instanceof StrategyItem2) {
            Context context = RecommendView.getViewContext(view);
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("entity", (StrategyItem2) data);
            context.startActivity(intent);
        }
    }
}
