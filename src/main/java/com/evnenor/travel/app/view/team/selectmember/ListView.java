/*
 * Plain list of online users for the member picker. It builds a new selectmember row for each item
 * and reports view type 0 for all rows. getSelectedUserIds walks the current data in order and
 * collects the ids of users whose selected flag is set.
 */
package com.evnenor.travel.app.view.team.selectmember;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.adapterview.MListView;

import java.util.ArrayList;

import unnamed.OnlineUser;
import unnamed.ResultCallback;

public class ListView extends MListView<OnlineUser> {
	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView(Context context) {
		super(context);
	}

	@Override
	public ResultCallback<OnlineUser> createItemView(int pos,
			OnlineUser data, int viewType) {
		return new ListItem(getContext());
	}
	
	@Override
	protected int getListViewType3() {
		return 0;
	}

	/**
	 * Returns a new list on each call, empty when no flag is set. It reads the selected flags on
	 * the models, not the checkbox views, so the signed-in user is included only if that model's
	 * flag is true.
	 */
	public ArrayList<String> getSelectedUserIds() {
		ArrayList<String> userids = new ArrayList<String>();
		ArrayList<OnlineUser> users = this.getData();
		for(int i = 0; i < users.size(); i++){
			if(users.get(i).selected){
				userids.add(users.get(i).userid);
			}
		}
		return userids;
	}
}
