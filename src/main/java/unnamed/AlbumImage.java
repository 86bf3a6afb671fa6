/*
 * Holds one picture's id, name, path, size, title and selection state; index is the selection
 * number set on checkbox taps, and pictures sort by name.
 */
package unnamed;

// 单个相册图片的结构
public class AlbumImage extends BaseSerializable implements Comparable<AlbumImage> {

	public long id;
	public String name;
	public String filePath;
	public int index;
	public long size;
	public String title;
	public boolean selected;

	public int compareByName(AlbumImage from) {
		if (from == null) {
			return -1;
		}
		return name.compareTo(from.name);
	}

	@Override
	public int compareTo(AlbumImage p1) {
		return compareByName(p1);
	}
	
}
