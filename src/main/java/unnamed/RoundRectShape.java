/*
 * Fills its bounds with a green rounded rectangle. The 4 dp corner radius is converted to pixels
 * through the host's activity.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

import com.mob.tools.utils.R;

class RoundRectShape extends Shape {
    final ShapeHost host;

    RoundRectShape(ShapeHost sh) {
        this.host = sh;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Sets the paint colour on every draw, which overrides the colour the caller passed in.
        paint.setColor(0xFFA2E08D);
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // Recomputed on every draw, so host.activity must be set whenever drawing happens.
        int radius = R.dipToPx(host.activity, 4);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
