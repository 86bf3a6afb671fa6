package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.AlbumActivity;
import com.evnenor.travel.activity.VideoActivity;
import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;
import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;
import com.evnenor.travel.app.view.moments.GridView;

import java.util.ArrayList;

/**
 * Actions of the moments media grid. The empty last cell adds media (a choice of pictures or a
 * video); a picture opens the picture editor (result 2014), a video opens the crop screen (result
 * 2016); the delete icon drops the item. Results come back to GridView.onActivityResult through
 * the activity.
 */
public class GridViewActionListener implements GridView.OnGridActionListener {
    static final int MAX_ITEMS = 9;

    final GridView gridView;

    public GridViewActionListener(GridView gridView) {
        this.gridView = gridView;
    }

    private Activity activity() {
        return (Activity) gridView.getContext();
    }

    /** Pictures and videos in the grid, without the trailing add cell. */
    private int mediaCount() {
        int count = 0;
        ArrayList<Journal.Paragraph> list = gridView.getData();
        if (list != null) {
            for (Journal.Paragraph p : list) {
                if (p.type != 0) count++;
            }
        }
        return count;
    }

    @Override
    public void onItemClick(View item, Journal.Paragraph paragraph) {
        if (paragraph == null) return;
        if (paragraph.type == 0) {
            chooseMedia(item);
        } else if (paragraph.type == 2) {
            VideoInfo video = paragraph.getVideo();
            GridView.setEditingItem(gridView, paragraph);
            if (video != null) {
                Intent intent = new Intent(activity(), VideoCropActivity.class);
                intent.putExtra("entity", video);
                activity().startActivityForResult(intent, 2016);
            } else {
                activity().startActivityForResult(new Intent(activity(), VideoActivity.class), 2015);
            }
        } else {
            GridView.setEditingItem(gridView, paragraph);
            Intent intent = new Intent(activity(), PictureActivity.class);
            intent.putExtra("picture", paragraph.getPicture());
            activity().startActivityForResult(intent, 2014);
        }
    }

    @Override
    public void onItemLongClick(View item, Journal.Paragraph paragraph) {
        // A long press edits like a tap; on the add cell it offers the same choice.
        onItemClick(item, paragraph);
    }

    @Override
    public void onDeleteClick(View item, Journal.Paragraph paragraph) {
        ArrayList<Journal.Paragraph> list = gridView.getData();
        if (list != null && paragraph != null && paragraph.type != 0) {
            list.remove(paragraph);
            // setData puts the add cell back when there is room again
            gridView.setData(list);
        }
    }

    @Override
    public void onAddPicture(View item) {
        int left = MAX_ITEMS - mediaCount();
        if (left <= 0) {
            ToastUtils.showToastMessage(R.string.moments_picture_full);
            return;
        }
        GridView.setEditingItem(gridView, null);
        Intent intent = new Intent(activity(), AlbumActivity.class);
        intent.putExtra("count", left);
        activity().startActivityForResult(intent, 2013);
    }

    @Override
    public void onAddVideo(View item) {
        if (MAX_ITEMS - mediaCount() <= 0) {
            ToastUtils.showToastMessage(R.string.moments_picture_full);
            return;
        }
        GridView.setEditingItem(gridView, null);
        activity().startActivityForResult(new Intent(activity(), VideoActivity.class), 2015);
    }

    private void chooseMedia(final View item) {
        String[] choices = new String[] {
                activity().getString(R.string.pub_add_picture),
                activity().getString(R.string.pub_add_video) };
        new AlertDialog.Builder(activity())
                .setItems(choices, new MediaChoiceListener(this, item))
                .show();
    }
}
