/*
 * Handles a tap on the first color swatch of ColorMenuPopup by closing the popup and reporting
 * that swatch's color.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.evnenor.travel.R;

class ColorItemClickListener1 implements View.OnClickListener {
	final ColorMenuPopup menu;
	final Context context;

	ColorItemClickListener1(ColorMenuPopup p, Context context) {
		this.menu = p;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		if (menu.listener != null) {
			// The color resource is resolved to an ARGB int through the stored context.
			menu.listener.onColorSelected(v, context.getResources().getColor(
					R.color.publish_text_color1));
		}
	}
}
