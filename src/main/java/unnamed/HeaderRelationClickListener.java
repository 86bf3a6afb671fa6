/*
 * Follow button on the profile header that picks a follow or unfollow request from the shown
 * user's current relation value.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.his.ListHeader;

public class HeaderRelationClickListener implements View.OnClickListener
{

	final ListHeader header;

	public HeaderRelationClickListener(ListHeader header) {
		this.header = header;
	}

	/**
	 * Norelation or followedbyhe starts a follow request, and followhe or eachother starts an
	 * unfollow request. Any other value does nothing.
	 */
	@Override
	public void onClick(View v)
	{
		if (ListHeader.getFollowCheckUser(header).relation == UserRelation.norelation.getValue()
				|| ListHeader.getFollowedByCheckUser(header).relation == UserRelation.followedbyhe
						.getValue())
		{
			ListHeader.requestFollowOf(header);
		}
		else if (ListHeader.getFollowHeCheckUser(header).relation == UserRelation.followhe.getValue()
				|| ListHeader.getEachOtherCheckUser(header).relation == UserRelation.eachother.getValue())
		{
			ListHeader.requestUnfollowOf(header);
		}
	}
}
