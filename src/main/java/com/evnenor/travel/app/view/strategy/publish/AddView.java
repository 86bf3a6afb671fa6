/*
 * An insert control in the journal editor that switches between a single add icon and a menu of
 * add-picture, add-video and add-text buttons. The Boolean data means the menu is open, and
 * onApplyData shows the icon or the menu to match. Click event classes read and write data and the
 * stored position, and open or close the menu, through the static accessors. openMenu and
 * closeMenu only start animations whose listener classes react when they run.
 */
package com.evnenor.travel.app.view.strategy.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.AddPictureEvent;
import unnamed.AddTextEvent;
import unnamed.AddVideoEvent;
import unnamed.DisplayUtils;
import unnamed.PlayParagraphEvent;
import unnamed.PublishHideAnimationListener;
import unnamed.PublishShowAnimationListener;
import unnamed.ToggleEvent;

public class AddView extends MRelativeLayout<Boolean> {
    public AddView(Context context) {
        super(context);
    }

    public AddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Accessors used by the listener classes.
    public static Object dataForTap(AddView view) {
        return view.data;
    }

    /**
     * Each setter casts to Boolean, so a non-Boolean value throws ClassCastException. None of them
     * call onApplyData, so the views change only when something else reapplies.
     */
    public static Object setDataForTap(AddView view, Object o) {
        view.data = (Boolean) o;
        return o;
    }

    public static Object stateForTap(AddView view) {
        return view.data;
    }

    public static Object setDataForToggle(AddView view, Object o) {
        view.data = (Boolean) o;
        return o;
    }

    public static Object setDataForAddText(AddView view, Object o) {
        view.data = (Boolean) o;
        return o;
    }

    public static void closeMenuFor(AddView view) {
        view.closeMenu();
    }

    public static Object dataForToggle(AddView view) {
        return view.data;
    }

    public static Object setDataForAddPicture(AddView view, Object o) {
        view.data = (Boolean) o;
        return o;
    }

    public static Object stateForToggle(AddView view) {
        return view.data;
    }

    public static Object setDataForAddVideo(AddView view, Object o) {
        view.data = (Boolean) o;
        return o;
    }

    public static void openMenuFor(AddView view) {
        view.openMenu();
    }

    public static Object dataForAddText(AddView view) {
        return view.data;
    }

    public static Object stateForAddText(AddView view) {
        return view.data;
    }

    public static AddViewListener menuListenerOf(AddView view) {
        return view.listener;
    }

    /**
     * Returns the position stored by setMode, shared by all three add actions.
     */
    public static int positionForAddText(AddView view) {
        return view.state;
    }

    public static Object dataForAddPicture(AddView view) {
        return view.data;
    }

    public static Object stateForAddPicture(AddView view) {
        return view.data;
    }

    public static int positionForAddPicture(AddView view) {
        return view.state;
    }

    public static Object dataForAddVideo(AddView view) {
        return view.data;
    }

    public static Object stateForAddVideo(AddView view) {
        return view.data;
    }

    public static int positionForAddVideo(AddView view) {
        return view.state;
    }

    public static View menuViewOf(AddView view) {
        return view.llmenu;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_strategy_publish_add;
    }

    @Override
    protected void onApplyData() {
        // Null counts as closed: data null or false shows the add icon and hides the menu.
        if (data != null && data) {
            imgadd.setVisibility(GONE);
            llmenu.setVisibility(VISIBLE);
        } else {
            imgadd.setVisibility(VISIBLE);
            llmenu.setVisibility(GONE);
        }
    }

    @ViewInject
    private ImageView imgadd;
    @ViewInject
    private ImageView imgaddpic;
    @ViewInject
    private ImageView imgaddvideo;
    @ViewInject
    private ImageView imgaddtext;
    @ViewInject
    private View llmenu;

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // Taps on the whole control, outside its child buttons, go to a separate event class.
        setOnClickListener(new PlayParagraphEvent(this));
        imgadd.setOnClickListener(new ToggleEvent(this));
        imgaddtext.setOnClickListener(new AddTextEvent(this));
        imgaddpic.setOnClickListener(new AddPictureEvent(this));
        imgaddvideo.setOnClickListener(new AddVideoEvent(this));
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // 12dp becomes pixels for the current screen density, for example 36px at density 3.0, and
        // is used as top and bottom padding.
        final int pad = DisplayUtils.dpToPx(mContext, 12);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void openMenu() {
        Animation a = AnimationUtils.loadAnimation(mContext, R.anim.paragraph_menu_open);
        a.setAnimationListener(new PublishShowAnimationListener(this));
        // The menu is made visible before the animation starts, because an animation on a GONE
        // view would not be seen.
        llmenu.setVisibility(VISIBLE);
        llmenu.startAnimation(a);
    }

    private void closeMenu() {
        Animation a = AnimationUtils.loadAnimation(mContext, R.anim.paragraph_menu_close);
        a.setAnimationListener(new PublishHideAnimationListener(this));
        // Unlike openMenu, this leaves llmenu visible. Any hiding after the close animation is up
        // to PublishHideAnimationListener.
        llmenu.startAnimation(a);
    }

    public interface AddViewListener {
        void onMenuItemClick(View v, int type);

        void onMenuOpened(View v, int type);
        void onMenuClosed(View v, int type);
    }

    /**
     * Stays null until setListener is called; menuListenerOf returns it as it is.
     */
    private AddViewListener listener;

    public void setListener(AddViewListener listener) {
        this.listener = listener;
    }

    /**
     * Position of the paragraph this menu follows; -1 for the menu above the first paragraph.
     */
    public void setMode(int mode) {
        state = mode;
    }
}
