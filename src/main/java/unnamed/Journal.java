/*
 * Models a journal with its metadata, a route (start point, waypoints, end point), background
 * music, labels and an ordered list of paragraphs. A paragraph is text, a picture (type 1) or a
 * video (type 2), and chooses between a local path and a remote address for its media. The
 * journal-level methods count paragraph kinds and join labels. An empty id marks a journal that
 * has not been given one.
 */
package unnamed;

import android.text.Html;

import java.io.File;
import java.util.ArrayList;

public class Journal extends BaseEntity {

	public Journal() {
	}

	public String cover;
	public String cover_local;
	public String id;
	public String navigateid;
	public String templateid;
	public String title;
	public String categoryid;
	public int show;
	public long time;
	public int type;
	public int closecomment;
	public int is_signcategory;
	public String cityid;
	public String previd;
	public String prevurl;
	/**
	 * The route points, waypoint list, music, labels and paragraphs all start non-null, so a new
	 * journal can be filled in without null checks. acceptcost, contribute and security start at
	 * 1, 1 and 2.
	 */
	public Navigation.TrackPoint from = new Navigation.TrackPoint();
	public ArrayList<Waypoint> pass = new ArrayList<Waypoint>();
	public Navigation.TrackPoint to = new Navigation.TrackPoint();
	public BgMusic bgmusic = BgMusic.newEmptyBgMusic();
	public String[] labels = new String[0];
	public ArrayList<Paragraph> paragraphs = new ArrayList<Paragraph>();
	public int acceptcost = 1;
	public int contribute = 1;
	public int security = 2;

	/**
	 * A non-empty local cover path takes priority over the remote cover.
	 */
	public String getCover() {
		return StringUtils.isEmpty(cover_local) ? cover : cover_local;
	}

	/**
	 * Joins labels with commas, so {a, b} gives a,b. Null or empty labels give an empty string.
	 */
	public String getLabels() {
		StringBuilder str = new StringBuilder();
		if (labels != null && labels.length > 0) {
			for (String l : labels) {
				str.append(l).append(",");
			}
			// Cuts the single trailing comma added after the last label.
			str.setLength(str.length()-1);
		}
		return str.toString();
	}

	public static class Paragraph extends BaseEntity {
		private static final long serialVersionUID = 7224406968701026521L;

		/**
		 * Text and media fields start as empty strings and the location as zero, so the getters
		 * and isEmpty never see null there. addr is not set, and type stays 0.
		 */
		public Paragraph() {
			naviindex = 0;
			lat = 0;
			lng = 0;
			text = "";
			local = "";
			picture = "";
			video = "";
		}

		public String text;
		public int type;
		public String local;
		public String picture;
		public String video;
		public int duration;
		public int naviindex;
		public double lat;
		public double lng;
		public String addr;

		/**
		 * Zeroes both coordinates and blanks addr, which makes isLocationEmpty return true.
		 */
		public void clearLocation() {
			lat = 0;
			lng = 0;
			addr = "";
		}
		// 段落文字，HTML格式的，需要用Html类转下
		public String getText() {
			return !StringUtils.isEmpty(text) ? Html.fromHtml(text).toString() : "";
		}
		// 段落的图片，如果是本地图片，可能已被删除，请自行判断file是否存在
		public String getPicture() {
			// Type 1 prefers local over picture: with local /a.jpg and a remote picture it returns
			// /a.jpg. Type 2 returns picture, which getVideo uses as the thumbnail. Any other type
			// returns an empty string.
			return type == 1 ? (!StringUtils.isEmpty(local) ? local : picture) : type == 2 ? picture : "";
		}

		/**
		 * Checks the path from getPicture on disk, so a remote address or a deleted local file
		 * gives false. Other types return false without touching the file system.
		 */
		public boolean isLocalPicture() {
			if (type == 1 || type == 2) {
				File file = new File(getPicture());
				return file.exists();
			}
			return false;
		}
		/**
		 * Only a type 2 paragraph with a local path yields a VideoInfo; every other paragraph
		 * returns null.
		 */
		public VideoInfo getVideo() {
			if (type == 2 && !StringUtils.isEmpty(local)) {
				VideoInfo videoInfo = new VideoInfo();
				// duration is scaled by 1000, so 15 becomes 15000.
				videoInfo.duration = duration * 1000;
				videoInfo.path = local;
				videoInfo.thumb = picture;
				return videoInfo;
			}
			return null;
		}

		/**
		 * A video paragraph is empty only with no text, local path or video. A picture paragraph
		 * is empty only with no text, local path or picture. Any other type checks text alone.
		 */
		public boolean isEmpty() {
			if (type == 2) {
				return StringUtils.isEmpty(text) && StringUtils.isEmpty(local) && StringUtils.isEmpty(video);
			} else if (type == 1) {
				return StringUtils.isEmpty(text) && StringUtils.isEmpty(local) && StringUtils.isEmpty(picture);
			}
			return StringUtils.isEmpty(text);
		}

		/**
		 * Either coordinate being 0 or a blank addr counts as no location, so a point with lat 0
		 * and a real lng still reads as unset.
		 */
		public boolean isLocationEmpty() {
			return lat == 0 || lng == 0 || StringUtils.isEmpty(addr);
		}
		/**
		 * poi must be non-null. Its name becomes addr.
		 */
		public void setLocation(Poi poi) {
			lat = poi.lat;
			lng = poi.lng;
			addr = poi.name;
		}
	}

	public static class Waypoint extends BaseEntity {
		private static final long serialVersionUID = 6681280672093044914L;
		public double lat;
		public double lng;
		public String addr;
		public Waypoint() {
			this.lat = 0.0;
			this.lng = 0.0;
		}
		/**
		 * A null poi gives null; otherwise the coordinates and name are copied into a new point.
		 */
		public static Waypoint fromPoiItem(Poi poi) {
			if (poi == null) {
				return null;
			}

			Waypoint point = new Waypoint();
			point.lat = poi.lat;
			point.lng = poi.lng;
			point.addr = poi.name;
			return point;
		}

		/**
		 * Same rule as Paragraph.isLocationEmpty: either coordinate is 0 or addr is blank.
		 */
		public boolean isEmpty() {
			return lat == 0 || lng == 0 || StringUtils.isEmpty(addr);
		}
	}


	/**
	 * Appends ServerUrls.shareQueryFormat to prevurl by string concatenation, so a null prevurl
	 * yields the text null followed by the suffix.
	 */
	public String getPrevUrl() {
		return prevurl + ServerUrls.shareQueryFormat;
	}

	/**
	 * Counts type 1 paragraphs. A null list gives 0, and each element must be non-null.
	 */
	public int getParagraphPictureCount() {
		int count = 0;
		if (paragraphs != null) {
			for (int i=0; i<paragraphs.size(); i++) {
				Paragraph p = paragraphs.get(i);
				if (p.type == 1) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Same scan as the picture count, for type 2 paragraphs.
	 */
	public int getParagraphVideoCount() {
		int count = 0;
		if (paragraphs != null) {
			for (int i=0; i<paragraphs.size(); i++) {
				Paragraph p = paragraphs.get(i);
				if (p.type == 2) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * True while id is empty, as it is after the no-argument constructor.
	 */
	public boolean isNew() {
		return StringUtils.isEmpty(id);
	}
	private static final long serialVersionUID = -3893372139344231303L;
}
