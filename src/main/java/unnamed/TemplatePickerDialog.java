/*
 * Bottom-anchored dialog for choosing a template from grouped categories: a row of CategoryViews
 * and a row of TemplateViews for the chosen category. Callers pass data with setData, and
 * optionally call setReadOnly, before the first show. onCreate wires the buttons and calls
 * populate, which shows the category holding selectedId, or else the first one. A category click
 * calls selectCategory; a template click calls selectTemplate, which updates selectedId and
 * notifies the listener. Child views are reused across calls, and extra ones are hidden rather
 * than removed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.template.CategoryView;
import com.evnenor.travel.app.view.strategy.template.TemplateView;

import java.util.ArrayList;

public class TemplatePickerDialog extends Dialog {
	private ArrayList<TemplateGroup> categories;
	/**
	 * Id of the chosen template. It is set by setData and selectTemplate and read by the OK
	 * listener; null means nothing is chosen.
	 */
	String selectedId;
	private View btnok;
	private View btncancel;
	private LinearLayout templateContainer;
	private LinearLayout categoryContainer;
	/**
	 * Read only in onCreate, so setReadOnly after the first show does not change the buttons.
	 */
	private boolean readOnly;

	/**
	 * Package-private so the click listeners can call it; may be null.
	 */
	TemplatePickerListener listener;

	public TemplatePickerDialog(Context context) {
		super(context, R.style.TransparentDialogStyle);
		this.getWindow().setGravity(Gravity.BOTTOM);
		setCanceledOnTouchOutside(true);
		// requestWindowFeature must precede setContentView, or the window rejects the feature
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutInflater.from(context).inflate(R.layout.view_strategy_template_menu, null));
	}

	/**
	 * Selects the TemplateView whose data id equals value.id and clears the others. The listener
	 * is told at most once per call, and only when the id differs from selectedId. Example: with
	 * selectedId "a", clicking "a" only refreshes the highlights; clicking "b" sets selectedId to
	 * "b" and fires onTemplateSelected once.
	 */
	void selectTemplate(TemplateGroup.Template value){
		TemplateGroup.Template can;
		TemplateView tv;
		for (int i = 0; i < templateContainer.getChildCount(); i++) {
			tv = (TemplateView) templateContainer.getChildAt(i);
			can = tv.getData();
			// Template ids must be non-null here, and value must be non-null whenever a child
			// carries data.
			if (can!=null && can.id.equals(value.id)){
				tv.setSelected(true);
				if (!can.id.equals(selectedId)) {
					selectedId = can.id;
					if (listener!=null){
						listener.onTemplateSelected(tv, can.id);
					}
				}
			}else{
				tv.setSelected(false);
			}
		}
	}
	/**
	 * Highlights the CategoryView whose id matches tag.id, or none when tag is null, then fills
	 * the template row from tag.templates. Views already present are reused in order, and new ones
	 * are created and wired as needed. Each view is marked selected when its id equals selectedId,
	 * and leftover views are hidden. Example: with three views and a tag holding two templates,
	 * views 0 and 1 show them and view 2 is set to GONE.
	 */
	void selectCategory(TemplateGroup tag){
		CategoryView cv;
		TemplateGroup can;

		for (int i = 0; i < categoryContainer.getChildCount(); i++) {
			cv = (CategoryView) categoryContainer.getChildAt(i);
			can = cv.getData();
			if (can!=null && tag!=null && can.id.equals(tag.id)){
				cv.setSelected(true);
			}else{
				cv.setSelected(false);
			}
		}
		if (tag!=null && tag.templates != null){
			for (int i = 0; i < tag.templates.size(); i++) {
				TemplateView tv;
				if (i < templateContainer.getChildCount()) {
					tv = (TemplateView) templateContainer.getChildAt(i);
				}else{
					tv = new TemplateView(this.getContext());
					templateContainer.addView(tv);
					// Only newly added views get a listener, because reused views already carry
					// one.
					tv.setOnClickListener(new TemplateClickListener(this));
				}
				tv.setVisibility(View.VISIBLE);
				// A null selectedId selects nothing, since equals returns false for null.
				tv.setSelected(tag.templates.get(i).id.equals(selectedId));
				tv.onResult(tag.templates.get(i));
			}
			for (int i = tag.templates.size(); i < templateContainer.getChildCount(); i++) {
				templateContainer.getChildAt(i).setVisibility(View.GONE);
			}
		} else {
			for (int i = 0; i < templateContainer.getChildCount(); i++) {
				templateContainer.getChildAt(i).setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Binds categories to CategoryViews the same way selectCategory binds templates: reuse, add,
	 * hide the extras. At the same time it scans every template for an id equal to selectedId.
	 * Example: with categories A and B and selectedId found in B, it calls selectCategory(B). With
	 * selectedId null it calls selectCategory(A). With an empty list it calls
	 * selectCategory(null), which hides all templates.
	 */
	private void populate(){
		// A null category list leaves both rows untouched.
		if (categories!=null) {
			TemplateGroup tag = null;
			for (int i = 0; i < categories.size(); i++) {
				CategoryView cv;
				if (i < categoryContainer.getChildCount()) {
					cv = (CategoryView) categoryContainer.getChildAt(i);
				}else{
					cv = new CategoryView(this.getContext());
					categoryContainer.addView(cv);
					cv.setOnClickListener(new CategoryClickListener(TemplatePickerDialog.this));
				}
				cv.setVisibility(View.VISIBLE);
				cv.onResult(categories.get(i));
				// The last category containing selectedId wins; a null template list is skipped,
				// as in selectCategory.
				for (int j = 0; categories.get(i).templates != null && j < categories.get(i).templates.size(); j++) {
					tag= categories.get(i).templates.get(j).id.equals(selectedId) ? categories.get(i) : tag;
				}
			}
			for (int i = categories.size(); i < categoryContainer.getChildCount(); i++) {
				categoryContainer.getChildAt(i).setVisibility(View.GONE);
			}
			selectCategory(null==tag && categories.size()>0 ? categories.get(0) : tag);
		}
	}
	public void setListener(TemplatePickerListener value) {
		listener = value;
	}
	/**
	 * Only stores the values, keeping the caller's list itself. populate reads them once from
	 * onCreate, so a call after the first show does not refresh the views.
	 */
	public void setData(ArrayList<TemplateGroup> categories, String id) {
		this.categories = categories;
		this.selectedId = id;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		btnok = findViewById(R.id.btnok);
		btncancel = findViewById(R.id.btncancel);
		templateContainer = (LinearLayout) findViewById(R.id.lltemplate);
		categoryContainer = (LinearLayout) findViewById(R.id.llcategory);

		// INVISIBLE rather than GONE keeps the buttons' space in the layout while the dialog is
		// read-only.
		btnok.setVisibility(readOnly ? View.INVISIBLE : View.VISIBLE);
		btncancel.setVisibility(readOnly ? View.INVISIBLE : View.VISIBLE);
		btncancel.setOnClickListener(new TemplateCancelClickListener(this));
		btnok.setOnClickListener(new TemplateOkClickListener(this));
		populate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back without key repeat cancels the dialog and consumes the event; other keys return
		// false without reaching the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			cancel();
		}
		else {
			return false;
		}

		return true;
	}
	public void setReadOnly(boolean value){
		readOnly = value;
	}

	public interface TemplatePickerListener{
		void onTemplateSelected(View sender, String id);
		void onOk(View sender, String id);
	}
}
