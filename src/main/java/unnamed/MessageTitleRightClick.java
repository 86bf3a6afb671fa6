package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.relation.MessageActivity;

/**
 * Title-bar right action: marks every follow message read.
 */
public class MessageTitleRightClick implements View.OnClickListener {
    final MessageActivity activity;

    public MessageTitleRightClick(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageActivity.triggerLoadMessages(activity);
    }
}
