package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * Choice made on the moments grid's add cell: 0 adds pictures, 1 adds a video.
 */
public class MediaChoiceListener implements DialogInterface.OnClickListener {
    final GridViewActionListener owner;
    final View item;

    public MediaChoiceListener(GridViewActionListener owner, View item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            owner.onAddPicture(item);
        } else {
            owner.onAddVideo(item);
        }
    }
}
