/*
 * Calls performClick on the row's check box, so the box toggles and its own listeners run as if it
 * were tapped directly.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.team.selectmember.ListItem;

public class SelectMemberCheckClickListener implements View.OnClickListener {

	final ListItem item;

	public SelectMemberCheckClickListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onClick(View view) {
		ListItem.getCheckBox(item).performClick();
	}

}
