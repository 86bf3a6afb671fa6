/*
 * Contract for an image view that can zoom: it takes a gesture detector, min, mid and max scale
 * bounds, a current scale and a data source URL, and gives access to its bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.GestureDetector;

public interface ScalableImage {

    void setGestureDetector(GestureDetector gs);

    Bitmap getImageBitmap();

    void setMinScale(float minScale);

    void setMidScale(float midScale);

    void setMaxScale(float maxScale);

    void setZoomEnabled(boolean b);

    void setDataSource(String url);

    float getScale();

    float getMidScale();

    void setScale(float scale);
}
