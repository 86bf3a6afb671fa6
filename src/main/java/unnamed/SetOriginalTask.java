/*
 * Posted through the owner's handler by FilterLoadTask when an index has no filter; it shows the
 * unfiltered mBitmap in that preview view.
 */
package unnamed;

import android.widget.ImageView;

class SetOriginalTask implements Runnable{
	final FilterLoadTask parent;
	final ImageView view;

	SetOriginalTask(FilterLoadTask parent, ImageView view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void run() {
		parent.owner.applyFilterImage(view, parent.owner.mBitmap);
	}
}
