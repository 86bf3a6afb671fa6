package com.evnenor.travel.widget.adapterview.withmodel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.ListPageCallback;
import unnamed.PageCallback;
import unnamed.PageResult;
import unnamed.PageType;
import unnamed.PagedLoader;
import unnamed.Request;

public abstract class MListView<T> extends com.evnenor.travel.widget.adapterview.MListView<T>{
    public MListView(Context context) {
        this(context, null);
    }

    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Subclasses supply the loader. It is called lazily, at most until it returns a non-null
     * model, and a null result makes either load method throw.
     */
    public abstract PagedLoader<T> createModel();
    protected PagedLoader<T> model;
    /**
     * Lets code outside the class set the loading state of an instance whatever its element type,
     * by casting to the raw type.
     */
    public static void setLoading(MListView<?> mListView, boolean flag)
    {
        ((MListView)mListView).setLoadingState(flag);
    }

    protected PageCallback<PageResult<T>> mCallback = new ListPageCallback(this);

    /**
     * Nothing happens while a load is running or when canLoadMore(true) refuses.
     * startLoading(true) runs only if model.load reports that it started a request, so a refused
     * load leaves the view idle.
     */
    public void loadData(boolean forceRefresh) {
        if(!isLoading){
            if (!canLoadMore(true)) {
                return;
            }

            if (model == null) {
                model = createModel();
            }

            if (model == null) {
                throw new RuntimeException("mModel is null");
            }

            if (model.load(forceRefresh, mCallback)) {
                startLoading(true);
            }
        }
    }

    @Override
    public void refreshIfNeeded() {
        loadData(true);
    }

    public PagedLoader<T> getModel() {
        return model;
    }

    /**
     * Unlike loadData, this runs the superclass step before asking the model for the next page and
     * does not call startLoading itself.
     */
    @Override
    public void loadMoreIfNeeded() {
        if(!isLoading){
            if (!canLoadMore(false)) {
                return;
            }

            super.loadMoreIfNeeded();

            if (model == null) {
                model = createModel();
            }

            if (model == null) {
                throw new RuntimeException("mModel is null");
            }
            model.loadNextPage(mCallback);
        }
    }

    public void onLoadStarted(Request<PageResult<T>> requester, PageType type) {
        if(type != PageType.CachePage){
            setLoadingState(true);
        }

        // When first pages replace the data, the list is emptied as soon as loading starts rather
        // than when the results arrive.
        if(type == PageType.FirstPage){
            if(isReplaceOnFirstPage()){
                setData(new ArrayList<T>());
            }
        }
    }


    public void onLoadFinished(Request<PageResult<T>> requester, PageType type) {
        if(type != PageType.CachePage){
            setLoadingState(false);
        }

    }

    protected boolean isReplaceOnFirstPage(){
        return true;
    }

    public boolean isAutoScrollOnFirstPage(){
        return true;
    }

    public boolean isScrollOnCachePage(){
        return false;
    }

    /**
     * Must hold the page being delivered before onDataLoaded runs, because that method reads its
     * array and ignores the request argument.
     */
    public PageResult<T> dataModel;

    public void onDataLoaded(Request<PageResult<T>> request, PageType type) {
        ArrayList<T> data = dataModel.getArray();

        if(type != PageType.CachePage){
            setLoadingState(false);
        }

        if(type == PageType.CachePage){
            setData(data);
            if(isScrollOnCachePage()){
                if(getListMode() == 1){
                    refreshStackFromBottom();
                }
                else{
                    scrollToLast();
                }
            }
        }
        else if(type == PageType.FirstPage){
            if(isReplaceOnFirstPage()){
                setData(data);
            }
            else{
                // Without replacement the page is merged into the current data, and a null list is
                // treated as empty.
                ArrayList<T> oldData = getData();
                if(oldData == null){
                    oldData = new ArrayList<T>();
                }
                if(getListMode() == 1){
                    oldData.addAll(0,data);
                }
                else{
                    oldData.addAll(data);
                }
                setData(oldData);
            }


            if(isAutoScrollOnFirstPage()) {
                if(getListMode() == 1){
                    refreshStackFromBottom();
                }
                else{
                    scrollToLast();
                }
            }
        }
        else{
            // Later pages: with 20 rows shown and a page of 10 outside mode 1, the page takes
            // positions 0 to 9 and the selection moves to 10, the row that was first before, so
            // the visible content does not jump.
            ArrayList<T> oldData = getData();
            if(oldData == null){
                oldData = new ArrayList<T>();
            }

            if(getListMode() == 1){
                oldData.addAll(data);
            }
            else{
                oldData.addAll(0,data);
            }

            setData(oldData);

            if(getListMode() != 1){
                setSelection(data.size());
            }
        }

    }
}
