/*
 * Records a short MP4 clip while the record button is held, then plays it back with ok and cancel
 * buttons shown. Touch-down on btnrecord posts message 1 to the handler, and touch-up stops any
 * recording whose start time is set. Camera preview, recorder and player share one SurfaceView
 * holder, and the camera is handed to the MediaRecorder, so each finished or failed recording
 * releases both and startPreview reopens the camera. Pausing releases the camera, any active
 * recording and the wake lock; finish and destroy also release the player.
 */
package com.evnenor.travel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.progressbar.CircleProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.RecorderBackListener;
import unnamed.RecorderCancelListener;
import unnamed.RecorderDoneListener;
import unnamed.RecorderFinishListener;
import unnamed.RecorderHandler;
import unnamed.RecorderPlaybackListener;
import unnamed.RecorderResetListener;
import unnamed.RecorderStartListener;
import unnamed.StorageFileUtils;

public class VideoRecorderActivity extends BaseActivity implements MediaRecorder.OnErrorListener,
        MediaRecorder.OnInfoListener, SurfaceHolder.Callback, View.OnTouchListener {

    /**
     * Preview size chosen in startPreview; prepareRecorder records at this same size.
     */
    private int previewWidth, previewHeight;

    private Camera camera;

    private MediaPlayer mediaPlayer;

    private SurfaceHolder surfaceHolder;

    private MediaRecorder mediaRecorder;

    /**
     * Set once the surface exists, so onResume can restart the preview straight away.
     */
    private boolean surfaceCreated;

    /**
     * -1 means no preview frame rate was found, and prepareRecorder then leaves the recorder's
     * frame rate unset.
     */
    private int frameRate = -1;

    private String recordPath;

    /**
     * 0 selects the back camera and 1 the front; it also picks the 90 or 270 degree orientation
     * hint for the recording.
     */
    private int cameraId;

    /**
     * Elapsed-realtime start of the current recording; 0 means none is running, which onTouch
     * checks before stopping.
     */
    private long recordStartTime;

    private PowerManager.WakeLock wakeLock;

    @ViewInject
    private ImageView btnrecord, btnswitch;

    @ViewInject
    private View btncancel, btnok, btnback;

    @ViewInject
    private TextView tvrecordtip;

    @ViewInject
    private CircleProgressBar pbtime;

    @ViewInject
    private SurfaceView surfaceview;

    /**
     * Cache directory plus "/video/"; recordings are written here, named by the current time in
     * milliseconds.
     */
    public static String getVideoDir() {
        return StorageFileUtils.getCachePath() + File.separator + "video"
                + File.separator;
    }

    /**
     * Idle state: record, switch and back buttons visible, progress cleared and hidden, and
     * pending handler message 0 cancelled.
     */
    private void resetUi() {
        btnswitch.setVisibility(View.VISIBLE);

        btnok.setVisibility(View.GONE);
        btncancel.setVisibility(View.GONE);

        tvrecordtip.setVisibility(View.VISIBLE);
        btnrecord.setVisibility(View.VISIBLE);

        btnback.setVisibility(View.VISIBLE);
        pbtime.setProgress(0);
        pbtime.setVisibility(View.GONE);

        mHandler.removeMessages(0);
    }

    private void showRecordingUi() {
        btnswitch.setVisibility(View.GONE);

        btnok.setVisibility(View.GONE);
        btncancel.setVisibility(View.GONE);

        tvrecordtip.setVisibility(View.GONE);
        btnrecord.setVisibility(View.VISIBLE);

        btnback.setVisibility(View.GONE);
        pbtime.setVisibility(View.VISIBLE);

        // The start time is taken here, before the recorder actually starts, and message 0 is
        // posted to the handler.
        recordStartTime = SystemClock.elapsedRealtime();
        mHandler.sendEmptyMessage(0);
    }

    private void showDoneUi() {
        btnswitch.setVisibility(View.GONE);

        btnok.setVisibility(View.VISIBLE);
        btncancel.setVisibility(View.VISIBLE);

        tvrecordtip.setVisibility(View.GONE);
        btnrecord.setVisibility(View.INVISIBLE);

        btnback.setVisibility(View.GONE);
        pbtime.setVisibility(View.GONE);

        mHandler.removeMessages(0);
    }

    private boolean startMediaRecorder() {
        // An existing recorder is started as is; otherwise prepareRecorder builds one, and a false
        // result leaves startRecording to clean up.
        if (mediaRecorder != null || prepareRecorder()) {
            // 设置监听器
            mediaRecorder.setOnInfoListener(this);
            mediaRecorder.setOnErrorListener(this);

            // 开始录制
            mediaRecorder.start();

            return true;
        }
        return false;
    }

    private boolean prepareRecorder() {
        // The camera may have been released after the last recording, so it is reopened here when
        // null.
        if (camera == null && !openCamera()) {
            return false;
        }

        // 强制SurfaceView显示
        surfaceview.setVisibility(View.VISIBLE);

        // 停止预览
        camera.stopPreview();

        mediaRecorder = new MediaRecorder();
        // The camera must be unlocked before MediaRecorder.setCamera so the recorder can take it
        // over.
        camera.unlock();
        mediaRecorder.setCamera(camera);

        // 设置录制格式
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        // Both sources come before the output format, and the format before sizes, encoders and
        // the output file, the order MediaRecorder requires.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // The front camera (id 1) gets a 270 degree hint and the back camera 90, the angle players
        // apply when showing the saved clip.
        if (this.cameraId == 1) {
            mediaRecorder.setOrientationHint(270);
        }
        else {
            mediaRecorder.setOrientationHint(90);
        }

        // 设置以MPEG-4容器录制
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        // 设置录制大小
        mediaRecorder.setVideoSize(previewWidth, previewHeight);

        // 比特率
        mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);

        // 帧速
        if (frameRate != -1) {
            // Only set when startPreview found a supported rate, 15 where available.
            mediaRecorder.setVideoFrameRate(frameRate);
        }

        // 设置视频编解码
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

        // When the file does not exist yet, its parent directory is created so setOutputFile can
        // write there.
        recordPath = getVideoDir() + System.currentTimeMillis() + ".mp4";
        if (!new File(recordPath).exists()) {
            new File(recordPath.substring(0, recordPath.lastIndexOf("/") + 1)).mkdirs();
        }
        mediaRecorder.setOutputFile(recordPath);
        // Limits of 30 s and 10 MB; reaching the time limit reports info code 800 to onInfo.
        mediaRecorder.setMaxDuration(30 * 1000);
        mediaRecorder.setMaxFileSize(10 * 1024 * 1024L);

        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

        // A prepare failure returns false with the recorder still assigned; startRecording then
        // stops and releases it.
        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private void startRecording() {
        // On failure the start time is cleared, recorder and camera released, an alert shown and
        // the idle UI restored.
        showRecordingUi();
        if (!startMediaRecorder()) {
            recordStartTime = 0;
            stopAndReleaseRecorder();
            showOpenFailed();
            resetUi();
        }
    }

    private void stopRecording() {
        // 停止录制
        stopAndReleaseRecorder();

        // Example: released 1500 ms after the start, the clip is under 2000 ms, so it is deleted
        // and the preview reopened; at 2500 ms it is played back with the done UI.
        long time = SystemClock.elapsedRealtime() - recordStartTime;
        recordStartTime = 0;

        if (time < 2000) {
            resetUi();
            showToastMessage("您录制的视频太短");
            deleteRecording();

            startPreview();
        }
        else {
            playRecording();
            showDoneUi();
        }
    }

    private void stopAndReleaseRecorder() {
        if (mediaRecorder != null) {
            // Listeners are cleared so no callback arrives during teardown; stop throws when
            // nothing usable was recorded, and that is ignored so release still runs.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);

            try {
                mediaRecorder.stop();
            } catch (Exception e) {

            }
        }

        releaseMediaRecorder();
        // The camera is released along with the recorder, so the next preview or recording must
        // reopen it.
        releaseCamera();
    }

    private void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void releaseCamera() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens the back camera when cameraId is 0, otherwise the front, and applies continuous-video
     * focus, auto flash and portrait scene only where the device lists them; any RuntimeException,
     * including a failed open, returns false.
     */
    @SuppressLint("NewApi")
    private boolean openCamera() {
        try {
            if (cameraId == 0) {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
            else {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            }

            camera.lock();

            surfaceHolder = surfaceview.getHolder();
            surfaceHolder.addCallback(this);

            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            Camera.Parameters param = camera.getParameters();

            // 持续聚焦
            List<String> focusModes = param.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            // 闪光灯自动开启
            List<String> flashModes = param.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                param.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            }

            // 设置场景模式
            List<String> sceneModes = param.getSupportedSceneModes();
            if (sceneModes != null && sceneModes.contains(Camera.Parameters.SCENE_MODE_PORTRAIT)) {
                param.setSceneMode(Camera.Parameters.SCENE_MODE_PORTRAIT);
            }

            camera.setParameters(param);

            // 设置显示角度
            camera.setDisplayOrientation(90);
        } catch (RuntimeException ex) {
            return false;
        }
        return true;
    }

    private void switchCamera() {
        // Switching needs an open camera and at least two cameras; the switch button stays
        // disabled until the new camera is previewing or has failed.
        if (camera == null || Camera.getNumberOfCameras() < 2) {
            return;
        }

        btnswitch.setEnabled(false);

        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }

        switch (cameraId) {
        case 0:
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            cameraId = 1;
            break;
        case 1:
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            cameraId = 0;
            break;
        }

        // If locking fails the new camera is released and left null, so the next startPreview
        // reopens one.
        try {
            camera.lock();
            startPreview();
        } catch (Exception ex) {
            camera.release();
            camera = null;
        }

        btnswitch.setEnabled(true);
    }

    /**
     * Plays the saved file on the shared surface holder; any failure is swallowed and the done UI
     * still appears.
     */
    private void playRecording() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new RecorderPlaybackListener(this));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setDataSource(recordPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {

        }
    }

    private void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {

        }
    }

    private void showOpenFailed() {
        DialogUtils.showAlertDialogWithCancel(this, "打开设备失败", new RecorderBackListener(this), new RecorderCancelListener(this));
    }

    /**
     * recordPath is not cleared afterwards, so it keeps pointing at the last recording.
     */
    private void deleteRecording() {
        if (recordPath != null) {
            File file = new File(recordPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        stopAndReleaseRecorder();
        Toast.makeText(this,
                "Recording error has occurred. Stopping the recording",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // 800 is MediaRecorder's max-duration-reached code; message 2 is posted to the handler
        // rather than stopping here.
        if (what == 800) {
            mHandler.sendEmptyMessage(2);
        }
    }

    private Handler mHandler = new RecorderHandler(this);

    /**
     * Queues 50 message-3 updates 20 ms apart, one second in all. Example: from progress 0 to
     * total 1000 the step is 20, so arg1 runs 20, 40 ... 1000 at 20, 40 ... 1000 ms.
     */
    private void animateProgress(final int total) {
        int current = pbtime.getProgress();
        final float step = (total - current) * 1.0f / 50;
        for (int i = 1; i <= 50; i++) {
            Message msg = mHandler.obtainMessage();
            msg.what = 3;
            msg.arg1 = (int) (step * i) + current;
            mHandler.sendMessageDelayed(msg, i * 20);
        }
    }

    /**
     * Target ratio is height / width. Example: 1920 x 1080 gives 0.5625, and among 1280x720,
     * 1920x1080 and 640x480 the exact-ratio pass keeps 1920x1080 as the widest. Without an exact
     * match it takes the closest ratio among sizes at least as wide as the target, then the
     * closest of any size; a null list yields a new size of the target dimensions.
     */
    private Camera.Size chooseSize(List<Camera.Size> sizeOfCamera, int width, int height) {
        // 选择符合ratio且宽度尽可能大的
        double ratio = height * 1.0 / width;
        Camera.Size expectSize = null;
        if (sizeOfCamera == null) {
            expectSize = camera.new Size(width, height);
        }
        else {
            for (Camera.Size size : sizeOfCamera) {
                // Ratios are compared with exact double equality, so near ratios fall through to
                // the later passes.
                if (size.height * 1.0 / size.width == ratio) {
                    if (expectSize == null
                            || size.width > expectSize.width) {
                        expectSize = size;
                    }
                }
            }
            if (expectSize == null) {
                // 宽度不小于目标，长宽比差最小
                double diff = Double.MAX_VALUE;
                for (Camera.Size size : sizeOfCamera) {
                    double r = size.height * 1.0 / size.width;
                    if (size.width >= width
                            && Math.abs(r - ratio) < diff) {
                        expectSize = size;
                        diff = Math.abs(r - ratio);
                    }
                }

                // diff is still Double.MAX_VALUE here, because the pass above matched nothing.
                if (expectSize == null) {
                    // 长宽比差最小
                    for (Camera.Size size : sizeOfCamera) {
                        double r = size.height * 1.0 / size.width;
                        if (Math.abs(r - ratio) < diff) {
                            expectSize = size;
                            diff = Math.abs(r - ratio);
                        }
                    }
                }

                // Reached with an empty list; the inner Size constructor needs the camera to be
                // open.
                if (expectSize == null) {
                    expectSize = camera.new Size(width, height);
                }
            }
        }
        return expectSize;
    }

    private void startPreview() {
        // A released camera is reopened; if that fails an alert is shown and no preview starts.
        if (camera == null && !openCamera()) {
            showOpenFailed();
            return;
        }

        Camera.Parameters params = null;
        try {
            params = camera.getParameters();

            // 帧速优先15
            List<Integer> rates = params.getSupportedPreviewFrameRates();
            // Prefers 15 fps, else the lowest rate after sorting. Example: [30, 24, 15] gives 15,
            // and [30, 24] sorts to [24, 30] and gives 24.
            if (rates != null && rates.size() > 0) {
                Collections.sort(rates);
                boolean have = false;
                for (int i = 0; i < rates.size(); i++) {
                    if (rates.get(i) == 15) {
                        have = true;
                        break;
                    }
                }
                if (have) {
                    frameRate = 15;
                }
                else {
                    frameRate = rates.get(0);
                }
            }

            List<Camera.Size> supportedSize = params.getSupportedPreviewSizes();
            // Surface height and width are passed swapped as the target width and height, matching
            // the 90 degree display rotation set below.
            Camera.Size select = chooseSize(supportedSize, surfaceview.getHeight(), surfaceview.getWidth());
            previewWidth = select.width;
            previewHeight = select.height;

            params.setPreviewSize(select.width, select.height);


            camera.setParameters(params);

            // 设置显示角度
            camera.setDisplayOrientation(90);

            // stopPreview before startPreview restarts a preview already running on this camera
            // with the new parameters.
            camera.setPreviewDisplay(surfaceHolder);
            camera.stopPreview();
            camera.startPreview();
        } catch (Exception ex) {
            showOpenFailed();
        }
    }

    @Override
    public void finish() {
        // Recorder, camera and player are released before the base finish so no device stays held
        // when the screen closes.
        releaseMediaRecorder();
        releaseCamera();
        releasePlayer();
        super.finish();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        pbtime.setMax(29 * 1000);

        tvrecordtip.setText("按住拍摄,最长30秒");

        resetUi();

        // A screen-bright wake lock keeps the display on while this screen is active; onPause
        // releases it and onResume takes a new one.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecordActivity");
        wakeLock.acquire();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        btnback.setOnClickListener(new RecorderFinishListener(this));

        btnswitch.setOnClickListener(new RecorderStartListener(this));

        btnok.setOnClickListener(new RecorderDoneListener(this));
        btncancel.setOnClickListener(new RecorderResetListener(this));

        btnrecord.setOnTouchListener(this);

        surfaceHolder = surfaceview.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.activity_videorecorder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        releaseCamera();
        releasePlayer();

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending message 1 from a press and message 2 from the time limit are dropped; an active
        // recording is stopped, its file deleted and the UI reset.
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        if (mediaRecorder != null) {
            stopAndReleaseRecorder();
            recordStartTime = 0;
            deleteRecording();
            resetUi();
        }
        releaseCamera();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (wakeLock == null) {
            wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecordActivity");
            wakeLock.acquire();
        }

        // Only when the surface already exists; otherwise surfaceCreated starts the preview.
        if (surfaceCreated) {
            startPreview();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        // Press posts message 1; release or cancel removes it if still pending and stops a
        // recording only when one has a start time.
        case MotionEvent.ACTION_DOWN:
            btnrecord.setImageResource(R.drawable.record_do_press);
            mHandler.sendEmptyMessage(1);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mHandler.removeMessages(1);
            if (recordStartTime != 0) {
                stopRecording();
            }
            btnrecord.setImageResource(R.drawable.record_do_normal);
            break;
        }
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
        surfaceCreated = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * The static call and get methods below expose private steps and fields to code outside this
     * class.
     */
    public static void callDeleteRecording(VideoRecorderActivity activity) {
        activity.deleteRecording();
    }

    public static long getRecordStartTime(VideoRecorderActivity video) {
        return video.recordStartTime;
    }

    public static void callResetUi(VideoRecorderActivity video) {
        video.resetUi();
    }

    public static void callStartPreview(VideoRecorderActivity video) {
        video.startPreview();
    }

    public static String getRecordPath(VideoRecorderActivity video) {
        return video.recordPath;
    }

    public static MediaPlayer getMediaPlayer(VideoRecorderActivity video) {
        return video.mediaPlayer;
    }

    public static void callReleasePlayer(VideoRecorderActivity video) {
        video.releasePlayer();
    }

    public static void callSwitchCamera(VideoRecorderActivity video) {
        video.switchCamera();
    }

    public static CircleProgressBar getProgressBar(VideoRecorderActivity video) {
        return video.pbtime;
    }

    public static void callStopRecording(VideoRecorderActivity video) {
        video.stopRecording();
    }

    public static void callStartRecording(VideoRecorderActivity video) {
        video.startRecording();
    }

    public static Handler getHandler(VideoRecorderActivity video) {
        return video.mHandler;
    }

    public static void callAnimateProgress(VideoRecorderActivity video, int total) {
        video.animateProgress(total);
    }
}
