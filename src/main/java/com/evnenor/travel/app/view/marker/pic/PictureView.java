/*
 * Shows a POI's photos as a swipeable pager with a row of page dots, and hides itself when there
 * are no photos. Setting data sizes the root to the screen width, resets the dots to page zero and
 * attaches a PictureViewPagerAdapter, and a PictureViewPageChangeListener is bound on the pager.
 * The adapter and listeners are separate classes built around this view. They reach its context,
 * dot bar, item array, photo-click listener and photo list through the static accessors at the
 * end, and the page items can be stored back with setItems.
 */
package com.evnenor.travel.app.view.marker.pic;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evnenor.travel.R;
import com.evnenor.travel.external.amap.PoiItem;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;
import com.evnenor.travel.widget.switchtab.SwitchNaviBar;

import java.util.ArrayList;

import unnamed.PictureViewPageChangeListener;
import unnamed.PictureViewPagerAdapter;
import unnamed.PictureViewPhotoClickListener;
import unnamed.ScreenMetrics;

/**
 * Package : com.evnenor.travel.app.view.marker.pic
 *
 */
public class PictureView extends MRelativeLayout<ArrayList<PoiItem.Photo>>
{
    @ViewInject
    private View rlroot;

    @ViewInject
    private ViewPager uvcontainer;

    @ViewInject
    private SwitchNaviBar uvdotbar;

    /**
     * Page views stored through setItems. This is null until something fills it, which onApplyData
     * checks before refreshing the first page.
     */
    private PictureItem[] items;

    /**
     * Built with this view as its argument, so photo taps from any page route back through this
     * view.
     */
    private OnPhotoClickListener photoListener = new PictureViewPhotoClickListener(PictureView.this);

    private PagerAdapter pagerAdapter = new PictureViewPagerAdapter(this);

    // ///////////////////////////////////////////////

    public PictureView(Context context)
    {
        super(context);
    }

    public PictureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private void resizeRoot()
    {
        int screenWidth = ScreenMetrics.getInstance().getScreenWidth();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlroot.getLayoutParams();
        // The root's height follows a fixed ratio of the screen width: on a 1080-pixel-wide screen
        // it becomes (int)(1080 × 0.6689) = 722.
        lp.height = (int) (screenWidth * 0.6689f);
        rlroot.setLayoutParams(lp);
        rlroot.requestLayout();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.view_poi_pics;
    }

    // /////////////////////////////////////

    @Override
    protected void onApplyData()
    {
        // A null or empty list hides the gallery through the overridden setVisibility, so it is
        // the root layout that gets hidden.
        if (mData == null || mData.size() < 1)
        {
            setVisibility(View.GONE);
        }
        else
        {
            resizeRoot();

            setVisibility(View.VISIBLE);

            // Dots are rebuilt for the photo count with the first dot selected, matching the
            // pager's starting page zero.
            uvdotbar.updateDots(mData.size(), 0);

            uvcontainer.setAdapter(pagerAdapter);

            // When page items already exist from an earlier bind, the first page is handed the new
            // first photo directly.
            if (items != null && items.length > 0 && items[0] != null)
            {
                items[0].onResult(mData.get(0));
            }
        }
    }

    @Override
    protected void onBindListener()
    {
        super.onBindListener();

        uvcontainer.setOnPageChangeListener(new PictureViewPageChangeListener(this));
    }

    // ///////////////////////////////////////////////

    public interface OnPhotoClickListener
    {
        void onPhotoClick(View item, PoiItem.Photo photo);
    }

    // ///////////////////////////////////////////////

    @Override
    public void setVisibility(int visibility)
    {
        // Only the root layout changes visibility, so both onApplyData and outside callers hide or
        // show the gallery by way of rlroot.
        rlroot.setVisibility(visibility);
    }

    // 以下静态方法供外部监听器调用
    public static Context getAdapterContext(PictureView item) {
        return item.mContext;
    }

    public static Context getHostContext(PictureView item) {
        return item.mContext;
    }

    public static Context getPagerContext(PictureView item) {
        return item.mContext;
    }

    public static SwitchNaviBar getDotBar(PictureView item) {
        return item.uvdotbar;
    }

    public static PictureItem[] getItems(PictureView item) {
        return item.items;
    }

    public static void setItems(PictureView item, PictureItem[] value) {
        item.items = value;
    }

    public static OnPhotoClickListener getPhotoListener(PictureView item) {
        return item.photoListener;
    }

    public static ArrayList<PoiItem.Photo> getPhotoCollection(PictureView item) {
        return item.data;
    }

    public static ArrayList<PoiItem.Photo> getPhotoData(PictureView item) {
        return item.data;
    }

    public static ArrayList<PoiItem.Photo> getPhotoItems(PictureView item) {
        return item.data;
    }

    public static ArrayList<PoiItem.Photo> getPhotoList(PictureView item) {
        return item.data;
    }

    public static ArrayList<PoiItem.Photo> getPhotoSource(PictureView item) {
        return item.data;
    }
}
