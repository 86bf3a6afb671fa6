/*
 * On each click, copies a user grid item's checkbox state into its NearbyUser data and shows the
 * cover image only while the box is checked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.initdata.user.GridItem;

public class UserGridItemCheckListener implements View.OnClickListener {
    final GridItem item;

    public UserGridItemCheckListener(GridItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((NearbyUser) GridItem.getData(this.item)).selected = GridItem.getCheckBox(this.item).isChecked();
        // 0 is View.VISIBLE and 8 is View.GONE, so an unchecked item's cover image takes no layout
        // space.
        GridItem.getCoverImage(this.item).setVisibility(GridItem.getCheckBox(this.item).isChecked() ? 0 : 8);
    }
}
