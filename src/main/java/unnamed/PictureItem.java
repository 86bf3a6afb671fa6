package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.evnenor.travel.widget.imageview.MThumbImageView;

/**
 * One page of the product picture pager: the picture at its URL, scaled to fill the page.
 */
public class PictureItem extends MThumbImageView {

    public PictureItem(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setPicture(String url) {
        setImageUrl(url != null ? url : "");
    }
}
