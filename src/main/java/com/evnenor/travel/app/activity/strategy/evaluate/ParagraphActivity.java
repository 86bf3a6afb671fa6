/*
 * Edits one paragraph entity passed in by the caller and hands it back with its position.
 * onQueryArguments reads the index, a show and must flag for each optional section, and the
 * entity. onApplyData fills the title, text, picture, video and location sections from that
 * entity. Listener classes reach the private state and methods through the static helpers at the
 * bottom to pick media, clear fields, redraw sections or submit. onActivityResult writes picked
 * pictures, cropped videos and locations into the same entity before redrawing, and submit
 * validates it and returns it with RESULT_OK.
 */
package com.evnenor.travel.app.activity.strategy.evaluate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import java.util.ArrayList;

import unnamed.KeyboardUtils;
import unnamed.Poi;
import unnamed.ParagraphData.ParagraphEntity;
import unnamed.ParagraphLocationClickListener;
import unnamed.ParagraphLocationDeleteListener;
import unnamed.ParagraphPictureClickListener;
import unnamed.ParagraphPictureDeleteListener;
import unnamed.ParagraphSubmitListener;
import unnamed.ParagraphTitleBarListener;
import unnamed.ParagraphVideoClickListener;
import unnamed.ParagraphVideoDeleteListener;
import unnamed.StringUtils;
import unnamed.VideoInfo;

public class ParagraphActivity extends BaseActivity {
    /**
     * Position of the paragraph in the caller's list, returned unchanged in the "index" result
     * extra so the caller knows which entry was edited.
     */
    private int mIndex;
    private ParagraphEntity paragraph;
    /**
     * Each show flag controls whether a section is visible; its must flag makes that section
     * required in submit only when the section is also shown.
     */
    private boolean titleShow;
    private boolean titleMust;
    private boolean pictureShow;
    private boolean pictureMust;
    private boolean videoShow;
    private boolean videoMust;
    private boolean locationShow;
    private boolean locationMust;

    @ViewInject
    private TitleBar titlebar;

    @ViewInject
    private View llcontent;
    @ViewInject
    private EditText tvcontent;

    @ViewInject
    private View lltitle;
    @ViewInject
    private EditText tvtitle;

    @ViewInject
    private View llpicture;
    @ViewInject
    private MThumbImageView imgpicture;
    @ViewInject
    private ImageView imgpicture_del;

    @ViewInject
    private View llvideo;
    @ViewInject
    private MThumbImageView imgvideo;
    @ViewInject
    private ImageView imgvideo_del;

    @ViewInject
    private Button btnok;

    @ViewInject
    private View lllocation;
    @ViewInject
    private TextView tvlocation;
    @ViewInject
    private ImageView imglocation_del;

