/*
 * Header for the strategy comment list that shows the hot comments as ListItem rows, reusing the
 * rows across data updates. When there are no comments it shows a blank-text view instead. Setting
 * visibility on this view changes the inner root layout instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.comment.ListItem;
import com.evnenor.travel.app.view.strategy.comment.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import java.util.ArrayList;

public class CommentHeaderView extends MLinearLayout<ArrayList<Comment>> {

	@ViewInject
	private LinearLayout llroot;

	@ViewInject
	private TextView tvhotblank;

	@ViewInject
	private LinearLayout llhots;

	private ListView.OnCommentActionListener listener;

	public CommentHeaderView(Context context) {
		super(context);
	}

	/**
	 * Only rows created after this call get the listener; rows already in llhots keep the one they
	 * were given.
	 */
	public void setListener(ListView.OnCommentActionListener listener) {
		this.listener = listener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_comment_listheader;
	}

	@Override
	protected void onApplyData() {
		if (data != null && data.size() > 0) {
			llhots.setVisibility(View.VISIBLE);
			tvhotblank.setVisibility(View.GONE);
			// Rows are reused by position: existing children are rebound, and a new row is added
			// only when the data outgrows them. For example, three comments with two existing rows
			// rebind rows 0 and 1 and add row 2.
			for (int i = 0; i < data.size(); i++) {
				ListItem item = null;
				if (i < llhots.getChildCount()) {
					item = (ListItem) llhots.getChildAt(i);
				} else {
					item = new ListItem(mContext);
					item.setListener(listener);
					llhots.addView(item);
				}
				item.setData(data.get(i));
				item.setVisibility(View.VISIBLE);
			}
			// Rows left over from a longer earlier list are hidden, not removed. With 3 comments
			// and 5 rows, rows 3 and 4 become GONE.
			for (int i = data.size(); i < llhots.getChildCount(); i++) {
				llhots.getChildAt(i).setVisibility(View.GONE);
			}
		} else {
			// A null or empty list hides the rows and shows the blank text.
			llhots.setVisibility(View.GONE);
			tvhotblank.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		llroot.setVisibility(visibility);
	}

}
