/*
 * Orders AlbumImage items by ascending index, so checked pictures can be sorted by the number they
 * received when selected.
 */
package unnamed;

import com.evnenor.travel.widget.album.AlbumView;

import java.util.Comparator;

/**
 * 按 index 从小到大排序
 */
public class ImageIndexComparator implements Comparator<AlbumImage> {

	final AlbumView albumView;

	public ImageIndexComparator(AlbumView view) {
		albumView = view;
	}

	public int compareIndex(AlbumImage source, AlbumImage dest) {
		// A null on either side compares as equal rather than throwing.
		if (source == null || dest == null) {
			return 0;
		}
		return source.index - dest.index;
	}

	@Override
	public int compare(AlbumImage source, AlbumImage dest) {
		
		return compareIndex(source, dest);
	}

}
