/*
 * Lets the user pick a short MP4 video from the in-app recorder (request 1) or a content picker
 * (request 2), then checks it and returns its URI. The "action" extra read in onQueryArguments
 * sets the mode: 0 shows the chooser buttons, while 1 or 2 hides the root view and clicks the
 * album or camera button automatically in onApplyData. onActivityResult turns the returned data
 * into a URI, rejects files that are not .mp4, run 31000 ms or longer, or exceed 6 MB, and
 * otherwise finishes with result code 1 and the URI as data.
 */
package com.evnenor.travel.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.evnenor.travel.R;

import java.io.File;

import unnamed.MediaUtils;
import unnamed.StorageFileUtils;
import unnamed.StringUtils;
import unnamed.UriPathUtils;

public class VideoChooserActivity extends BaseActivity implements
        View.OnClickListener {

    protected View rootView;

    /**
     * Mode from the "action" extra: 0, also used when the extra is absent, keeps the chooser
     * visible; 1 opens the album and 2 the camera at once.
     */
    protected int action;

    /**
     * True when onCreate got saved state, so a recreated screen does not launch the picker or
     * recorder a second time.
     */
    private boolean restored;

    protected Button cameraButton, albumButton, cancelButton;

    protected void finishWithCancel() {
        this.setResult(RESULT_CANCELED);
        finish();
    }

    protected int getLayoutId() {
        return R.layout.activity_videochooser;
    }

    protected void openCamera() {
        try {
            Intent videocamera = new Intent(this, VideoRecorderActivity.class);
            startActivityForResult(videocamera, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void openAlbum() {
        try {
            Intent intent = new Intent();
            intent.setType("video/mp4");

            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException ex) {
            // Whoops - the Gallery probably isn't installed
            ex.printStackTrace();
        }
    }

    protected void finishWithResult(Intent intent) {
        // Success uses result code 1, not RESULT_OK, so a caller checking for success must compare
        // against 1.
        this.setResult(1, intent);
        finish();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * Any touch the child views do not consume cancels the chooser.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finishWithCancel();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An auto-launched chooser (action 1 or 2) has a hidden root and nothing left to show, so
        // it closes; in mode 0 the buttons stay for another try.
        if (resultCode != RESULT_OK) {
            if (action != 0) {
                finish();
            }
            return;
        }

        Uri uri = null;
        switch (requestCode) {
        case 1:
            if (data != null && data.getData() != null) {
                uri = data.getData();
            }
            break;
        case 2:
            // The picker's URI is resolved to a file path and rewrapped as a file URI so the
            // checks below can read a real path; an empty path leaves uri null and the screen
            // open.
            if (data == null || data.getData() == null)
                return;
            String path = UriPathUtils.getPath(data.getData());
            if (!StringUtils.isEmpty(path)) {
                uri = Uri.fromFile(new File(path));
            }
            break;
        }

        // 成功
        if (uri == null) {
            return;
        }

        // type
        String type = uri.getPath().toLowerCase();
        // The check lowercases the path first, so clip.MP4 passes while clip.3gp is rejected and
        // the chooser cancelled.
        if (!type.endsWith(".mp4")) {
            showToastMessage("您选择的非mp4视频文件");
            finishWithCancel();
            return;
        }

        // 验证文件的时长和大小
        long duration = MediaUtils.getUriDuration(uri);
        // A returned duration of 30500 passes, while 31000 or more is rejected.
        if (duration >= 31000L) {
            showToastMessage("您选择的视频文件时长超过30秒");
            finishWithCancel();
            return;
        }

        // 验证文件大小
        long size = StorageFileUtils.getFileLength(uri.getPath());
        // 6 * 1024 * 1024 is 6291456 bytes; a file of exactly that size still passes.
        if (size > 6 * 1024 * 1024L) {
            showToastMessage("您选择的视频文件大小超过6MB");
            finishWithCancel();
            return;
        }

        Intent intent = new Intent();
        intent.setData(uri);
        finishWithResult(intent);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        // The automatic click runs openAlbum or openCamera through onClick while the root view is
        // hidden, so only the launched screen is seen.
        if (action == 1) {
            if (!restored)
                albumButton.performClick();
            rootView.setVisibility(View.GONE);
        }
        else if (action == 2) {
            if (!restored)
                cameraButton.performClick();
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        if (cameraButton != null)
            cameraButton.setOnClickListener(this);

        if (albumButton != null)
            albumButton.setOnClickListener(this);

        if (cancelButton != null)
            cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.root:
        case R.id.btncancel:
            finish();
            break;
        case R.id.btncamera:
            openCamera();
            break;
        case R.id.btnalbum:
            openAlbum();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
        setContentView(getLayoutId());
    }

    @Override
    protected void onFindView() {
        super.onFindView();
        rootView = findViewById(R.id.root);
        cameraButton = (Button) findViewById(R.id.btncamera);
        albumButton = (Button) findViewById(R.id.btnalbum);
        cancelButton = (Button) findViewById(R.id.btncancel);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        action = intent.getIntExtra("action", 0);
    }
}
