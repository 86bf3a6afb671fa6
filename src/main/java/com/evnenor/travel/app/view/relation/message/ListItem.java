package com.evnenor.travel.app.view.relation.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.DateUtils;
import unnamed.FollowMessage;
import unnamed.MessageLevelClickListener;
import unnamed.MessageLongClickListener;
import unnamed.MessageNameLayoutListener;
import unnamed.MessageUserClickListener;

/**
 * Row of the follow-message list. A tap anywhere on it or on the avatar opens the user, a long
 * press goes to its own listener, and the level icon has a separate listener.
 */
public class ListItem
  extends MRelativeLayout<FollowMessage>
{
  @ViewInject
  private ImageView imgdot;
  @ViewInject
  private MThumbImageView imgheader;
  @ViewInject
  private MThumbImageView imglevel;
  @ViewInject
  private ImageView imgvip;
  @ViewInject
  private LinearLayout llname;
  /**
   * ListView passes its shared action handler in right after constructing the row.
   */
  private ListView.ItemActionListener itemListener;
  @ViewInject
  private TextView tvcontent;
  @ViewInject
  private TextView tvname;
  @ViewInject
  private TextView tvtime;
  
  public ListItem(Context context)
  {
    super(context);
  }
  
  public ListItem(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public void setListener(ListView.ItemActionListener listener)
  {
    itemListener = listener;
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.view_followmsg_listitem;
  }
  
  /**
   * Only is_read == 1 counts as read; any other value shows the dot. INVISIBLE keeps the dot's
   * space, so the row layout does not shift.
   */
  @Override
  protected void onApplyData()
  {
    // The unread dot is hidden (INVISIBLE) once the message has been read
    imgdot.setVisibility(1 == ((FollowMessage)data).is_read ? 4 : 0);
    imgheader.setImageUrl(((FollowMessage)data).user.header);
    imgvip.setImageResource(((FollowMessage)data).user.getVipOrStoreResId_m());
    tvname.setText(((FollowMessage)data).user.name);
    // Here the level may be null; an empty URL is passed to the image view instead.
    imglevel.setImageUrl(((FollowMessage)data).user.level != null ? ((FollowMessage)data).user.level.icon : "");
    tvcontent.setText(((FollowMessage)data).content);
    tvtime.setText(DateUtils.formatTime(((FollowMessage)data).time));
  }
  
  @Override
  protected void onBindListener()
  {
    super.onBindListener();
    MessageUserClickListener userClickListener = new MessageUserClickListener(this);
    imgheader.setOnClickListener(userClickListener);
    // The whole row uses the same listener instance as the avatar.
    setOnClickListener(userClickListener);
    imglevel.setOnClickListener(new MessageLevelClickListener(this));
    setOnLongClickListener(new MessageLongClickListener(this));
    // A global layout listener fires on every layout pass of the name row, not just once.
    llname.getViewTreeObserver().addOnGlobalLayoutListener(new MessageNameLayoutListener(this));
  }
}
