/*
 * Lets the user create a new team or edit an existing one, held in the shared teamInfo.
 * onQueryArguments takes the team from the "entity" extra or starts a blank one. onApplyData fills
 * the title, fields, location and logo from it. The listener and callback objects are handed this
 * activity. A picked photo (request 1001) is uploaded as the logo, and a picked place (request
 * 1011) becomes the team location. Submitting copies the trimmed text into teamInfo, validates it,
 * shows loading and sends a create or update request.
 */
package com.evnenor.travel.app.activity.team;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import unnamed.AddCloseClickListener;
import unnamed.PhotoPickClickListener;
import unnamed.ChangeClickListener;
import unnamed.EditModeClickListener;
import unnamed.LogoUploadCallback;
import unnamed.AddTeamCallback;
import unnamed.EditTeamCallback;
import unnamed.UploadToken;
import unnamed.Poi;
import unnamed.Team;
import unnamed.UploadRequest;
import unnamed.TeamRequest;
import unnamed.UiUtils;
import unnamed.StringUtils;

public class AddActivity extends LoadingActivity

{

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private MThumbImageView imglogo;
	@ViewInject
	private ImageView imglogomask;
	@ViewInject
	private EditText tvname, tvsignature;
	@ViewInject
	private Button btnaction;
	@ViewInject
	private TextView tvlocation;

	private UploadRequest imageUploader;
	private TeamRequest teamService;
	private Team teamInfo;

	// Accessors used by the listener and callback classes
	public static Team getTeamInfo(AddActivity activity) {
		return activity.teamInfo;
	}

	/**
	 * Lets outside classes open a screen by class with a request code; its result comes back to
	 * onActivityResult, which handles codes 1001 and 1011.
	 */
	public static void startForResult(AddActivity activity, Class c, int requestCode) {
		activity.startActivityForResult(c, requestCode);
	}

	public static void invokeSubmitUpdate(AddActivity activity) {
		activity.submitUpdate();
	}

	public static void invokeSubmitCreate(AddActivity activity) {
		activity.submitCreate();
	}

	public static void invokeShowLogo(AddActivity activity) {
		activity.showLogo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_team_add);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		// Falls back to a new Team, so teamInfo is never null in the methods that read it later.
		if (intent.hasExtra("entity"))
			teamInfo = (Team) intent.getSerializableExtra("entity");
		else
			teamInfo = new Team();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new AddCloseClickListener(this));
		imglogo.setOnClickListener(new PhotoPickClickListener(this));
		tvlocation.setOnClickListener(new ChangeClickListener(this));
		btnaction.setOnClickListener(new EditModeClickListener(this));
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		populateViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1001: {
			// The photo chooser's success is checked as result code 1, and only a non-null Uri is
			// uploaded.
			if (resultCode == 1) {
				Uri uripic = PhotoChooserActivity.getPhotoUri(this, data);
				if (uripic != null) {
					uploadLogo(uripic);
				}
			}
			break;
		}
		case 1011: {
			if (resultCode == RESULT_OK) {
				Poi place = (Poi) data.getSerializableExtra("entity");
				if (place != null) {
					Team.TeamPlace ad = new Team.TeamPlace();
					ad.lat = place.lat;
					ad.lng = place.lng;
					// Joins city and street with no separator, using the place name when the
					// street is empty: city "Lyon", addr "", name "Parc" gives "LyonParc".
					ad.addr = place.cityname
							+ (StringUtils.isEmpty(place.addr) ? place.name
									: place.addr);
					// Prepends the province only when it is present and differs from the city, so
					// "Rhône" turns the example into "RhôneLyonParc", while a province equal to
					// its city is not repeated.
					if (!StringUtils.isEmpty(place.province)
							&& !place.province.equals(place.cityname))
						ad.addr = place.province + ad.addr;
					teamInfo.location = ad;
					updateLocationText();
				}
			}
			break;
		}
		}
		// Runs for every request code, including those not handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void uploadLogo(Uri uripic) {
		// The uploader is created on first use and reused for later uploads.
		if (imageUploader == null)
			imageUploader = new UploadRequest(this);
		UiUtils.hideKeyboard(AddActivity.this);
		gotoLoading();
		imageUploader.uploadImage(UploadToken.UploadType.team_logo, uripic,
				new LogoUploadCallback(this));
	}

	private void populateViews() {
		// The title depends on whether the team is in edit mode.
		if (teamInfo.isEditMode()) {
			titlebar.setTitle(getString(R.string.team_edit));
		} else {
			titlebar.setTitle(getString(R.string.team_add));
		}
		tvname.setText(teamInfo.name);
		tvsignature.setText(teamInfo.signature);
		updateLocationText();
		showLogo();
	}

	private void updateLocationText() {
		// Clears the text when there is no location, so an earlier address is not left showing.
		if (teamInfo.location != null)
			tvlocation.setText(teamInfo.location.addr);
		else
			tvlocation.setText("");
	}

	private void showLogo() {
		imglogo.setImageUrl(teamInfo.logo);
	}

	private void submitCreate() {
		// A team with no uploaded logo is sent with an empty string instead of null.
		if (teamInfo.logo == null)
			teamInfo.logo = "";
		teamInfo.name = tvname.getText().toString().trim();
		// Name is checked before location, and a failed check returns before loading starts or any
		// request is made; the signature may be empty.
		if (StringUtils.isEmpty(teamInfo.name)) {
			showToastMessage(getString(R.string.verifyinput_plsinput,
					getString(R.string.team_add_name)));
			UiUtils.showSoftInput(this, tvname);
			tvname.requestFocus();
			return;
		}
		teamInfo.signature = tvsignature.getText().toString().trim();
		// A location counts as missing when it is null or IsEmpty reports true.
		if (teamInfo.location == null || teamInfo.location.IsEmpty()) {
			showToastMessage(getString(R.string.verifyinput_plsselect,
					getString(R.string.team_add_location)));
			return;
		}
		UiUtils.hideKeyboard(this);
		gotoLoading();

		// The request object is created on first submit and reused afterwards.
		if (teamService == null)
			teamService = new TeamRequest(this);
		teamService.createTeam(teamInfo, new AddTeamCallback(this));
	}

	/**
	 * Follows the same steps as submitCreate but calls updateTeam with EditTeamCallback, so a
	 * change to validation must be made in both.
	 */
	private void submitUpdate() {
		if (teamInfo.logo == null)
			teamInfo.logo = "";
		teamInfo.name = tvname.getText().toString().trim();
		if (StringUtils.isEmpty(teamInfo.name)) {
			showToastMessage(getString(R.string.verifyinput_plsinput,
					getString(R.string.team_add_name)));
			UiUtils.showSoftInput(AddActivity.this, tvname);
			tvname.requestFocus();
			return;
		}
		teamInfo.signature = tvsignature.getText().toString().trim();
		if (teamInfo.location == null || teamInfo.location.IsEmpty()) {
			showToastMessage(getString(R.string.verifyinput_plsselect,
					getString(R.string.team_add_location)));
			return;
		}
		UiUtils.hideKeyboard(this);
		gotoLoading();

		if (teamService == null)
			teamService = new TeamRequest(this);
		teamService.updateTeam(teamInfo, new EditTeamCallback(this));
	}

}
