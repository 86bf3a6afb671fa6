/*
 * Renders one row of the followed ranking from a FollowedUserInfo: avatar, VIP or store badge,
 * name, level icon, followed count and rank. onApplyData fills the views and picks the highlight
 * from the rank and from whether the row belongs to the signed-in user. onBindListener sends
 * avatar and name taps to one shared user listener and level-icon taps to a level listener. Both
 * listeners are built with this item, and the static peek methods give them its context and
 * current data.
 */
package com.evnenor.travel.app.view.relation.followedranking;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.FollowedUserInfo;
import unnamed.FollowedRankingLevelClickListener;
import unnamed.FollowedRankingUserClickListener;
import unnamed.UserSession;

public class ListItem
  extends MRelativeLayout<FollowedUserInfo>
{
  @ViewInject
  private MThumbImageView imgheader;
  @ViewInject
  private MThumbImageView imglevel;
  @ViewInject
  private ImageView imgvip;
  @ViewInject
  private TextView tvfollowed;
  @ViewInject
  private TextView tvname;
  @ViewInject
  private TextView tvposition;
  
  public ListItem(Context context)
  {
    super(context);
  }
  
  public ListItem(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.view_followedranking_listitem;
  }
  
  @Override
  protected void onApplyData()
  {
    imgheader.setImageUrl(((FollowedUserInfo)data).user.header);
    imgvip.setImageResource(((FollowedUserInfo)data).user.getVipOrStoreResId_m());
    tvname.setText(((FollowedUserInfo)data).user.name);
    imglevel.setImageUrl(((FollowedUserInfo)data).user.level.icon);
    tvfollowed.setText(String.valueOf(((FollowedUserInfo)data).followed));
    tvposition.setText(String.valueOf(((FollowedUserInfo)data).rank));
    // The row counts as the user's own when its user id equals the id in the current UserSession;
    // equals is called on the row's id, so every row needs a user with an id.
    boolean isSelf = ((FollowedUserInfo)data).user.userid.equals(UserSession.get().userid);
    // The top three and the current user's own row are highlighted
    if ((((FollowedUserInfo)data).rank > 3) && (!isSelf))
    {
      // Worked cases: rank 7 for another user lands here and gets the plain text color, while rank
      // 2 for anyone, or rank 7 for oneself, takes the else branch with main_fg.
      tvfollowed.setTextColor(getResources().getColor(R.color.widget_mtextview_fg));
      tvposition.setTextColor(getResources().getColor(R.color.widget_mtextview_fg));
    }
    else
    {
      tvfollowed.setTextColor(getResources().getColor(R.color.main_fg));
      tvposition.setTextColor(getResources().getColor(R.color.main_fg));
    }
    if (isSelf)
    {
      // Bold is set explicitly in both branches, like the color above, so applying new data to
      // this view never keeps the previous row's styling.
      tvfollowed.getPaint().setFakeBoldText(true);
      tvposition.getPaint().setFakeBoldText(true);
    }
    else
    {
      tvfollowed.getPaint().setFakeBoldText(false);
      tvposition.getPaint().setFakeBoldText(false);
    }
  }
  
  @Override
  protected void onBindListener()
  {
    super.onBindListener();
    // One listener instance serves both the avatar and the name, so either tap behaves the same.
    FollowedRankingUserClickListener userClickListener = new FollowedRankingUserClickListener(this);
    imgheader.setOnClickListener(userClickListener);
    tvname.setOnClickListener(userClickListener);
    imglevel.setOnClickListener(new FollowedRankingLevelClickListener(this));
  }

  // 以下静态方法供外部监听器调用
  public static android.content.Context peekContextA(ListItem item) { return item.getContext(); }
  public static FollowedUserInfo peekDataB(ListItem item) { return item.data; }
  public static android.content.Context peekContextC(ListItem item) { return item.getContext(); }
  public static android.content.Context peekContextD(ListItem item) { return item.getContext(); }
  public static FollowedUserInfo peekDataE(ListItem item) { return item.data; }
  public static android.content.Context peekContextF(ListItem item) { return item.getContext(); }
}
