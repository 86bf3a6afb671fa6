/*
 * Team list whose loads depend on a keyword. search creates the search request on first use and
 * stores the keyword on it. canLoad allows loading only once that request holds a keyword. search
 * itself does not start a load.
 */
package com.evnenor.travel.app.view.team.search;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.PagedLoader;
import unnamed.TaskRegistry;
import unnamed.Team;
import unnamed.TeamSearchRequest;

public class ListView extends com.evnenor.travel.app.view.team.index.ListView {
	private TeamSearchRequest dataSource3;

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView(Context context) {
		super(context);
	}

	public void search(String keyword) {
		// Called for its side effect of making sure dataSource3 exists before the keyword is set
		// on it.
		this.createDataProvider();
		dataSource3.setKeyword(keyword);
	}

	@Override
	protected PagedLoader<Team> createDataProvider() {
		if(dataSource3 == null){
			TaskRegistry registry = null;
			if(mContext instanceof TaskRegistry){
				registry = (TaskRegistry) mContext;
			}
			dataSource3 = new TeamSearchRequest(registry);
		}
		return dataSource3;
	}

	@Override
	protected boolean canLoad(boolean forpager) {
		return dataSource3 != null && dataSource3.hasKeyword();
	}
}
