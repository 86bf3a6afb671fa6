package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.message.DetailActivity;

public class DetailAcceptListener implements View.OnClickListener {
    final DetailActivity activity;

    public DetailAcceptListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DetailAnswer.send(activity, Notification2.InviteAnswer.accept, "");
    }
}
