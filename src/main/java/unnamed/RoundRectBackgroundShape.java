/*
 * Draws an outer round rect with 4dp corners, then a white round rect inset by 2dp on each side
 * over it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

import com.mob.tools.utils.R;

class RoundRectBackgroundShape extends Shape {
	final ShapeHost owner;
	RoundRectBackgroundShape(ShapeHost owner) {
		this.owner = owner;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint) {
		paint.setColor(0xffa2e08d);
		RectF rect = new RectF(0, 0, getWidth(), getHeight());
		float r = R.dipToPx(owner.activity, 4);
		canvas.drawRoundRect(rect, r, r, paint);
		
		paint.setColor(0xffffffff);
		r = R.dipToPx(owner.activity, 2);
		// The same 2dp value sets both the inset and the inner corner radius, so a 2dp border of
		// the first color stays visible around the white fill.
		rect = new RectF(r, r, getWidth()-r, getHeight()-r);
		canvas.drawRoundRect(rect, r, r, paint);
	}
}
