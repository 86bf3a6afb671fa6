package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.activity.AlbumActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.ParagraphActivity;
import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;

import java.util.ArrayList;

/**
 * Steps the review editors (bike model, route, tuning parts) share: a picture slot is filled from
 * the album or opened to replace or remove it, a paragraph is opened in the paragraph editor, a
 * paragraph moves within its list.
 */
public class EvaluateEditing {

    /** Paragraph kinds: title, text and picture. */
    public static final int PLAIN = 0;
    /** A video with its title and text. */
    public static final int VIDEO = 1;
    /** A paragraph that may carry a place. */
    public static final int PLACE = 2;
    /** A paragraph that must carry a place. */
    public static final int PLACE_MUST = 3;

    /**
     * An empty slot opens the album for one picture under pickCode; a filled one opens the picture
     * under pickCode + 1, whose answer replaces it (OK) or removes it (100).
     */
    public static void pickSlotPicture(Activity activity, String current, int pickCode) {
        if (TextUtils.isEmpty(current)) {
            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtra("count", 1);
            activity.startActivityForResult(intent, pickCode);
        } else {
            Intent intent = new Intent(activity, PictureActivity.class);
            intent.putExtra("picture", current);
            activity.startActivityForResult(intent, pickCode + 1);
        }
    }

    /**
     * Opens the paragraph editor on a paragraph; it answers under requestCode with the edited
     * "entity" and the "index" given here.
     */
    public static void editParagraph(Activity activity, ParagraphData.ParagraphEntity entity, int index,
                                     int requestCode, int kind) {
        Intent intent = new Intent(activity, ParagraphActivity.class);
        intent.putExtra("entity", entity != null ? entity : new ParagraphData.ParagraphEntity());
        intent.putExtra("index", index);
        if (kind == VIDEO) {
            intent.putExtra("picture_show", false);
            intent.putExtra("picture_must", false);
            intent.putExtra("video_show", true);
            intent.putExtra("video_must", true);
        } else if (kind == PLACE || kind == PLACE_MUST) {
            intent.putExtra("location_show", true);
            intent.putExtra("location_must", kind == PLACE_MUST);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Moves the paragraph one place up (step -1) or down (step 1); false when it is already at
     * that end or not in the list.
     */
    public static boolean move(ArrayList<ParagraphData.ParagraphEntity> list, ParagraphData.ParagraphEntity entity, int step) {
        int index = list.indexOf(entity);
        int to = index + step;
        if (index < 0 || to < 0 || to >= list.size()) {
            return false;
        }
        list.set(index, list.get(to));
        list.set(to, entity);
        return true;
    }
}
