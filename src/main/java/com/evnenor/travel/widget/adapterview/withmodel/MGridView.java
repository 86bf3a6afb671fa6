/*
 * Adds paged-data handling to the grid view: the load callbacks switch the loading indicator, can
 * clear the grid when a first page starts loading, and merge each delivered page from dataModel
 * into the adapter data. Cache pages never change the loading indicator. Where new rows go depends
 * on getListMode(): in mode 1 a first page goes in front and later pages go behind, otherwise the
 * reverse. Subclasses change the behaviour by overriding the three boolean hooks.
 */
package com.evnenor.travel.widget.adapterview.withmodel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.GridPageCallback;
import unnamed.PageCallback;
import unnamed.PageResult;
import unnamed.PageType;
import unnamed.Request;

public abstract class MGridView<T> extends com.evnenor.travel.widget.adapterview.MGridView<T>{
    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lets code outside the class set the loading state of an instance whatever its element type,
     * by casting to the raw type.
     */
    public static void setLoading(MGridView<?> mListView, boolean flag)
    {
        ((MGridView)mListView).setLoadingState(flag);
    }

    //for automatically page callback
    protected PageCallback<PageResult<T>> mCallback = new GridPageCallback(this);

    /**
     * Must hold the page being delivered before onDataLoaded runs, because that method reads its
     * array and ignores the request argument.
     */
    public PageResult<T> dataModel;

    public void onLoadStarted(Request<PageResult<T>> requester, PageType type) {
        if(type != PageType.CachePage){
            setLoadingState(true);
        }

        // When first pages replace the data, the grid is emptied as soon as loading starts rather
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

    protected boolean isAutoScrollOnFirstPage(){
        return true;
    }

    protected boolean isScrollOnCachePage(){
        return false;
    }

    public void onDataLoaded(Request<PageResult<T>> request,PageType type) {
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
            // Without replacement the page is merged into the current data, and a null list is
            // treated as empty.
            if(isReplaceOnFirstPage()){
                setData(data);
            }
            else{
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
            // Later pages: with 10 rows shown and a page of 5 outside mode 1, the page takes
            // positions 0 to 4 and the selection moves to 5, the row that was first before, so the
            // view stays on what the user was looking at.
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
