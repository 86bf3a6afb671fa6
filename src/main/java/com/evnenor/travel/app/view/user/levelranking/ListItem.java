/*
 * Renders one row of the level ranking from a Ranking and its user: avatar, badge icon, name,
 * level icon, score, followed count and position. Score, followed and position are colored by rank
 * and by whether the row belongs to the signed-in user, and that user's row is also drawn
 * fake-bold. Tapping the avatar or the name goes to a single UserInfoClickListener built around
 * this row.
 */
package com.evnenor.travel.app.view.user.levelranking;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.Ranking;
import unnamed.UserInfoClickListener;
import unnamed.UserSession;

public class ListItem extends MRelativeLayout<Ranking> {
    @ViewInject
    private MThumbImageView imgheader;
    @ViewInject
	private ImageView imgvip;
    @ViewInject
    private TextView tvname;
    @ViewInject
    private MThumbImageView imglevel;
    @ViewInject
    private TextView tvscore;
    @ViewInject
    private TextView tvfollowed;
    @ViewInject
    private TextView tvposition;

    public ListItem(Context context) {
        super(context);
    }

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_levelranking_listitem;
    }

    @Override
    protected void onApplyData() {
        imgheader.setImageUrl(data.user.header);

        // The badge resource id comes from the user object itself, so this row has no logic for
        // choosing it.
        imgvip.setImageResource(data.user.getVipOrStoreResId_m());

        tvname.setText(data.user.name);

        imglevel.setImageUrl(data.user.level.icon);

        tvscore.setText(String.valueOf(data.score));

        tvfollowed.setText(String.valueOf(data.followed));

        tvposition.setText(String.valueOf(data.rank));

        // The user ids are compared with equals on data.user.userid, so that id must be non-null
        // here or this line throws a NullPointerException.
        boolean isme = data.user.userid.equals(UserSession
				.get().userid);
		// Only rows ranked below third that are not the user's own get the ordinary color; for
		// example, rank 5 for another user gets widget_mtextview_fg, while rank 2 for anyone, or
		// the user's own row at rank 10, gets main_fg.
		if (data.rank > 3 && !isme) {
			tvscore.setTextColor(getResources().getColor(
					R.color.widget_mtextview_fg));

			tvfollowed.setTextColor(getResources().getColor(
					R.color.widget_mtextview_fg));
			
			tvposition.setTextColor(getResources().getColor(
					R.color.widget_mtextview_fg));

		} else {
			tvscore.setTextColor(getResources().getColor(
					R.color.main_fg));

			tvfollowed.setTextColor(getResources().getColor(
					R.color.main_fg));
			
			tvposition.setTextColor(getResources().getColor(
					R.color.main_fg));

		}
    	
    	// The bold flag is set in both branches so the paint reflects this data and never keeps
    	// whatever value it held before.
    	if (isme) {
    		tvscore.getPaint().setFakeBoldText(true);
    		tvfollowed.getPaint().setFakeBoldText(true);
    		tvposition.getPaint().setFakeBoldText(true);
		} else {
    		tvscore.getPaint().setFakeBoldText(false);
    		tvfollowed.getPaint().setFakeBoldText(false);
    		tvposition.getPaint().setFakeBoldText(false);
		}
    }

    @Override
    protected void onBindListener() {
    	super.onBindListener();
    	// One listener instance serves both the avatar and the name, so both taps are handled
    	// identically with this row as context.
    	UserInfoClickListener listener = new UserInfoClickListener(this);
    	imgheader.setOnClickListener(listener);
    	tvname.setOnClickListener(listener);
    }

    // 以下静态方法供外部监听器调用

    public static Context getContext(ListItem item) {
        return item.mContext;
    }

    /**
     * Returns the Ranking currently applied to the row.
     */
    public static Ranking getItemData(ListItem item) {
        return item.data;
    }

    /**
     * Returns the same mContext as getContext.
     */
    public static Context getItemContext(ListItem item) {
        return item.mContext;
    }
}
