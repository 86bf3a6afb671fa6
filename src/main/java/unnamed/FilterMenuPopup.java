/*
 * Shows a horizontal strip of 11 image items in a popup. setSourceBitmap keeps its own copy of the
 * caller's bitmap, scales that copy to item size into mBitmap, and starts FilterLoadTask on a new
 * thread to fill the items. Each item's index is also its filter index for createFilter and for
 * the FilterClickListener attached to it. applyFilterImage swaps an item's bitmap and recycles the
 * old one. onDestroy frees every bitmap the popup owns.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evnenor.travel.R;
import com.evnenor.travel.external.cyberagent.GPUImage;
import com.evnenor.travel.external.cyberagent.GPUImageColorInvertFilter;
import com.evnenor.travel.external.cyberagent.GPUImageDissolveBlendFilter;
import com.evnenor.travel.external.cyberagent.GPUImageEmbossFilter;
import com.evnenor.travel.external.cyberagent.GPUImageExposureFilter;
import com.evnenor.travel.external.cyberagent.GPUImageFilter;
import com.evnenor.travel.external.cyberagent.GPUImageGaussianBlurFilter;
import com.evnenor.travel.external.cyberagent.GPUImageGrayscaleFilter;
import com.evnenor.travel.external.cyberagent.GPUImageMonochromeFilter;
import com.evnenor.travel.external.cyberagent.GPUImagePosterizeFilter;
import com.evnenor.travel.external.cyberagent.GPUImageSepiaFilter;
import com.evnenor.travel.external.cyberagent.GPUImageSoftLightBlendFilter;

import java.lang.ref.WeakReference;

public class FilterMenuPopup extends PopupWindow {
	/**
	 * Only used to spot the same bitmap being passed again; being weak, it does not keep the
	 * caller's bitmap alive.
	 */
	private WeakReference<Bitmap> sourceBitmapRef;

	private HorizontalScrollView scrollView;

	FilterMenuPopup.FilterSelectListener listener;

	LinearLayout llcontent;
	private Context mContext;
	/**
	 * Created in the constructor, so it posts to the looper of the thread that built the popup.
	 */
	Handler mHandler = new Handler();

	/**
	 * Copy owned by this popup and recycled in onDestroy; mBitmap is the scaled thumbnail made
	 * from it.
	 */
	Bitmap sourceBitmap;
	Bitmap mBitmap;
	GPUImage gpuImage;

	public FilterMenuPopup(Context context) {
		super(context);
		initializeView(context);
	}

	/**
	 * Indices 1 to 10 each get a new filter instance; index 0, the first item, and any other value
	 * give null.
	 */
	final GPUImageFilter createFilter(int index) {
		GPUImageFilter result = null;
		switch (index) {
		case 1:
			result = new GPUImageSepiaFilter();
			break;

		case 2:
			result = new GPUImageMonochromeFilter();
			break;

		case 3:
			result = new GPUImageGrayscaleFilter();
			break;

		case 4:
			result = new GPUImageExposureFilter();
			break;

		case 5:
			result = new GPUImageGaussianBlurFilter();
			break;

		case 6:
			result = new GPUImageEmbossFilter();
			break;
			
		case 7:
			result = new GPUImagePosterizeFilter();
			break;

		case 8:
			result = new GPUImageSoftLightBlendFilter();
			break;

		case 9:
			result = new GPUImageDissolveBlendFilter();
			break;

		case 10:
			result = new GPUImageColorInvertFilter();
			break;

		default:
			result = null;
			break;
		}

		return result;
	}

	/**
	 * The new bitmap is set before the old one is recycled, so the view never holds a recycled
	 * bitmap; only bitmaps from a BitmapDrawable are recycled.
	 */
	final void applyFilterImage(ImageView child, Bitmap bitmap) {
		Drawable drawable = child.getDrawable();
		child.setImageBitmap(bitmap);
		if (drawable != null && (drawable instanceof BitmapDrawable)) {
			Bitmap old = ((BitmapDrawable) drawable).getBitmap();
			if (old != null && !old.isRecycled()) {
				old.recycle();
			}
		}
	}

	private void configureScrollView() {
		scrollView.setFadingEdgeLength(0);
		// Over-scroll is turned off only when the UiUtils version check passes.
		if (UiUtils.isGingerbreadOrLater()) {
			scrollView
					.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}

	/**
	 * Keeps the aspect ratio and fills the item box, letting one side grow past it. With a 100x80
	 * box, a 400x200 bitmap (ratio 2 >= 1.25) gives width 400*80/200 = 160 by 80, and a 200x400
	 * bitmap gives 100 by 100*400/200 = 200.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap) {
		float width = mContext.getResources().getDimension(
				R.dimen.picture_filter_item_width);
		float height = mContext.getResources().getDimension(
				R.dimen.picture_filter_item_height);

		float w = bitmap.getWidth();
		float h = bitmap.getHeight();

		if (w / h >= width / height) {
			width = (w * height) / h;
		} else {
			height = (width * h) / w;
		}
		return BitmapUtil.resize(bitmap, width, height);
	}

	public void setListener(FilterSelectListener listener) {
		this.listener = listener;
	}

	public void setSourceBitmap(Bitmap bitmap) {
		// An identical reference only scrolls back to the first item; any other bitmap is copied
		// and scaled again, and loading restarts.
		if (sourceBitmapRef != null && sourceBitmapRef.get() != null
				&& sourceBitmapRef.get() == bitmap) {
			scrollView.scrollTo(0, 0);
		} else {
			sourceBitmapRef = new WeakReference<Bitmap>(bitmap);
			sourceBitmap = BitmapUtil.copy(bitmap);
			mBitmap = scaleBitmap(sourceBitmap);
			onApplyData();
		}
	}

	protected void initializeView(final Context context) {
		this.mContext = context;

		LayoutInflater inflater = LayoutInflater.from(this.mContext);
		ViewGroup parent = (ViewGroup) inflater.inflate(
				R.layout.view_strategy_picture_filter_menu, null);

		scrollView = (HorizontalScrollView) parent.findViewById(R.id.llroot);
		llcontent = (LinearLayout) parent.findViewById(R.id.llcontent);

		// getChildAt(i) relies on llcontent starting empty and each inflate adding exactly one
		// ImageView, so child i matches filter index i.
		for (int i = 0; i < 11; i++) {
			inflater.inflate(R.layout.view_strategy_picture_filter_item,
					llcontent);
			ImageView filterImg = (ImageView) llcontent.getChildAt(i);
			filterImg.setOnClickListener(new FilterClickListener(this, i));
		}
		configureScrollView();
		setContentView(parent);
		// A zero color is a fully transparent background.
		setBackgroundDrawable(new ColorDrawable(0));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setAnimationStyle(R.style.FilterMenu);
		setFocusable(true);
	}

	protected void onApplyData() {
		// Each call starts a new thread; no earlier thread is stopped here.
		new Thread(new FilterLoadTask(this)).start();
	}

	/**
	 * Recycles the working copy, the thumbnail and every item's bitmap. Each view is cleared
	 * before its bitmap is recycled. Synchronized with FilterLoadTask, which renders each preview
	 * under the same lock and stops once mBitmap is gone.
	 */
	public synchronized void onDestroy() {
		if (mBitmap != null) {
			if (!mBitmap.isRecycled()) {
				mBitmap.recycle();
			}
			mBitmap = null;
		}

		if (sourceBitmap != null) {
			if (!sourceBitmap.isRecycled()) {
				sourceBitmap.recycle();
			}
			sourceBitmap = null;
		}

		for (int i = 0; i < llcontent.getChildCount(); i++) {
			ImageView child = (ImageView) this.llcontent.getChildAt(i);
			Drawable drawable = child.getDrawable();
			if (drawable != null && (drawable instanceof BitmapDrawable)) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				child.setImageDrawable(null);
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}

	}

	/**
	 * Set through setListener; receives the clicked view and a bitmap.
	 */
	public static interface FilterSelectListener {
		public void onFilterSelected(View sender, Bitmap bitmap);
	}

}
