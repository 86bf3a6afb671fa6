/*
 * Pages background-music entries into a pull-to-refresh list and previews one track at a time
 * through a single MediaPlayer. Selection and playback state live in selectedId and playingId.
 * filterData copies them onto each entry's selected and isplaying flags, which the ListItem rows
 * render. startPlayback replaces any current player and prepares a new one asynchronously, and
 * stopPlayback releases it and refreshes the flags. The static assign methods let listener classes
 * outside this type write playingId and player.
 */
package com.evnenor.travel.app.view.strategy.publish.bgmusic;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.BgMusic;
import unnamed.BgMusicItemSelectListener;
import unnamed.BgMusicPageApi;
import unnamed.MusicCompletionListener;
import unnamed.MusicErrorListener;
import unnamed.MusicPreparedListener;
import unnamed.PagedLoader;
import unnamed.ResultCallback;
import unnamed.StringUtils;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullRefreshListView<BgMusic> {

	public interface ItemClickListener {
		void onItemClick(View view, BgMusic item);
	}

	private ItemClickListener itemListener = new BgMusicItemSelectListener(this);

	private String selectedId;
	private String playingId;
	private MediaPlayer player;

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView(Context context) {
		super(context);
	}

	@Override
	protected ResultCallback<BgMusic> createDataSource(int position, BgMusic data, int viewType) {

		ListItem aListView = new ListItem(mContext);
		aListView.setClickListener(itemListener);
		return aListView;
	}

	@Override
	protected PagedLoader<BgMusic> createDataProvider() {

		TaskRegistry aTaskListener = null;
		// The context is passed on only if it implements TaskRegistry; otherwise the API receives
		// null.
		if (mContext instanceof TaskRegistry) {
			aTaskListener = (TaskRegistry) mContext;
		}

		return new BgMusicPageApi(aTaskListener);
	}

	public void setSelectedId(String selecteId) {
		selectedId = selecteId;
	}

	/**
	 * This reads the selected flag, so it reflects selectedId as of the last filterData pass, not
	 * setSelectedId alone; it returns null when there is no data or nothing is flagged.
	 */
	public BgMusic getSelectedMusic() {
		ArrayList<BgMusic> players = getData();
		if (players != null) {
			for (int i = 0; i < players.size(); i++) {
				if (players.get(i).selected) {
					return players.get(i);
				}
			}
		}

		return null;
	}

	/**
	 * With no player, isPlaying throws a NullPointerException into the empty catch, so playingId
	 * and the row flags are left unchanged.
	 */
	public void stopPlayback() {

		try {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = null;
			playingId = "";
			// Running filterData again with playingId cleared removes the isplaying flag from
			// every entry before the rows are bound again.
			setData(filterData(getData()));
		} catch (Exception exp) {

		}
	}

	@Override
	public ArrayList<BgMusic> filterData(ArrayList<BgMusic> data) {
		if (data == null) {
			return data;
		}

		for (int i = 0; i < data.size(); i++) {
			data.get(i).selected = data.get(i).id.equals(selectedId);
			// The non-empty id check stops entries without an id from matching playingId after it
			// has been reset.
			data.get(i).isplaying = (!StringUtils.isEmpty(data.get(i).id)) && data.get(i).id.equals(playingId);
		}
		return data;
	}

	public void startPlayback(BgMusic data) {
		boolean isPlaying = false;
		try {
			// player may be null here; the exception is swallowed and isPlaying stays false.
			isPlaying = player.isPlaying();
		} catch (Exception exp) {
		}

		if (isPlaying) {
			player.stop();
		}
		if (player != null) {
			player.release();
			player = null;
		}

		// This is cleared before the URL check, so an entry without a URL leaves nothing marked as
		// playing.
		playingId = "";

		if (!StringUtils.isEmpty(data.url)) {
			playingId = data.id;

			try {

				player = new MediaPlayer();
				player.setDataSource(data.url);
				player.setOnCompletionListener(new MusicCompletionListener(this));
				player.setOnErrorListener(new MusicErrorListener(this));
				player.setOnPreparedListener(new MusicPreparedListener(this));
				// prepareAsync returns at once and the player is ready only when the prepared
				// listener fires; this method never refreshes the row flags itself.
				player.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 以下静态方法供外部监听器调用

	public static void assignPlayingId(ListView view, String id) {
		view.playingId = id;
	}

	public static void assignPlayer(ListView view, MediaPlayer player) {
		view.player = player;
	}
}
