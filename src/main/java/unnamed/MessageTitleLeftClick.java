package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.relation.MessageActivity;

public class MessageTitleLeftClick implements View.OnClickListener {
    final MessageActivity activity;

    public MessageTitleLeftClick(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
