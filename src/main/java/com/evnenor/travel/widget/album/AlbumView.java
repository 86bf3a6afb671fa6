/*
 * Shows the images of one album in a three-column grid inside a loading layout and handles
 * selecting and compressing them. showAlbum stores the album id and loadAlbum asks MediaLibrary
 * for its images, with the loading state shown until AlbumLoadCallback responds. Selections come
 * back through itemListener, and getSelectedItems collects them in comparator order.
 * compressSelected and compressSelectedUri show a modal dialog and run ThumbnailTask or
 * CameraResultTask on a new thread. mHandler and callback carry results back to the host.
 */
package com.evnenor.travel.widget.album;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.widget.adapterview.MGridView;
import com.evnenor.travel.widget.progressbar.LoadingLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import unnamed.AlbumHandler;
import unnamed.AlbumImage;
import unnamed.AlbumLoadCallback;
import unnamed.AlbumSelectListener;
import unnamed.CameraResultTask;
import unnamed.ImageIndexComparator;
import unnamed.MediaLibrary;
import unnamed.ResultCallback;
import unnamed.ScreenMetrics;
import unnamed.ThumbnailTask;

public class AlbumView extends LoadingLayout{
    public interface AlbumCallback
    {
        public void onUriSelected(Uri uri);
        public void onProgress(int progress,int total);
        public void onCompressFinished(ArrayList<String> files);
        public void onCountChanged(int count);
    }
    /**
     * Grid of AlbumItem cells in which every created cell shares the view's itemListener.
     */
    public class AlbumGridView extends MGridView<AlbumImage>
    {
        public AlbumGridView(Context context) {
            super(context);
        }

        @Override
        public ResultCallback<AlbumImage> createItemView(int index, AlbumImage data, int itemType) {
            AlbumItem item = new AlbumItem(mContext);
            item.setListener(itemListener);
            return item;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        protected int getListViewType() {
            return 0;
        }

        @Override
        protected void initView() {
            super.initView();

            int h_space = (int)getResources().getDimension(R.dimen.widget_album_h_space);
            int v_space = (int)getResources().getDimension(R.dimen.widget_album_v_space);

            // Three columns whose width stretches to fill the grid, spaced by the dimension
            // resources.
            setNumColumns(3);
            setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            setHorizontalSpacing(h_space);
            setVerticalSpacing(v_space);

            setSelector(R.drawable.album_selector);

            configureScrolling();
        }

        /**
         * Every list passed in has each item's selected flag cleared and index set to 0 before
         * display, so replacing or merging data drops any earlier selection.
         */
        @Override
        public void setData(ArrayList<AlbumImage> data) {
            if(data != null){
                for(int i=0;i< data.size();i++){
                    data.get(i).selected = false;
                    data.get(i).index = 0;
                }
            }

            super.setData(data);
        }
    }

    public int selectMode = 1;
    public AlbumGridView gridView;
    protected long albumId;
    public Uri selectedUri;
    public AlbumCallback callback;
    public void setSelectMode(int mode)
    {
        selectMode = mode;
    }
    public void setCallback(AlbumCallback aCallback){
        callback = aCallback;
    }
    public AlbumView(Context context) {
        super(context);
    }

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Context contextOf(AlbumView view) {
        return view.mContext;
    }

    public static Context hostContextOf(AlbumView view) {
        return view.mContext;
    }

    public static Context viewContextOf(AlbumView view) {
        return view.mContext;
    }

    /**
     * Target thumbnail size, twice the screen width and height read when the view is built.
     */
    public float thumbWidth = ScreenMetrics.getInstance().getScreenWidth() * 2;
    public float thumbHeight = ScreenMetrics.getInstance().getScreenHeight() * 2;
    /**
     * 512 * 1024 gives 524288.
     */
    public int maxCompressSize = 512 * 1024;
    /**
     * Creates the photo directory if it is missing before returning its path.
     */
    public String getPhotoDir()
    {
        String dir= PhotoChooserActivity.getPhotoDirectory();
        File f = new File(dir);
        if(!f.exists()){
            f.mkdirs();
        }
        return dir;
    }
    /**
     * The name is "picture", then the current time formatted to milliseconds, then ".jpg".
     */
    public String createPictureFileName()
    {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return new StringBuilder().append("picture")
                .append(dataFormat.format(new Date())).append(".jpg").toString();
    }
    /**
     * The name is "compress", a date-time string, an underscore, a random number from 0 to 99999,
     * then ".jpg". The random part keeps names apart when several are made at the same moment.
     */
    public String createCompressFileName()
    {
        Random random = new Random();
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMddHHmmssssss");
        return new StringBuilder().append("compress")
                .append(dataFormat.format(new Date()))
                .append("_")
                .append(random.nextInt(100000))
                .append(".jpg").toString();
    }


    protected int getCompressLayoutId(){
        return R.layout.view_compress;
    }

    @Override
    protected View createContentView() {
        gridView = new AlbumGridView(mContext);
        return gridView;
    }

    /**
     * No automatic loading: images appear only after showAlbum or loadAlbum runs.
     */
    @Override
    protected boolean getAutoLoading() {
        return false;
    }

    /**
     * Uses whatever albumId holds, so it has to be set first, as showAlbum does.
     */
    public void loadAlbum()
    {
        gotoLoading();
        MediaLibrary.getInstance().listImages(albumId, new AlbumLoadCallback(this));
    }

    /**
     * Scans the grid data for selected items. A null list gives an empty result, and the result is
     * sorted with ImageIndexComparator.
     */
    public ArrayList<AlbumImage> getSelectedItems()
    {
        ArrayList<AlbumImage> selected = new ArrayList<AlbumImage>();
        ArrayList<AlbumImage> data = gridView.getData();
        if(data != null){
            for(int i=0;i<data.size();i++){
                if(data.get(i).selected){
                    selected.add(data.get(i));
                }
            }
        }

        Collections.sort(selected, new ImageIndexComparator(this));

        return selected;
    }
    /**
     * Returns false without showing anything when nothing is selected. Otherwise the dialog is
     * shown and compression runs on a new thread, so this returns at once.
     */
    public boolean compressSelected()
    {
        ArrayList<AlbumImage> selected = getSelectedItems();

        if(selected.size() < 1)return false;

        // The dialog is built once, cannot be cancelled by back or outside taps, and is shared
        // with compressSelectedUri.
        if(loadingDialog == null){
            View view = LayoutInflater.from(mContext).inflate(getCompressLayoutId(), null);
            loadingDialog = new Dialog(mContext,R.style.MDialogStyle);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
        }

        loadingDialog.show();

        (new Thread(new ThumbnailTask(this,selected))).start();
        return true;
    }
    /**
     * Requires selectedUri. When it is null this returns false and no dialog or thread starts.
     */
    public boolean compressSelectedUri()
    {
        if(selectedUri == null)return false;

        if(loadingDialog == null){
            View view = LayoutInflater.from(mContext).inflate(getCompressLayoutId(), null);
            loadingDialog = new Dialog(mContext,R.style.MDialogStyle);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
        }

        loadingDialog.show();

        (new Thread(new CameraResultTask(this))).start();
        return true;
    }

    /**
     * Stores the id before loading because loadAlbum reads it.
     */
    public void showAlbum(long id)
    {
        albumId = id;
        loadAlbum();
    }
    //events
    public Handler mHandler = new AlbumHandler(this);
    //call back
    protected AlbumItem.Listener itemListener = new AlbumSelectListener(this);
    //dialog
    public Dialog loadingDialog;
}
