/*
 * Pull-to-refresh list of teams that pages its rows from an AllTypePageApi and builds a ListItem
 * for each row, wired to the shared TeamListCallback as its ItemActionListener. Joining a team
 * goes through requestMembers, which shows the loading state and sends the join request with a
 * TeamJoinCallback that holds this view. The loader and the request object are both created lazily
 * and then reused. Each takes the context as its TaskRegistry host only when the context
 * implements that interface, and null otherwise. The static accessors expose the context and a
 * stored TeamJoinDialog to the outer callbacks.
 */
package com.evnenor.travel.app.view.team.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.AllTypePageApi;
import unnamed.PagedLoader;
import unnamed.ResultCallback;
import unnamed.TaskRegistry;
import unnamed.Team;
import unnamed.TeamJoinCallback;
import unnamed.TeamJoinDialog;
import unnamed.TeamListCallback;
import unnamed.TeamRequest;

public class ListView extends LoadingPullRefreshListView<Team> {

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ItemActionListener {
        public void onItemClick(View view, Team item);

        public void onItemLogoClick(View view, Team item);

        public void onItemAction(View view, Team item);
    }

    /**
     * Cached so that repeated createDataProvider calls return the same loader instead of building
     * a new one.
     */
    private AllTypePageApi dataSource;

    @Override
    protected PagedLoader<Team> createDataProvider() {
        if (dataSource == null) {
            TaskRegistry host = null;
            // A context that is not a TaskRegistry leaves host null, and the loader is constructed
            // with null.
            if (mContext instanceof TaskRegistry) {
                host = (TaskRegistry) mContext;
            }
            dataSource = new AllTypePageApi(host);
        }
        return dataSource;
    }

    @Override
    protected boolean hideContentOnAction() {
        return false;
    }

    @Override
    protected boolean getAutoLoading() {
        return false;
    }

    /**
     * Built when the field is initialized and handed to every row in createDataProvider's
     * companion createDataSource; because the field is public, reassigning it affects only rows
     * created afterwards.
     */
    public ItemActionListener itemListener = new TeamListCallback(
            this);

    @Override
    protected ResultCallback<Team> createDataSource(int position, Team item,
            int holderType) {
        // A new row is built on every call; position, item and holderType are not read here.
        ListItem listItem = new ListItem(getContext());
        listItem.setListener(itemListener);
        return listItem;
    }

    private TeamRequest presenter;

    /**
     * item must be non-null because its id is read; pwd is passed through unchanged alongside that
     * id. The presenter is created on the first call and reused afterwards.
     */
    public void requestMembers(final Team item,String pwd) {
        if (presenter == null) {
            TaskRegistry host = null;
            if (mContext instanceof TaskRegistry) {
                host = (TaskRegistry) mContext;
            }
            presenter = new TeamRequest(host);
        }

        // The loading state is shown before the applyJoinTeam request goes out. TeamJoinCallback
        // receives the result.
        gotoLoading();
        presenter.applyJoinTeam(item.id, pwd,
                new TeamJoinCallback(this));
    }

    /**
     * Read and written only through the static getAdapter and setAdapter; nothing else in this
     * class assigns it.
     */
    private TeamJoinDialog adapter;

	// 以下静态方法供外部监听器调用
	public static Context getActivityContext(ListView item) {
		return item.mContext;
	}

	public static Context getAppContext(ListView item) {
		return item.mContext;
	}

	public static Context getFragmentContext(ListView item) {
		return item.mContext;
	}

	public static Context getHostContext(ListView item) {
		return item.mContext;
	}

	public static Context getOwnerContext(ListView item) {
		return item.mContext;
	}

	public static Context getParentContext(ListView item) {
		return item.mContext;
	}

	public static Context getRootContext(ListView item) {
		return item.mContext;
	}

	public static Context getViewContext(ListView item) {
		return item.mContext;
	}

	public static TeamJoinDialog getAdapter(ListView listView) {
		return listView.adapter;
	}

	public static void setAdapter(ListView listView, TeamJoinDialog dialog) {
		listView.adapter = dialog;
	}
}
