/*
 * Lazily created single popup with six actions on a strategy: edit, delete, merge, copy, cost log
 * and visit log. Each button has its own click listener. That listener calls the matching
 * DetailMenuListener method when a listener is set and then dismisses the popup. Callers fetch the
 * popup with getInstance and set a listener before showing it. The instance is shared, so the last
 * listener set receives every later click.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

public class StrategyDetailMenu extends PopupWindow {
	/**
	 * Lock object for getInstance; synchronizing on it means concurrent first calls build only one
	 * menu.
	 */
	private static final byte[] mLock = new byte[0];
	private static StrategyDetailMenu instance = null;

	private View root;
	private View btnEdit;
	private View btnDelete;
	private View btnMerge;
	private View btnCopy;
	private View btnCostLog;
	private View btnVisitLog;

	/**
	 * Package-private so the six click listeners can reach it; if it is left null, a click only
	 * dismisses the menu.
	 */
	DetailMenuListener listener;

	private StrategyDetailMenu(Context context) {
		super(context);
		initializeView(context);
	}
	public static final StrategyDetailMenu getInstance() {
		synchronized (mLock) {
			if (instance == null) {
				// Built with the application context, so the single instance is not bound to any
				// activity.
				instance = new StrategyDetailMenu(Application.getInstance());
			}
			return instance;
		}
	}
	public void setListener(DetailMenuListener value) {
		listener = value;
	}
	protected void initializeView(Context context) {
		// Inflated with no parent, so the layout root's own size parameters are not applied; the
		// popup's width and height are set below instead.
		root = LayoutInflater.from(context).inflate(R.layout.view_strategy_mine_detail_menu, null);

		btnEdit = root.findViewById(R.id.btnedit);
		btnDelete = root.findViewById(R.id.btndelete);
		btnMerge = root.findViewById(R.id.btnmerge);
		btnCopy = root.findViewById(R.id.btncopy);
		btnCostLog = root.findViewById(R.id.btncostlog);
		btnVisitLog = root.findViewById(R.id.btnvisitlog);

		btnEdit.setOnClickListener(new DetailEditClickListener(this));
		btnDelete.setOnClickListener(new DetailDeleteClickListener(this));
		btnMerge.setOnClickListener(new DetailMergeClickListener(this));
		btnCopy.setOnClickListener(new DetailCopyClickListener(this));
		btnCostLog.setOnClickListener(new DetailCostLogClickListener(this));
		btnVisitLog.setOnClickListener(new DetailVisitLogClickListener(this));

		setContentView(root);
		setAnimationStyle(R.style.StrategyDetailMenu);
		// A transparent colour drawable as the popup background leaves only the layout's own
		// drawing visible.
		setBackgroundDrawable(new ColorDrawable(0));
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so the popup receives key events such as back while it is shown.
		setFocusable(true);
	}


	public interface DetailMenuListener{
		void onEdit(View sender);
		void onDelete(View sender);
		void onMerge(View sender);
		void onCopy(View sender);
		void onCostLog(View sender);
		void onVisitLog(View sender);
	}
}
