/*
 * Renders one follow-message notice: unread dot, sender avatar, VIP or store badge, name, level
 * icon, text and formatted time. The owning list hands in a shared action listener through
 * setListener. onBindListener sends taps on the avatar and on the whole row to one message
 * listener, taps on the level icon to a ranking listener, and long presses to a remove listener,
 * and it adds a global-layout listener on the name container. Each of these is built with this
 * item and reads its data, context, action listener and name views through the static peek
 * methods.
 */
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
import unnamed.Notice;
import unnamed.UserRankingClickListener;
import unnamed.RemoveLongClickListener;
import unnamed.LevelWidthLayoutListener;
import unnamed.MessageItemClickListener;

public class ListItem
  extends MRelativeLayout<Notice>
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
   * Not bound from the layout; it is set by setListener and stays null until that call.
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
  
  @Override
  protected void onApplyData()
  {
    // The unread dot is hidden (INVISIBLE) once the message has been read
    imgdot.setVisibility(1 == ((Notice)data).is_read ? 4 : 0);
    imgheader.setImageUrl(((Notice)data).user.header);
    imgvip.setImageResource(((Notice)data).user.getVipOrStoreResId_m());
    tvname.setText(((Notice)data).user.name);
    // A missing level sends an empty URL instead of reading icon from null, but user itself is
    // read without a check, so every notice needs a user.
    imglevel.setImageUrl(((Notice)data).user.level != null ? ((Notice)data).user.level.icon : "");
    tvcontent.setText(((Notice)data).content);
    tvtime.setText(DateUtils.formatTime(((Notice)data).time));
  }
  
  @Override
  protected void onBindListener()
  {
    super.onBindListener();
    // Tapping the avatar and tapping anywhere else on the row share this listener, so both lead to
    // the same action.
    MessageItemClickListener userClickListener = new MessageItemClickListener(this);
    imgheader.setOnClickListener(userClickListener);
    setOnClickListener(userClickListener);
    imglevel.setOnClickListener(new UserRankingClickListener(this));
    setOnLongClickListener(new RemoveLongClickListener(this));
    // Hooked to the view tree so the listener runs when the name container is laid out, which is
    // when its measured width and its children's widths are available.
    llname.getViewTreeObserver().addOnGlobalLayoutListener(new LevelWidthLayoutListener(this));
  }

  // 以下静态方法供外部监听器调用
  public static Notice peekDataA(ListItem item) { return item.data; }
  public static android.content.Context peekContextB(ListItem item) { return item.getContext(); }
  public static Notice peekDataC(ListItem item) { return item.data; }
  public static android.content.Context peekContextD(ListItem item) { return item.getContext(); }
  public static android.content.Context peekContextE(ListItem item) { return item.getContext(); }
  public static Notice peekDataF(ListItem item) { return item.data; }
  public static android.content.Context peekContextG(ListItem item) { return item.getContext(); }
  public static Notice peekDataH(ListItem item) { return item.data; }
  public static android.content.Context peekContextI(ListItem item) { return item.getContext(); }
  public static Notice peekDataK(ListItem item) { return item.data; }
  /**
   * These three expose the injected action listener and the private name views to the listeners
   * bound above.
   */
  public static ListView.ItemActionListener peekListener(ListItem item) { return item.itemListener; }
  public static LinearLayout peekNameLayout(ListItem item) { return item.llname; }
  public static TextView peekNameView(ListItem item) { return item.tvname; }
  public static android.content.Context peekContextM(ListItem item) { return item.getContext(); }
}
