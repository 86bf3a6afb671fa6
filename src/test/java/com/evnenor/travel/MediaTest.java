package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.evnenor.travel.activity.AlbumActivity;
import com.evnenor.travel.activity.VideoActivity;
import com.evnenor.travel.activity.VideoChooserActivity;
import com.evnenor.travel.activity.VideoRecorderActivity;
import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;
import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;
import com.evnenor.travel.widget.album.VideoBar;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.AlbumImage;
import unnamed.VideoInfo;

/** Album, photo editing with filters, video pick, trim and record (jobs F11–F15). */
@Config(shadows = { MediaTest.Retriever.class, MediaTest.Scanner.class })
public class MediaTest extends TestSupport {

	@Before
	public void mediaStore() {
		Robolectric.setupContentProvider(RowsProvider.class, MediaStore.AUTHORITY);
	}

	/** A small JPEG, put into the media store as a camera would. */
	private static File photo(String name, int w, int h) throws Exception {
		File f = new File(Application.getInstance().getExternalCacheDir(), name);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DATA, f.getPath());
		v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		v.put(MediaStore.Images.Media.TITLE, name);
		v.put(MediaStore.Images.Media.SIZE, f.length());
		v.put(MediaStore.Images.Media.BUCKET_ID, 7L);
		v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
		Application.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		return f;
	}

	/** A tiny MP4 (one timed-text track, one sample a second), put into the media store. */
	private static Uri video(String name, int seconds) throws Exception {
		File f = new File(Application.getInstance().getExternalCacheDir(), name);
		TextTrackImpl track = new TextTrackImpl();
		for (int i = 0; i < seconds; i++) {
			track.getSubs().add(new TextTrackImpl.Line(i * 1000L, (i + 1) * 1000L, "s" + i));
		}
		Movie movie = new Movie();
		movie.addTrack(track);
		try (FileOutputStream out = new FileOutputStream(f)) {
			new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
		}
		ContentValues v = new ContentValues();
		v.put(MediaStore.Video.Media.DATA, f.getPath());
		v.put(MediaStore.Video.Media.DISPLAY_NAME, name);
		v.put(MediaStore.Video.Media.TITLE, name);
		v.put(MediaStore.Video.Media.SIZE, f.length());
		v.put(MediaStore.Video.Media.MIME_TYPE, name.endsWith(".mp4") ? "video/mp4" : "video/3gpp");
		v.put(MediaStore.Video.Media.DURATION, seconds * 1000);
		v.put(MediaStore.Video.Media.BUCKET_ID, 8L);
		v.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "Camera");
		return Application.getInstance().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
	}

	/** Lets the app's clock run a little (the lists arrive 100 ms after loading). */
	private static boolean ticked() {
		advance(100);
		return true;
	}

	private static void clickRight(Activity a) {
		a.findViewById(R.id.titlebar_tvright).performClick();
	}

	/** The cell the grid shows for this position, bound as the grid binds it. */
	private static View cell(AdapterView<?> grid, int position) {
		return grid.getAdapter().getView(position, null, (ViewGroup) grid);
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.titlebar_tvtitle)).getText().toString();
	}

	// F11: pick pictures from the album, as the guide writer asks for them (up to 9)
	@Test
	public void albumPicksPictures() throws Exception {
		photo("a.jpg", 40, 30);
		photo("b.jpg", 40, 30);
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("count", 9)).setup().get();
		AdapterView<?> grid = AlbumActivity.getAlbumView(album).gridView;
		waitFor("the photos", () -> ticked() && grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		assertEquals(album.getString(R.string.widget_album_all), AlbumActivity.getBucketText(album).getText().toString());
		((CheckBox) cell(grid, 1).findViewById(android.R.id.checkbox)).performClick();
		((CheckBox) cell(grid, 2).findViewById(android.R.id.checkbox)).performClick();
		assertEquals(album.getString(R.string.widget_album_multi, 2, 9), title(album));
		clickRight(album);
		waitFor("the compressed pictures", album::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
		ArrayList<String> files = shadowOf(album).getResultIntent().getStringArrayListExtra("albums");
		assertEquals(2, files.size());
		Bitmap first = BitmapFactory.decodeFile(Uri.parse(files.get(0)).getPath());
		assertEquals(40, first.getWidth());
	}

	// F11: the first cell takes a picture with the camera
	@Test
	public void albumTakesAPicture() throws Exception {
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
		AdapterView<?> grid = AlbumActivity.getAlbumView(album).gridView;
		waitFor("the camera cell", () -> ticked() && grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		cell(grid, 0).findViewById(android.R.id.icon).performClick();
		Intent camera = shadowOf(album).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap shot = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		try (FileOutputStream o = new FileOutputStream(out.getPath())) {
			shot.compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor("the picture", album::isFinishing);
		Uri picked = shadowOf(album).getResultIntent().getData();
		assertEquals(30, BitmapFactory.decodeFile(picked.getPath()).getWidth());
	}

	// F11 rules: the pick limit, an empty pick, and cancel
	@Test
	public void albumRules() throws Exception {
		for (int i = 0; i < 3; i++) {
			photo("p" + i + ".jpg", 20, 20);
		}
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("count", 2)).setup().get();
		AdapterView<?> grid = AlbumActivity.getAlbumView(album).gridView;
		waitFor("the photos", () -> ticked() && grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
		clickRight(album);
		assertEquals(album.getString(R.string.widget_album_isempty), ShadowToast.getTextOfLatestToast());
		for (int i = 1; i <= 3; i++) {
			((CheckBox) cell(grid, i).findViewById(android.R.id.checkbox)).performClick();
		}
		assertEquals(2, AlbumActivity.getAlbumView(album).getSelectedItems().size());
		assertFalse(((AlbumImage) grid.getAdapter().getItem(3)).selected);
		assertEquals(album.getString(R.string.widget_album_multi, 2, 2), title(album));
		album.findViewById(R.id.titlebar_btnleft).performClick();
		assertEquals(100, shadowOf(album).getResultCode());
		assertTrue(album.isFinishing());
	}

	// F12: edit a paragraph's picture: rotate, crop, filter, save
	@Test
	public void pictureIsRotatedCroppedFilteredAndSaved() throws Exception {
		File f = photo("edit.jpg", 40, 30);
		PictureActivity pic = Robolectric.buildActivity(PictureActivity.class, new Intent().putExtra("picture", Uri.fromFile(f).toString())).setup().get();
		waitFor("the picture", () -> PictureActivity.getImgpicture(pic).getImageBitmap() != null);
		pic.findViewById(R.id.imgrotate).performClick();
		assertEquals(30, PictureActivity.getImgpicture(pic).getImageBitmap().getWidth());
		pic.findViewById(R.id.imgcrop).performClick();
		pic.findViewById(R.id.imgcrop).performClick();
		assertEquals(24, PictureActivity.getImgpicture(pic).getImageBitmap().getWidth());
		pic.findViewById(R.id.imgfilter).performClick();
		ViewGroup filters = (ViewGroup) PictureActivity.getFilterPopup(pic).getContentView().findViewById(R.id.llcontent);
		assertEquals(11, filters.getChildCount());
		waitFor("the filter previews", () -> ((ImageView) filters.getChildAt(10)).getDrawable() != null);
		filters.getChildAt(1).performClick();
		assertEquals(24, PictureActivity.getImgpicture(pic).getImageBitmap().getWidth());
		clickRight(pic);
		waitFor("the saved picture", pic::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(pic).getResultCode());
		Bitmap saved = BitmapFactory.decodeFile(shadowOf(pic).getResultIntent().getData().getPath());
		assertEquals(24, saved.getWidth());
		assertEquals(32, saved.getHeight());
	}

	// F12 rules: without a picture the album opens first, and leaving it closes the editor
	@Test
	public void pictureWithoutPictureAsksTheAlbum() {
		PictureActivity pic = Robolectric.buildActivity(PictureActivity.class).setup().get();
		Intent album = shadowOf(pic).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		shadowOf(pic).receiveResult(album, 100, null);
		assertTrue(pic.isFinishing());
	}

	// F13: pick a video from the device
	@Test
	public void videoIsPicked() throws Exception {
		video("ride.mp4", 5);
		video("other.3gp", 5);
		VideoActivity va = Robolectric.buildActivity(VideoActivity.class).setup().get();
		AdapterView<?> grid = VideoActivity.getVideoView(va).gridView;
		waitFor("the videos", () -> ticked() && grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		clickRight(va);
		assertEquals(va.getString(R.string.widget_video_isempty), ShadowToast.getTextOfLatestToast());
		View item = cell(grid, 0);
		assertEquals("00:05", ((TextView) item.findViewById(android.R.id.progress)).getText().toString());
		((CheckBox) item.findViewById(android.R.id.checkbox)).performClick();
		clickRight(va);
		assertEquals(Activity.RESULT_OK, shadowOf(va).getResultCode());
		VideoInfo picked = (VideoInfo) shadowOf(va).getResultIntent().getSerializableExtra("entity");
		assertTrue(picked.path.endsWith("ride.mp4"));
	}

	// F14: trim a video and get its cover frame
	@Test
	public void videoIsTrimmedWithACover() throws Exception {
		video("long.mp4", 12);
		VideoInfo vi = new VideoInfo();
		vi.path = new File(Application.getInstance().getExternalCacheDir(), "long.mp4").getPath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(vi.path), new ShadowMediaPlayer.MediaInfo(12000, 0));
		VideoCropActivity crop = Robolectric.buildActivity(VideoCropActivity.class, new Intent().putExtra("entity", vi)).setup().get();
		VideoBar bar = VideoCropActivity.getVideoBar(crop);
		waitFor("the frames", () -> bar.getEndTime() > 0);
		assertEquals(12000, bar.getEndTime());
		View strip = bar.findViewById(R.id.llthumb);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, strip.getLeft(), strip.getBottom(), 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, strip.getLeft() + strip.getWidth() / 4f, strip.getBottom(), 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, strip.getLeft() + strip.getWidth() / 4f, strip.getBottom(), 0));
		assertEquals(3000, bar.getStartTime());
		crop.findViewById(R.id.titlebar_tvright).performClick();
		waitFor("the trimmed video", crop::isFinishing);
		VideoInfo out = (VideoInfo) shadowOf(crop).getResultIntent().getSerializableExtra("entity");
		assertEquals(9000, out.duration);
		assertEquals("9000", Retriever.duration(out.path));
		assertTrue(new File(out.thumb).length() > 0);
	}

	// F15: record a video with the camera through the chooser
	@Test
	public void videoIsRecorded() {
		VideoChooserActivity chooser = Robolectric.buildActivity(VideoChooserActivity.class, new Intent().putExtra("action", 2)).setup().get();
		Intent toCamera = shadowOf(chooser).getNextStartedActivity();
		assertEquals(VideoRecorderActivity.class.getName(), toCamera.getComponent().getClassName());
		VideoRecorderActivity rec = Robolectric.buildActivity(VideoRecorderActivity.class, new Intent(toCamera)).setup().get();
		View button = rec.findViewById(R.id.btnrecord);
		button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
		advance(3000);
		button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(View.VISIBLE, rec.findViewById(R.id.btnok).getVisibility());
		rec.findViewById(R.id.btnok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(rec).getResultCode());
		Uri recorded = shadowOf(rec).getResultIntent().getData();
		assertTrue(recorded.getPath().endsWith(".mp4"));
		shadowOf(chooser).receiveResult(toCamera, Activity.RESULT_OK, shadowOf(rec).getResultIntent());
		assertEquals(1, shadowOf(chooser).getResultCode());
		assertEquals(recorded, shadowOf(chooser).getResultIntent().getData());
	}

	// F15 rules: a too-short recording is dropped; gallery picks must be mp4 and under 31 s
	@Test
	public void videoRules() throws Exception {
		VideoRecorderActivity rec = Robolectric.buildActivity(VideoRecorderActivity.class).setup().get();
		View button = rec.findViewById(R.id.btnrecord);
		button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
		advance(500);
		button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals("您录制的视频太短", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, rec.findViewById(R.id.btnok).getVisibility());

		Uri longOne = video("long.mp4", 40);
		Uri other = video("clip.3gp", 5);
		Uri good = video("good.mp4", 10);
		for (Uri u : new Uri[] { other, longOne, good }) {
			VideoChooserActivity chooser = Robolectric.buildActivity(VideoChooserActivity.class, new Intent().putExtra("action", 1)).setup().get();
			Intent gallery = shadowOf(chooser).getNextStartedActivity();
			assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
			shadowOf(chooser).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(u));
			assertTrue(chooser.isFinishing());
			if (u == other) {
				assertEquals("您选择的非mp4视频文件", ShadowToast.getTextOfLatestToast());
			} else if (u == longOne) {
				assertEquals("您选择的视频文件时长超过30秒", ShadowToast.getTextOfLatestToast());
			} else {
				assertTrue(shadowOf(chooser).getResultIntent().getData().getPath().endsWith("good.mp4"));
			}
		}
	}

	/** The device's media reader: length from the file's own MP4 header, a plain frame for any readable file. */
	@Implements(MediaMetadataRetriever.class)
	public static class Retriever {
		private String path;

		static String duration(String path) {
			try (IsoFile iso = new IsoFile(path)) {
				MovieHeaderBox h = iso.getMovieBox().getMovieHeaderBox();
				return String.valueOf(h.getDuration() * 1000 / h.getTimescale());
			} catch (Exception e) {
				return null;
			}
		}

		@Implementation
		protected void setDataSource(String p) {
			path = p;
		}

		@Implementation
		protected String extractMetadata(int key) {
			return key == MediaMetadataRetriever.METADATA_KEY_DURATION ? duration(path) : null;
		}

		@Implementation
		protected Bitmap getFrameAtTime(long timeUs, int option) {
			return duration(path) == null ? null : Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
		}

		@Implementation
		protected Bitmap getFrameAtTime() {
			return getFrameAtTime(0, 0);
		}

		@Implementation
		protected void release() {
		}
	}

	/** The device's media scanner: reports each file scanned. */
	@Implements(MediaScannerConnection.class)
	public static class Scanner {
		@Implementation
		protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
			for (String p : paths) {
				if (l != null) {
					l.onScanCompleted(p, Uri.fromFile(new File(p)));
				}
			}
		}
	}
}
