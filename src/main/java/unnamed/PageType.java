/*
 * Which page a load is for: cached, first, or next.
 */
package unnamed;

public enum PageType {
	CachePage,
	FirstPage,
	NextPage,
}
