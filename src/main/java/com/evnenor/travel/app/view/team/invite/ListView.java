/*
 * Paged pull-to-refresh list of online users that can be invited into a team. Rows are loaded by a
 * TeamMembersRequest and rendered as ListItem views that share an InviteListCallback, with
 * BlankView as the empty state. search stores a team id on that same request object, which
 * createDataProvider creates once and then keeps returning. After first-page loads, the optional
 * MemberListener from setListener is passed the loaded users through onMembersLoaded.
 */
package com.evnenor.travel.app.view.team.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import java.util.ArrayList;

import unnamed.InviteListCallback;
import unnamed.OnlineUser;
import unnamed.PageResult;
import unnamed.PageType;
import unnamed.PagedLoader;
import unnamed.Request;
import unnamed.ResultCallback;
import unnamed.TaskRegistry;
import unnamed.TeamMembersRequest;

public class ListView extends LoadingPullRefreshListView<OnlineUser> {

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface MemberListener {
		public void onMemberClick(View view, OnlineUser item);

		public void onMembersLoaded(ArrayList<OnlineUser> items);
	}

	/**
	 * Shared by every row. This is separate from the listener field below, which is the one that
	 * receives onMembersLoaded.
	 */
	protected MemberListener	itemListener	= new InviteListCallback(this);

	private TeamMembersRequest	presenter;

	@Override
	protected PagedLoader<OnlineUser> createDataProvider() {
		if (presenter == null) {
			TaskRegistry host = null;
			if (mContext instanceof TaskRegistry) {
				host = (TaskRegistry) mContext;
			}
			presenter = new TeamMembersRequest(host);
		}
		return presenter;
	}

	@Override
	protected ResultCallback<OnlineUser> createDataSource(int position, OnlineUser item, int holderType) {
		ListItem listItem = new ListItem(getContext());
		listItem.setListener(itemListener);
		return listItem;
	}

	@Override
	protected View getBlankView() {
		return new BlankView(mContext);
	}

	@Override
	protected boolean hideContentOnAction() {
		return false;
	}

	@Override
	protected void onLoadSuccess(Request<PageResult<OnlineUser>> request, PageType type) {
		super.onLoadSuccess(request, type);
		// Only first-page successes are reported; later pages add rows without notifying anyone,
		// and a null listener skips the report.
		if (type == PageType.FirstPage && listener != null) {
			listener.onMembersLoaded(request.getParsedResult().getArray());
		}
	}

	@Override
	protected void onLoadComplete(Request<PageResult<OnlineUser>> request, PageType type) {
		super.onLoadComplete(request, type);
		// Every first-page completion also reports an empty list to the listener, whether or not
		// onLoadSuccess reported items.
		if (type == PageType.FirstPage && listener != null) {
			listener.onMembersLoaded(new ArrayList<OnlineUser>());
		}
	}

	private MemberListener	listener;

	public void setListener(MemberListener listener) {
		this.listener = listener;
	}

	public void search(String teamId) {
		// createDataProvider returns the cached TeamMembersRequest, creating it if needed, so the
		// cast holds and the id lands on the loader this list uses.
		PagedLoader<OnlineUser> oldLoader = createDataProvider();
		((TeamMembersRequest) oldLoader).setTeamId(teamId);
	}

	// 以下静态方法供外部监听器调用
	public static MemberListener getListener(ListView listView) {
		return listView.listener;
	}
}
