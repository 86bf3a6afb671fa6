package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.message.DetailActivity;

public class DetailCloseListener implements View.OnClickListener {
    final DetailActivity activity;

    public DetailCloseListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
