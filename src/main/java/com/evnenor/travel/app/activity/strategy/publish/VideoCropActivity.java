/*
 * Trims a video to a range the user picks on a VideoBar and writes the clip as an MP4 in the cache
 * "video" directory. The VideoInfo comes from the "entity" extra. onApplyData prepares a
 * MediaPlayer on its path synchronously and feeds the same path to the bar; playback is drawn on
 * the SurfaceView once startPlayback sets the display. Saving pauses playback, requires a range of
 * at least 3000 ms and runs a TrimTask on a new thread, after registering a TrimFinishCallback on
 * the shared TrimVideoUtils instance. Handler, listener and task classes use the static accessors
 * for the private state.
 */
package com.evnenor.travel.app.activity.strategy.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.external.mp4parser.TrimVideoUtils;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.album.VideoBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import unnamed.CropClickListener;
import unnamed.FinishClickListener;
import unnamed.FileUtils;
import unnamed.PlayPauseClickListener;
import unnamed.SurfaceCallback;
import unnamed.TrimFinishCallback;
import unnamed.TrimTask;
import unnamed.VideoBarListener;
import unnamed.VideoCropHandler;
import unnamed.VideoCropPreparedListener;
import unnamed.VideoInfo;

public class VideoCropActivity extends LoadingActivity {

    @ViewInject
    private ImageView titlebar_btnleft;

    @ViewInject
    private RelativeLayout llvideocontainer;

    @ViewInject
    private SurfaceView surfaceview;

    @ViewInject
    private TextView titlebar_tvright;

    @ViewInject
    private ImageView imgplay;

    @ViewInject
    private VideoBar uvvideobar;

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    /**
     * startPlayback posts messages here; other classes reach it through getHandler.
     */
    private Handler mHandler = new VideoCropHandler(this);
    private VideoInfo videoEntity;
    private Bitmap frameBitmap;

