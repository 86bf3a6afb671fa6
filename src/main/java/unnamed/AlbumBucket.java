/*
 * Holds one album bucket's id, name, item count, cover id, image and video lists and selection
 * flag, and orders buckets by name.
 */
package unnamed;

import java.util.ArrayList;

public class AlbumBucket extends BaseSerializable implements Comparable<AlbumBucket> {

	public long id;
	public String name;
	public int count;
	public long coverId;
	public ArrayList<AlbumImage> images;
	public ArrayList<VideoInfo> subItems;
	public boolean selected;
	
	/**
	 * Case-sensitive String.compareTo on name; a null argument returns -1.
	 */
	public int compareByName(AlbumBucket from) {
		if (from == null) {
			return -1;
		}
		return name.compareTo(from.name);
	}

	@Override
	public int compareTo(AlbumBucket p1) {
		return compareByName(p1);
	}

}
