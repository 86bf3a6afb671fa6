/*
 * Hosts a two-tab screen of the user's own posts and favourites, with a title bar, an add button
 * and an unread marker. Listener objects built with this activity drive the title buttons, tab
 * bar, tab container and add button. They reach its private state only through the static get, set
 * and invoke helpers at the bottom, which is how the two list views and the popup presenter are
 * stored and read back. The unread marker is recomputed from the user session both when data is
 * applied and on every resume.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.strategy.my.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

import unnamed.AddMenuPopup2;
import unnamed.MyListAddClickListener;
import unnamed.MyListCloseClickListener;
import unnamed.MyListCostLogClickListener;
import unnamed.MyListTabBarProvider;
import unnamed.MyListTabViewProvider;
import unnamed.UserSession;

/**
 * 我的帖子
 */
public class MyListActivity extends BaseActivity {

    /**
     * Resolved once at class load through the Application singleton, so the titles do not follow a
     * locale change while the process lives. The first entry names tab 0, the tab whose list
     * onActivityResult refreshes.
     */
    private static final String[] TABNAMES = new String[]{Application.getInstance().getString(R.string.strategy_mypublish),
            Application.getInstance().getString(R.string.strategy_myfav)};

    @ViewInject
    protected TitleBar titlebar;
    @ViewInject
    public SwitchTabBar uvtabbar;
    @ViewInject
    public SwitchTabView uvtabcontainer;
    @ViewInject
    public ImageView btnadd;
    @ViewInject
    protected ImageView imgdot;

    /**
     * Starting tab index from the "index" extra; it is only exposed to other classes through
     * getIndex.
     */
    private int index;
    private com.evnenor.travel.app.view.strategy.my.ListView myList;
    private com.evnenor.travel.app.view.strategy.fav.ListView favList;
    private AddMenuPopup2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_my_list);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new MyListCloseClickListener(this));
        titlebar.setRightClickListener(new MyListCostLogClickListener(this));
        uvtabbar.setTabViewProvider(new MyListTabBarProvider(this));
        uvtabcontainer.setSwitchTabAction2(new MyListTabViewProvider(this));
        btnadd.setOnClickListener(new MyListAddClickListener(this));

    }

    @Override
    protected void onApplyData() {
        uvtabbar.setTabTitles(TABNAMES);
        updateDot();
    }

    @Override
    protected void onQueryArguments(Intent data) {
        super.onQueryArguments(data);

        // Passing the current field as the default keeps index at 0 when the caller sent no
        // "index" extra.
        index = data.getIntExtra("index", index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateDot();
    }

    private void updateDot(){
        // Visible only when the session has an unread record and its cost count is above zero; a
        // null record or a count of 0 hides the dot with GONE, so it takes no layout space.
        imgdot.setVisibility(UserSession.get().unread != null && UserSession.get().unread.cost > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1005:
                // Request 1005 with RESULT_OK refreshes the own-posts list, and only while tab 0
                // is showing; any other code, a cancelled result or the favourites tab leaves both
                // lists untouched.
                if (resultCode == RESULT_OK && uvtabcontainer.getCurrentTab() == 0) {
                    myList.refresh();
                }
                break;
        }
    }

    /**
     * Static accessors let the listener classes built in onBindListener read and replace this
     * activity's private fields; each setter returns the value it stored, so a caller can assign
     * and use it in one expression.
     */
    public static AddMenuPopup2 setPresenter(MyListActivity activity, AddMenuPopup2 value) {
        activity.presenter = value;
        return value;
    }

    public static com.evnenor.travel.app.view.strategy.fav.ListView setFavList(MyListActivity activity,
            com.evnenor.travel.app.view.strategy.fav.ListView value) {
        activity.favList = value;
        return value;
    }

    public static ListView getMyList(MyListActivity activity) {
        return activity.myList;
    }

    public static ListView setMyList(MyListActivity activity, ListView value) {
        activity.myList = value;
        return value;
    }

    public static void invokeStartActivity(MyListActivity activity, Class cls) {
        activity.startActivity(cls);
    }

    public static com.evnenor.travel.app.view.strategy.fav.ListView getFavList(MyListActivity activity) {
        return activity.favList;
    }

    public static int getIndex(MyListActivity activity) {
        return activity.index;
    }

    public static AddMenuPopup2 getPresenter(MyListActivity activity) {
        return activity.presenter;
    }
}
