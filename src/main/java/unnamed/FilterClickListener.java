/*
 * Click handler for one filter preview in FilterMenuPopup: it renders the owner's source bitmap
 * with the filter for its position and passes the result to the owner's listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.evnenor.travel.external.cyberagent.GPUImageFilter;

class FilterClickListener implements View.OnClickListener{
	final FilterMenuPopup owner;
	final int position;

	FilterClickListener(FilterMenuPopup owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Without a listener nothing is rendered at all.
		if (owner.listener != null) {
			GPUImageFilter filter = owner.createFilter(position);
			Bitmap bitmap;
			// When createFilter gives no filter for this position, a copy of the source bitmap is
			// sent unchanged.
			if (filter==null) {
				bitmap = BitmapUtil.copyBitmap(owner.sourceBitmap);
			}else{
				owner.gpuImage.setImage(owner.sourceBitmap);
				owner.gpuImage.setFilter(filter);
				bitmap = owner.gpuImage.getBitmapWithFilterApplied();
			}
			owner.listener.onFilterSelected(v, bitmap);
		}
	}
}
