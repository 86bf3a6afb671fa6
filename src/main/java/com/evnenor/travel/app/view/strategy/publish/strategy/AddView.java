/*
 * Builds a small add control that is either a single add icon or an expanded menu of three buttons
 * for adding text, a picture or a video, chosen by the bound Boolean. onApplyData switches between
 * the two states, and the two private helpers run the open and close animations on the menu.
 * onBindListener gives the whole view and every button its own click handler class, each built
 * with this view.
 */
package com.evnenor.travel.app.view.strategy.publish.strategy;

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

import unnamed.AddButtonClickListener;
import unnamed.AddPicClickListener;
import unnamed.AddTextClickListener;
import unnamed.AddVideoClickListener;
import unnamed.AddViewClickListener;
import unnamed.DensityUtils;
import unnamed.MenuCloseAnimationListener;
import unnamed.MenuOpenAnimationListener;

public class AddView extends MRelativeLayout<Boolean> {

    /**
     * Single add icon, visible only while the bound data is not true.
     */
    @ViewInject
    private        ImageView    imgadd;
    /**
     * Holds the three item buttons; after onApplyData its visibility is always the opposite of
     * imgadd.
     */
    @ViewInject
    private        View        llmenu;

    @ViewInject
    private        ImageView    imgaddtext;
    @ViewInject
    private        ImageView    imgaddpic;
    @ViewInject
    private        ImageView    imgaddvideo;

    private OnMenuActionListener listener;

    /**
     * Callbacks for the three menu entries, each given the clicked view and an int position.
     */
    public interface OnMenuActionListener {
        public void onAddText(View v, int position);
        public void onAddPic(View v, int position);
        public void onAddVideo(View v, int position);
    }

    public AddView(Context context) {
        super(context);
    }

    public AddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes llmenu visible before starting the open animation, because an animation on a GONE view
     * is not drawn.
     */
    private void expandMenu() {

        Animation menuanim = AnimationUtils.loadAnimation(mContext, R.anim.paragraph_menu_open);
        menuanim.setAnimationListener(new MenuOpenAnimationListener(this));
        llmenu.setVisibility(View.VISIBLE);
        llmenu.startAnimation(menuanim);
    }

    /**
     * Only starts the close animation; llmenu's visibility is not changed in this method.
     */
    private void collapseMenu() {
        Animation menuanim = AnimationUtils.loadAnimation(mContext, R.anim.paragraph_menu_close);
        menuanim.setAnimationListener(new MenuCloseAnimationListener(this));
        llmenu.startAnimation(menuanim);
    }

    public void setListener(OnMenuActionListener l) {
        listener = l;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // 12dp of top and bottom padding, converted to pixels for the device density.
        int padding = DensityUtils.dp2px(mContext, 12);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_strategy_publish_add;
    }

    @Override
    protected void onApplyData() {
        // A null Boolean is treated like false, so an unbound view shows only the add icon.
        if (data != null && data) {
            imgadd.setVisibility(View.GONE);
            llmenu.setVisibility(View.VISIBLE);
        } else {
            imgadd.setVisibility(View.VISIBLE);
            llmenu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // The view itself and each of its four buttons get separate handlers, all holding a
        // reference back to this view.
        setOnClickListener(new AddViewClickListener(this));

        imgadd.setOnClickListener(new AddButtonClickListener(this));

        imgaddtext.setOnClickListener(new AddTextClickListener(this));

        imgaddpic.setOnClickListener(new AddPicClickListener(this));

        imgaddvideo.setOnClickListener(new AddVideoClickListener(this));
    }
}
