package unnamed;

/**
 * A serializable record of one media-store video. It is ordered by display name and carries a
 * checked flag used for selection in the grid.
 */
public class VideoInfo extends BaseSerializable implements Comparable {
	public long id;
	public String path;
	public String title;
	public String name;
	public long size;
	public String mimeType;
	public int duration;
	public String thumb;
	public boolean checked;

	public int compareName(VideoInfo r) {
		// When the other item is null, this item sorts before it.
		if (r == null)
			return -1;
		return name.compareTo(r.name);
	}

	@Override
	public int compareTo(Object r) {
		return compareName((VideoInfo) r);
	}
}
