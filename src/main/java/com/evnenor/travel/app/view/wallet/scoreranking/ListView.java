/*
 * Pull-to-refresh paged list of score ranking entries. Each row is a ListItem. A ListHeader added
 * above the rows shows the signed-in user's own entry. Data comes from one lazily created
 * MyListApi, whose ranking type setRequestParams sets. After the first page loads, the header gets
 * the user's entry from the presenter. If the presenter has no entry, the header gets an empty
 * RankItem instead.
 */
package com.evnenor.travel.app.view.wallet.scoreranking;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.MyListApi;
import unnamed.PageResult;
import unnamed.PageType;
import unnamed.PagedLoader;
import unnamed.RankItem;
import unnamed.RankType;
import unnamed.Request;
import unnamed.ResultCallback;
import unnamed.LoadingStateView;
import unnamed.ScoreRankingFooterBar;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullRefreshListView<RankItem> {
    private ListHeader header;
    private MyListApi presenter;

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean hideContentOnAction() {
        return false;
    }

    @Override
    protected ResultCallback<RankItem> createItemView(int viewType, RankItem data, int position) {
        return new ListItem(mContext);
    }

    /**
     * createDataProvider is called first because the presenter is created lazily and would still
     * be null here before any load.
     */
    public void setRequestParams(RankType type) {
        createDataProvider();
        presenter.setType(type);
    }

    @Override
    protected void onLoadSuccess(Request<PageResult<RankItem>> request, PageType pageType) {
        super.onLoadSuccess(request, pageType);

        // Only the first page refreshes the header. Later pages only append rows. An empty
        // RankItem stands in when the presenter has no entry for the user, so the header always
        // receives an object.
        if (pageType == PageType.FirstPage) {
            RankItem mine = presenter.getMine();
            if (mine == null) {
                mine = new RankItem();
            }
            header.onResult(mine);
        }
    }

    @Override
    protected void onViewCreated(MListView<RankItem> view) {
        super.onViewCreated(view);

        // header stays null until this runs, and both load callbacks rely on it having been
        // created here.
        header = new ListHeader(mContext);
        view.addHeaderView(header);

    }

    @Override
    protected void onLoadComplete(Request<PageResult<RankItem>> request, PageType pageType) {
        super.onLoadComplete(request, pageType);

        if (pageType == PageType.FirstPage) {
            RankItem mine = presenter.getMine();
            if (mine == null) {
                mine = new RankItem();
            }
            header.onResult(mine);
        }
        gotoSuccessful();
    }

    @Override
    protected PagedLoader<RankItem> createDataProvider() {
        // The presenter is created once and reused. It gets the context as its TaskRegistry when
        // the context implements that interface, and null otherwise.
        if (presenter == null) {
            TaskRegistry registry = (mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null);
            presenter = new MyListApi(registry);
        }
        return presenter;
    }

    @Override
    protected LoadingStateView createFooterBar() {
        return new ScoreRankingFooterBar(mContext);
    }
}
