package com.evnenor.travel.app.view.relation.followedranking;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.FollowedUserInfo;

/**
 * Header row above the ranking list. ListView always passes it a FollowedUserInfo, a newly constructed
 * one when the user has no entry of their own.
 */
public class ListHeader
  extends MLinearLayout<FollowedUserInfo>
{
  @ViewInject
  private TextView tvfollowed;
  @ViewInject
  private TextView tvranking;
  
  public ListHeader(Context context)
  {
    super(context);
  }
  
  public ListHeader(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.view_followedranking_listheader;
  }
  
  @Override
  protected void onApplyData()
  {
    // The rank and the followed count are filled into format strings from resources, so their
    // wording and placement come from the string resources.
    tvranking.setText(getResources().getString(R.string.relation_followedranking_rank, new Object[] { Integer.valueOf(((FollowedUserInfo)data).rank) }));
    tvfollowed.setText(getResources().getString(R.string.relation_followedranking_score, new Object[] { Long.valueOf(((FollowedUserInfo)data).followed) }));
  }
}
