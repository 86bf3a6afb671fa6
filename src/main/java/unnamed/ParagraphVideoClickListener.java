package unnamed;

import android.view.View;
import android.content.Intent;

import com.evnenor.travel.activity.VideoActivity;
import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.ParagraphActivity;

/**
 * The paragraph's video: picks one when there is none (result 2015, then cropped), else crops it again (result 2016).
 */
public class ParagraphVideoClickListener implements View.OnClickListener {
    final ParagraphActivity activity;

    public ParagraphVideoClickListener(ParagraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ParagraphData.ParagraphEntity paragraph = ParagraphActivity.getParagraph(activity);
        if (paragraph.isVideoEmpty()) {
            activity.startActivityForResult(new Intent(activity, VideoActivity.class), 2015);
        } else {
            VideoInfo video = new VideoInfo();
            video.path = paragraph.video;
            video.thumb = paragraph.picture;
            video.duration = paragraph.duration * 1000;
            Intent intent = new Intent(activity, VideoCropActivity.class);
            intent.putExtra("entity", video);
            activity.startActivityForResult(intent, 2016);
        }
    }
}
