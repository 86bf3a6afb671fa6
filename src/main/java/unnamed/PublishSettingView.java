/*
 * Edits a journal's publish settings: visibility level, cost, comment and contribute toggles,
 * labels and category. onApplyData copies journal fields into the widgets, the row click listeners
 * keep radios and toggles consistent as the user changes visibility, and collectData writes widget
 * state back into the same journal. Category options arrive separately through setCategories and
 * are read back from the grid.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.publish.category.GridView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import java.util.ArrayList;

public class PublishSettingView extends MLinearLayout<Journal> {
	
	@ViewInject
	private View rlsecurity0;
	@ViewInject
	private View rlsecurity1;
	@ViewInject
	private View rlsecurity2;
	@ViewInject
	private Button btnaction;
	@ViewInject
	private TextView tvmbrule;
	@ViewInject
	private TextView tvcategory;
	/**
	 * Package-visible, like the toggles below, because the security click listeners set them
	 * directly.
	 */
	@ViewInject
	RadioButton rbsecurity0;
	@ViewInject
	RadioButton rbsecurity1;
	@ViewInject
	RadioButton rbsecurity2;
	@ViewInject
	ToggleButton tbcost;
	@ViewInject
	ToggleButton tbcomment;
	@ViewInject
	ToggleButton tbcontribute;
	
	@ViewInject
	private EditText tvlabel;
	
	@ViewInject
	private GridView grdcategory;

	public PublishSettingView(Context context) {
		super(context);
	}
	
	public void setActionListener(OnClickListener listener) {
		btnaction.setOnClickListener(listener);
	}
	
	@Override
	protected void initView(Context context) {
		super.initView(context);
		
		// Adds 40dp of bottom padding, converted to pixels for the screen density.
		setPadding(0, 0, 0, DisplayUtils.dpToPx(mContext, 40));
		setOrientation(VERTICAL);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_publish_setting;
	}
	
	public RegionOption getCategory() {
		return grdcategory.getSelectedCategory();
	}
	
	public boolean hasCategory() {
		// Checks only that options were set; an empty list still returns true.
		return grdcategory.getData() != null;
	}
	
	public String getRandomCategoryCode() {
		return grdcategory.getRandomCode();
	}

	public void collectData() {
		String labelstr = tvlabel.getText().toString().trim();
		// Labels default to an empty array, never null.
		String[] labels = new String[0];
		if (!StringUtils.isEmpty(labelstr)) {
			// Only the whole string is trimmed, not each piece: "a, b" becomes "a" and " b".
			labels = labelstr.split(",");
		}
		data.labels = labels;
		
		// If no radio is checked, security keeps its previous value.
		if (rbsecurity0.isChecked()) {
			data.security = 0;
		} else if (rbsecurity1.isChecked()) {
			data.security = 1;
		} else if (rbsecurity2.isChecked()) {
			data.security = 2;
		}
		data.acceptcost = tbcost.isChecked() ? 1 : 0;
		// Inverted mapping: a checked comment toggle stores closecomment 0, an unchecked one
		// stores 1.
		data.closecomment = tbcomment.isChecked() ? 0 : 1;
		data.contribute = tbcontribute.isChecked() ? 1 : 0;
	}
	
	public void setCategories(ArrayList<RegionOption> opts) {
		grdcategory.setData(opts);
	}

	@Override
	protected void onApplyData() {
		// A value of 1 hides the category title and grid; any other value shows them and selects
		// the cell matching categoryid.
		if (data.is_signcategory == 1) {
			tvcategory.setVisibility(View.GONE);
			grdcategory.setVisibility(View.GONE);
		} else {
			tvcategory.setVisibility(View.VISIBLE);
			grdcategory.setVisibility(View.VISIBLE);
			grdcategory.selectByCode(data.categoryid);
		}

		tvlabel.setText(data.getLabels());
		// A security value outside 0 to 2 leaves the radios as they were.
		if (data.security == 0) {
			rbsecurity0.setChecked(true);
			rbsecurity1.setChecked(false);
			rbsecurity2.setChecked(false);
		} else if (data.security == 1) {
			rbsecurity0.setChecked(false);
			rbsecurity1.setChecked(true);
			rbsecurity2.setChecked(false);
		} else if (data.security == 2) {
			rbsecurity0.setChecked(false);
			rbsecurity1.setChecked(false);
			rbsecurity2.setChecked(true);
		}
		tbcost.setChecked(data.acceptcost == 1 ? true : false);
		// Mirrors collectData: closecomment 0 checks the comment toggle.
		tbcomment.setChecked(data.closecomment == 0 ? true : false);
		tbcontribute.setChecked(data.contribute == 1 ? true : false);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		rlsecurity0.setOnClickListener(new SecurityPublicClickListener(this));
		rlsecurity1.setOnClickListener(new SecurityFriendsClickListener(this));
		rlsecurity2.setOnClickListener(new SecurityPrivateClickListener(this));
		tvmbrule.setOnClickListener(new MbRuleClickListener(this));
	}
}