    /**
     * Kept in a field and registered before prepare(), so it is in place when preparation
     * finishes.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new VideoCropPreparedListener(this);

    @Override
    protected void onApplyData() {
        super.onApplyData();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(videoEntity.path);
            mediaPlayer.setOnPreparedListener(preparedListener);
            // prepare() blocks until the file is ready. Any failure here, including a bad path,
            // only shows a toast and the screen stays open.
            mediaPlayer.prepare();
            mediaPlayer.seekTo(0);
        } catch (Exception e) {
            e.printStackTrace();
            showToastMessage(R.string.widget_video_initerror);
        }
        // Called after the try block, so it runs whether or not preparation succeeded.
        gotoLoading(false);

        uvvideobar.setData(videoEntity.path);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar_btnleft.setOnClickListener(new FinishClickListener(this));

        titlebar_tvright.setOnClickListener(new CropClickListener(this));

        surfaceHolder = surfaceview.getHolder();
        surfaceHolder.addCallback(new SurfaceCallback(this));
        // Push-buffer type is a legacy setting that newer platform versions ignore and set
        // automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        imgplay.setOnClickListener(new PlayPauseClickListener(this));

        uvvideobar.setRangeListener(new VideoBarListener(this));
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        videoEntity = (VideoInfo) intent.getSerializableExtra("entity");
        if (videoEntity == null) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }

    private Bitmap extractVideoFrame(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // With no time argument the retriever picks a frame of its own choosing. On any
            // failure the method returns null.
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed even when setDataSource throws.
                // Errors from release are ignored.
                retriever.release();
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    private void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                // Clearing the field makes a second call do nothing.
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_videocrop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        releasePlayer();
    }

    private void saveVideoCrop() {
        pausePlayback();

        String directory = getSaveDirectory();
        String fileName = newCropFileName();
        // The callback gets the same name and directory used to build trimMp4, and is registered
        // before the task starts.
        TrimVideoUtils.getInstance().setTrimCallBack(new TrimFinishCallback(this, fileName, directory));

        String filePath = videoEntity.path;
        File originFile = new File(filePath);
        // getSaveDirectory ends with a separator, so plain concatenation gives a valid path.
        File trimMp4 = new File(directory + fileName);
        // The bar's times are in milliseconds, since startPlayback passes them to seekTo. These
        // values therefore hold whole seconds despite their names: 12500 becomes 12.
        int startMs = uvvideobar.getStartTime() / 1000;
        int endMs = uvvideobar.getEndTime() / 1000;

        // The length check uses the unrounded milliseconds. A range from 2000 to 4500 is 2500 ms
        // and is rejected; one from 2000 to 5000 passes.
        if (uvvideobar.getEndTime() - uvvideobar.getStartTime() < 3000) {
            showToastMessage(R.string.strategy_video_tooshort);
        } else {
            // Trimming runs on its own thread. The loading state is entered only for a range that
            // passed the check.
            new Thread(new TrimTask(this, startMs, endMs, originFile, trimMp4)).start();

            gotoLoading();
        }
    }

    private void startPlayback() {
        int startTime = uvvideobar.getStartTime();
        try {
            mediaPlayer.setDisplay(surfaceHolder);
            // Playback always restarts at the range start, not where it was paused.
            mediaPlayer.seekTo(startTime);
            mediaPlayer.start();
            imgplay.setImageResource(R.drawable.video_pause);

            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            showToastMessage(R.string.widget_video_initerror);
        }
    }

    private void pausePlayback() {
        try {
            // The icon is switched first, so it shows play even if the player is null or not
            // playing. Any exception, such as from a released player, is ignored.
            imgplay.setImageResource(R.drawable.video_play);

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
        }
    }

    private String replaceExtensionWithJpg(String path) {
        // Cuts at the last dot, so "/c/video/a.mp4" becomes "/c/video/a.jpg". The path must
        // contain a dot.
        int index = path.lastIndexOf(".");
        String newPath = path.substring(0, index) + ".jpg";

        return newPath;
    }

    private String getSaveDirectory() {
        // Always ends with a separator, so callers append the file name directly.
        String dir = FileUtils.getCachePath() + File.separator + "video" + File.separator;
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dir;
    }

    private String newCropFileName() {
        Random random = new Random();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssssss");
        StringBuilder builder = new StringBuilder();
        // Uses the same naming scheme as the picture editor: seconds zero-padded to six digits, an
        // underscore and a random number from 0 to 99999, with the prefix "crop" and the extension
        // ".mp4".
        builder.append("crop").append(format.format(new Date())).append("_").append(random.nextInt(100000)).append(".mp4");

        return builder.toString();
    }

    // Accessors for the listener, handler and task classes outside this package.
    public static Bitmap setFrameBitmap(VideoCropActivity activity, Bitmap bitmap) {
        // Returns the bitmap it stored so callers can assign and use it in one expression.
        activity.frameBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap callExtractVideoFrame(VideoCropActivity activity, String videoPath) {
        return activity.extractVideoFrame(videoPath);
    }

    public static MediaPlayer getMediaPlayer(VideoCropActivity activity) {
        return activity.mediaPlayer;
    }

    public static void callShowToastMessage(VideoCropActivity activity, int resId) {
        activity.showToastMessage(resId);
    }

    public static VideoBar getVideoBar(VideoCropActivity activity) {
        return activity.uvvideobar;
    }

    public static String callReplaceExtensionWithJpg(VideoCropActivity activity, String path) {
        return activity.replaceExtensionWithJpg(path);
    }

    public static void callPausePlayback(VideoCropActivity activity) {
        activity.pausePlayback();
    }

    public static Handler getHandler(VideoCropActivity activity) {
        return activity.mHandler;
    }

    public static Bitmap getFrameBitmap(VideoCropActivity activity) {
        return activity.frameBitmap;
    }

    public static VideoInfo getVideoEntity(VideoCropActivity activity) {
        return activity.videoEntity;
    }

    public static RelativeLayout getVideoContainer(VideoCropActivity activity) {
        return activity.llvideocontainer;
    }

    public static SurfaceView getSurfaceView(VideoCropActivity activity) {
        return activity.surfaceview;
    }

    public static void callSaveVideoCrop(VideoCropActivity activity) {
        activity.saveVideoCrop();
    }

    public static void callStartPlayback(VideoCropActivity activity) {
        activity.startPlayback();
    }
}
