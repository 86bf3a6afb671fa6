/*
 * Copies the row's check box state into the row's OnlineUser selected flag. It reads isChecked
 * from the box that ListItem returns, rather than using the checked argument.
 */
package unnamed;

import android.widget.CompoundButton;

import com.evnenor.travel.app.view.team.selectmember.ListItem;

public class SelectMemberCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ListItem item;

	public SelectMemberCheckedListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean checked) {
		((OnlineUser)ListItem.getRowData(item)).selected = ListItem.getCheckBox(item).isChecked();
	}

}