    /**
     * Checks run in a fixed order and stop at the first failure: required title, body length, then
     * required picture, video and location. Only when every check passes is the entity returned
     * and the screen closed.
     */
    private void submit() {
        // The trimmed text is stored in the entity before validation, so even a failed submit
        // leaves the typed values in paragraph.
        paragraph.title = tvtitle.getText().toString().trim();
        paragraph.text = tvcontent.getText().toString().trim();

        if (titleShow && titleMust && StringUtils.isEmpty(paragraph.title)) {
            showToastMessage(getString(R.string.verifyinput_plsinput,
                    getString(R.string.strategy_evaluate_paragraph_title)));
            KeyboardUtils.showKeyboard(this, tvtitle);
            tvtitle.requestFocus();
        } else if (paragraph.text.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvcontent);
            tvcontent.requestFocus();
        } else if (pictureShow && pictureMust
                && StringUtils.isEmpty(paragraph.picture)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,
                    getString(R.string.strategy_evaluate_paragraph_picture)));
        } else if (videoShow && videoMust && paragraph.isVideoEmpty()) {
            showToastMessage(getString(R.string.verifyinput_plsselect,
                    getString(R.string.strategy_evaluate_paragraph_video)));
        } else if (locationShow && locationMust && paragraph.isLocationEmpty()) {
            showToastMessage(getString(R.string.verifyinput_plsselect,
                    getString(R.string.strategy_evaluate_paragraph_location)));
        } else {
            // The caller reads the edited entity back from "entity" and its position from "index".
            Intent data = new Intent();
            data.putExtra("index", mIndex);
            data.putExtra("entity", paragraph);

            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void showTitle() {
        lltitle.setVisibility(titleShow ? View.VISIBLE : View.GONE);

        tvtitle.setText(paragraph.title);
    }

    private void showVideo() {
        llvideo.setVisibility(videoShow ? View.VISIBLE : View.GONE);

        // The video tile displays paragraph.picture, the same field the picture section uses; the
        // 2016 result sets it to the video's thumbnail.
        imgvideo.setImageUrl(paragraph.picture);
        imgvideo_del.setVisibility(paragraph.isVideoEmpty() ? View.GONE
                : View.VISIBLE);
    }

    private void showContent() {
        tvcontent.setText(paragraph.text);
    }

    private void showPicture() {
        llpicture.setVisibility(pictureShow ? View.VISIBLE : View.GONE);

        imgpicture.setImageUrl(paragraph.picture);
        // The delete icon appears only when a picture path is present.
        imgpicture_del.setVisibility(StringUtils.isEmpty(paragraph.picture) ? View.GONE
                : View.VISIBLE);
    }

    private void showLocation() {
        lllocation.setVisibility(locationShow ? View.VISIBLE : View.GONE);
        tvlocation.setText(paragraph.addr);
        // INVISIBLE keeps the delete icon's layout space when no location is set, unlike the GONE
        // used by the other sections.
        imglocation_del.setVisibility(paragraph.isLocationEmpty() ? View.INVISIBLE
                : View.VISIBLE);
    }

    @Override
    protected void onQueryArguments(Intent data) {
        super.onQueryArguments(data);

        // With no extras, title and picture are shown and required while video and location are
        // hidden and optional.
        mIndex = data.getIntExtra("index", 0);
        titleShow = data.getBooleanExtra("title_show", true);
        titleMust = data.getBooleanExtra("title_must", true);
        pictureShow = data.getBooleanExtra("picture_show", true);
        pictureMust = data.getBooleanExtra("picture_must", true);
        videoShow = data.getBooleanExtra("video_show", false);
        videoMust = data.getBooleanExtra("video_must", false);
        locationShow = data.getBooleanExtra("location_show", false);
        locationMust = data.getBooleanExtra("location_must", false);
        paragraph = (ParagraphEntity) data.getSerializableExtra("entity");

        // A missing entity ends the screen with a parameter-error message.
        if (paragraph == null) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        showTitle();
        showContent();
        showPicture();
        showVideo();
        showLocation();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new ParagraphTitleBarListener(this));

        imgpicture.setOnClickListener(new ParagraphPictureClickListener(this));
        imgpicture_del
                .setOnClickListener(new ParagraphPictureDeleteListener(this));

        imgvideo.setOnClickListener(new ParagraphVideoClickListener(this));
        imgvideo_del.setOnClickListener(new ParagraphVideoDeleteListener(this));

        tvlocation
                .setOnClickListener(new ParagraphLocationClickListener(this));
        imglocation_del
                .setOnClickListener(new ParagraphLocationDeleteListener(this));

        btnok.setOnClickListener(new ParagraphSubmitListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_strategy_evaluate_paragraph);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 2013 delivers a picture as a data URI or an "albums" list, 2014 a single
        // image URI or result 100 to clear it, 2015 a picked video, 2016 the cropped video, 1011 a
        // location.
        switch (requestCode) {
            case 2013:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> paths = new ArrayList<String>();
                    // A data URI takes precedence over the album list, and only the first path is
                    // kept.
                    if (data.getData() != null) {
                        paths.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> pb = data
                                .getStringArrayListExtra("albums");
                        if (pb != null)
                            paths.addAll(pb);
                    }

                    if (paths.size() > 0) {
                        paragraph.picture = paths.get(0);
                        showPicture();
                    }
                }
                break;
            case 2014:
                if (resultCode == RESULT_OK) {
                    Uri imguri = data.getData();
                    if (imguri != null) {
                        paragraph.picture = imguri.toString();
                        showPicture();
                    }
                } else if (resultCode == 100) {
                    paragraph.picture = "";
                    showPicture();
                }
                break;
            case 2015:
                if (resultCode == RESULT_OK) {
                    VideoInfo video = (VideoInfo) data
                            .getSerializableExtra("entity");
                    if (video != null) {
                        // The picked video is not stored yet; it goes through VideoCropActivity
                        // and only the cropped result under 2016 is written into the entity.
                        Intent intent = new Intent(this,
                                VideoCropActivity.class);
                        intent.putExtra("entity", video);

                        startActivityForResult(intent, 2016);
                    }
                }
                break;
            case 2016:
                if (resultCode == RESULT_OK) {
                    VideoInfo video = (VideoInfo) data
                            .getSerializableExtra("entity");
                    if (video != null) {
                        paragraph.video = video.path;
                        paragraph.picture = video.thumb;
                        // Divides by 1000 and rounds up to whole units, e.g. 1500 becomes 2 and
                        // 3000 stays 3.
                        paragraph.duration = (int) Math
                                .ceil(video.duration / 1000f);

                        showVideo();
                    }
                }
                break;
            case 1011:
                if (resultCode == RESULT_OK) {
                    Poi location = (Poi) data
                            .getSerializableExtra("entity");
                    if (location != null) {
                        paragraph.setLocation(location);
                        showLocation();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The static helpers give the listener classes access to private state and methods of the
     * given activity.
     */
    public static ParagraphEntity getParagraph(ParagraphActivity activity) {
        return activity.paragraph;
    }

    /**
     * Forwards to the base class's class-based startActivityForResult, so the result returns to
     * onActivityResult under requestCode.
     */
    public static void startPageForResult(ParagraphActivity activity,
            Class clazz, int requestCode) {
        activity.startActivityForResult(clazz, requestCode);
    }

    public static void showPictureAction(ParagraphActivity activity) {
        activity.showPicture();
    }

    public static void showVideoAction(ParagraphActivity activity) {
        activity.showVideo();
    }

    public static void showLocationAction(ParagraphActivity activity) {
        activity.showLocation();
    }

    public static void submitAction(ParagraphActivity activity) {
        activity.submit();
    }

}
