/*
 * Base activity for screens with a ClickedTabBar. While tabVisible is set, a touch in a band of
 * the tab container's first child hides the open tab state. Subclasses supply tabBar and
 * tabContainer and set the tabVisible flag.
 */
package com.evnenor.travel.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evnenor.travel.widget.clickedtab.ClickedTabBar;

import unnamed.OnTabSelectedListener;

public abstract class BaseClickedTabActivity extends BaseActivity implements OnTabSelectedListener {

    protected boolean tabVisible;
    protected ClickedTabBar tabBar;
    protected ViewGroup tabContainer;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // The check runs only when both views exist, the container has a child and tabs are marked
        // visible.
        if(tabBar!=null&&tabContainer!=null&&tabContainer.getChildCount()>0&&tabVisible) {
            View view = tabContainer.getChildAt(0);
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // The band runs from the child's top to its bottom minus the tab bar height. With
                // top 200, height 800 and bar height 100, a Y from 200 to 900 matches. The touch
                // is still passed on to super in every case.
                if (ev.getY() <= (location[1] + view.getHeight() - tabBar.getHeight()) && ev.getY() >= location[1]) {
                    tabVisible = false;
                    tabContainer.setVisibility(View.GONE);
                    tabContainer.setVisibility(View.VISIBLE);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
