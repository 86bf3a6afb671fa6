/*
 * Routes the actions of each paragraph row in AddActivity's editor. Menu events go straight to the
 * activity's view listener. Move and delete actions change the draft's paragraphs list in place
 * and refresh the list. Edit, picture, video and location taps record the paragraph as the editing
 * one and open another screen for a result, each with its own request code. Deletion first asks
 * for confirmation and then goes through ParagraphRemoveClickListener2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.VideoActivity;
import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;
import com.evnenor.travel.app.activity.strategy.publish.TextActivity;
import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;
import com.evnenor.travel.app.view.strategy.publish.ParagraphView;

public class ParagraphActionListener implements ParagraphView.ParagraphViewListener {

	final AddActivity activity;

	public ParagraphActionListener(AddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuOpened(View bottomContainer, int positon) {
		AddActivity.getViewListener(activity).onMenuOpened(bottomContainer, positon);
	}

	@Override
	public void onMenuClosed(View bottomContainer, int positon) {
		AddActivity.getViewListener(activity).onMenuClosed(bottomContainer, positon);
	}

	@Override
	public void onMenuItemClick(View itemView, int which) {
		AddActivity.getViewListener(activity).onMenuItemClick(itemView, which);
	}

	@Override
	public void onVideoClick(View v, Journal.Paragraph paragraph) {
		// The editing paragraph is set before the next screen opens, so the returning result has a
		// paragraph to apply to.
		AddActivity.setEditingParagraph(activity, paragraph);
		// A null paragraph takes the new-video path.
		VideoInfo video = paragraph != null ? paragraph.getVideo() : null;
		// an existing video is opened for cropping, otherwise a new one is picked
		if(video != null)
		{
			Intent intent = new Intent(activity, VideoCropActivity.class);
			intent.putExtra("entity", video);
			activity.startActivityForResult(intent, 2016);
		}
		else 
		{
				Intent intent = new Intent(activity, VideoActivity.class);
				activity.startActivityForResult(intent, 2015);
		}
	}

	@Override
	public void onMoveUp(View v, Journal.Paragraph paragraph) {
		// indexOf gives -1 when the paragraph is absent, which the > 0 test skips. Example: moving
		// P2 up in [P0,P1,P2] gives index 2, so it is removed and reinserted at 1, giving
		// [P0,P2,P1]; the first paragraph stays put.
		int index = AddActivity.getDraft(activity).paragraphs.indexOf(paragraph);
		if (index > 0) {
			AddActivity.getDraft(activity).paragraphs.remove(paragraph);
			AddActivity.getDraft(activity).paragraphs.add(index - 1, paragraph);
			AddActivity.refreshList(activity);
		}
	}

	@Override
	public void onMoveDown(View v, Journal.Paragraph paragraph) {
		int index = AddActivity.getDraft(activity).paragraphs.indexOf(paragraph);
		// The last paragraph stays put; removing before adding keeps index + 1 within the
		// shortened list.
		if (index < AddActivity.getDraft(activity).paragraphs.size() - 1) {
			AddActivity.getDraft(activity).paragraphs.remove(paragraph);
			AddActivity.getDraft(activity).paragraphs.add(index + 1, paragraph);
			AddActivity.refreshList(activity);
		}
	}

	@Override
	public void onDelete(View v, Journal.Paragraph paragraph) {
		// At least one paragraph must remain, so deleting the only one just shows a toast.
		if (AddActivity.getDraft(activity).paragraphs.size() <= 1) {
			AddActivity.showToastResId(activity, R.string.strategy_atleast_one_paragraph);
		} else {
			DialogUtils.showAlertDialog(activity, activity.getString(R.string.strategy_paragraph_delconfirm),
					new ParagraphRemoveClickListener2(this, paragraph));
		}
	}

	@Override
	public void onEdit(View v, Journal.Paragraph paragraph) {
		AddActivity.setEditingParagraph(activity, paragraph);
		Intent intent = new Intent(activity, TextActivity.class);
		// A null editing paragraph sends empty text.
		intent.putExtra("text", AddActivity.getEditingParagraph(activity) != null ? AddActivity.getEditingParagraph(activity).text : "");
		activity.startActivityForResult(intent, 2012);
	}

	@Override
	public void onPictureClick(View v, Journal.Paragraph paragraph) {
		AddActivity.setEditingParagraph(activity, paragraph);
		Intent intent = new Intent(activity, PictureActivity.class);
		// Unlike onVideoClick, this dereferences paragraph, so it must not be null.
		intent.putExtra("picture", paragraph.getPicture());
		activity.startActivityForResult(intent, 2014);
	}

	@Override
	public void onLocationClick(View v, Journal.Paragraph paragraph) {
		AddActivity.setEditingParagraph(activity, paragraph);
		// Opens the same ChangeActivity as a waypoint tap but with request code 1011 instead of
		// 1009.
		AddActivity.launchForResult(activity, ChangeActivity.class, 1011);
	}
}
