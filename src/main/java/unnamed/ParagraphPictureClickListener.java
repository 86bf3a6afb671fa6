package unnamed;

import android.view.View;
import android.content.Intent;

import com.evnenor.travel.activity.AlbumActivity;
import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.ParagraphActivity;

/**
 * The paragraph's picture: picks one from the album when there is none (result 2013), else opens it in the picture editor (result 2014).
 */
public class ParagraphPictureClickListener implements View.OnClickListener {
    final ParagraphActivity activity;

    public ParagraphPictureClickListener(ParagraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String picture = ParagraphActivity.getParagraph(activity).picture;
        if (picture == null || picture.length() == 0) {
            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtra("count", 1);
            activity.startActivityForResult(intent, 2013);
        } else {
            Intent intent = new Intent(activity, PictureActivity.class);
            intent.putExtra("picture", picture);
            activity.startActivityForResult(intent, 2014);
        }
    }
}
