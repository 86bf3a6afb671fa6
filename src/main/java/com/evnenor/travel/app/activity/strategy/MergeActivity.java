/*
 * Lets the user pick several strategies to merge, starting from a list and a target id passed in
 * the intent. The target's own entry is preselected before the list is shown. The title bar's save
 * action runs mergeSelected through the static helper. It needs at least two selected items, then
 * opens AddActivity in merge mode with them and closes this screen.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.strategy.merge.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.util.ArrayList;

import unnamed.MergeBackListener;
import unnamed.MergeSaveListener;
import unnamed.StrategyItem2;

public class MergeActivity extends BaseActivity {

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private ListView lstdata;

	private String targetId;
	private ArrayList<StrategyItem2> strategyList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_merge);
	}
	
	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);

		targetId = intent.getStringExtra("id");
		strategyList = (ArrayList<StrategyItem2>) intent
				.getSerializableExtra("entity");
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new MergeBackListener(this));
		titlebar.setRightClickListener(new MergeSaveListener(this));
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();

		// select self
		for (StrategyItem2 si : strategyList) {
			if (si.id.contentEquals(targetId)) {
				si.selected = true;
				break;
			}
		}
		lstdata.setData(strategyList);
	}
	
	public static void callMergeSelected(MergeActivity target) {
		target.mergeSelected();
	}
	
	private void mergeSelected() {
		ArrayList<StrategyItem2> selected = lstdata.getSelectedItems();
		// For example, if only the preselected item is chosen, the size is 1 and the toast
		// appears. Choosing one more gives 2, which proceeds.
		if (selected.size() < 2) {
			showToastMessage(R.string.strategy_merge_asleast2);
		} else {
			Intent intent = new Intent(this, AddActivity.class);
			// The action type is sent as the enum's ordinal, so AddActivity has to map it back
			// with the same enum order.
			intent.putExtra("actiontype", AddActivity.ActionType.merge.ordinal());
			intent.putExtra("entity", selected);
			startActivity(intent);
			// This screen closes after handing off, so Back from AddActivity does not return to
			// the selection list.
			finish();
		}
	}
}
