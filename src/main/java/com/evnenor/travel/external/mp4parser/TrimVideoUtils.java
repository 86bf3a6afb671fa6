package com.evnenor.travel.external.mp4parser;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.LinkedList;
import java.util.List;

/**
 * Cuts a time range out of an mp4 file without re-encoding (isoparser). One shared instance holds
 * the callback that hears about the result; VideoCropActivity sets it before a trim starts.
 */
public class TrimVideoUtils {

	private static TrimVideoUtils instance;

	private TrimFileCallBack callback;

	public static synchronized TrimVideoUtils getInstance() {
		if (instance == null) {
			instance = new TrimVideoUtils();
		}
		return instance;
	}

	public void setTrimCallBack(TrimFileCallBack callback) {
		this.callback = callback;
	}

	/**
	 * Writes seconds startTime to endTime of src into dst and tells the callback. With
	 * snapToSyncSamples the range is widened to the nearest key frames of the video track, so the
	 * cut file starts on a decodable frame. A failure reports trimError and is thrown again.
	 */
	public void startTrim(boolean snapToSyncSamples, int startTime, int endTime, File src, File dst) throws IOException {
		TrimFileCallBack cb = callback;
		try {
			Movie movie = MovieCreator.build(src.getAbsolutePath());
			List<Track> tracks = movie.getTracks();
			movie.setTracks(new LinkedList<Track>());

			double start = startTime;
			double end = endTime;
			if (snapToSyncSamples) {
				for (Track track : tracks) {
					long[] sync = track.getSyncSamples();
					if (sync != null && sync.length > 0) {
						start = correctTimeToSyncSample(track, start, false);
						end = correctTimeToSyncSample(track, end, true);
						break;
					}
				}
			}

			for (Track track : tracks) {
				long[] durations = track.getSampleDurations();
				double timescale = track.getTrackMetaData().getTimescale();
				double currentTime = 0;
				long startSample = 0;
				long endSample = durations.length;
				boolean startFound = false;
				for (int i = 0; i < durations.length; i++) {
					if (!startFound && currentTime >= start) {
						startSample = i;
						startFound = true;
					}
					if (currentTime >= end) {
						endSample = i;
						break;
					}
					currentTime += durations[i] / timescale;
				}
				if (!startFound || endSample <= startSample) {
					continue;
				}
				movie.addTrack(new CroppedTrack(track, startSample, endSample));
			}
			if (movie.getTracks().isEmpty()) {
				throw new IOException("empty range " + startTime + "-" + endTime);
			}

			Container out = new DefaultMp4Builder().build(movie);
			File parent = dst.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(dst);
			FileChannel fc = fos.getChannel();
			try {
				out.writeContainer(fc);
			} finally {
				fc.close();
				fos.close();
			}
		} catch (IOException e) {
			if (cb != null) {
				cb.trimError(0);
			}
			throw e;
		} catch (RuntimeException e) {
			if (cb != null) {
				cb.trimError(0);
			}
			throw e;
		}
		if (cb != null) {
			cb.trimCallback(true, startTime * 1000, endTime * 1000, dst);
		}
	}

	/**
	 * Time in seconds of the key frame at or before (or, with next, after) cutHere.
	 */
	private static double correctTimeToSyncSample(Track track, double cutHere, boolean next) {
		long[] durations = track.getSampleDurations();
		long[] sync = track.getSyncSamples();
		double timescale = track.getTrackMetaData().getTimescale();
		double[] timeOfSyncSamples = new double[sync.length];
		double currentTime = 0;
		int syncIndex = 0;
		for (int i = 0; i < durations.length && syncIndex < sync.length; i++) {
			// sync sample numbers are one-based
			if (sync[syncIndex] == i + 1) {
				timeOfSyncSamples[syncIndex++] = currentTime;
			}
			currentTime += durations[i] / timescale;
		}
		double previous = 0;
		for (int i = 0; i < syncIndex; i++) {
			double t = timeOfSyncSamples[i];
			if (t > cutHere) {
				return next ? t : previous;
			}
			previous = t;
		}
		if (!next) {
			return previous;
		}
		double total = 0;
		for (long d : durations) {
			total += d / timescale;
		}
		return total;
	}

	public interface TrimFileCallBack {
		/** startTime and endTime in milliseconds. */
		void trimCallback(boolean succ, int startTime, int endTime, File outputFile);

		void trimError(int progress);
	}
}
