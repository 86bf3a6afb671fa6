package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.view.product.PicturesView;

/**
 * A tap on a product picture opens all the pictures full screen at the one tapped.
 */
public class PictureClickListener implements View.OnClickListener {
    final PicturesView view;

    public PictureClickListener(PicturesView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String[] urls = (String[]) PicturesView.getPictureData(view);
        if (urls == null || urls.length == 0) return;
        int index = PicturesView.getContainer(view).getCurrentItem();
        Context context = PicturesView.getHostContext(view);
        Intent intent = new Intent(context, ZoomImageActivity.class);
        intent.putExtra("intent_url", urls);
        intent.putExtra("intent_index", index);
        context.startActivity(intent);
    }
}
