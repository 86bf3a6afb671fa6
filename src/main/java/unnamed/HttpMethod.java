/*
 * The HTTP verbs a Request can carry; only Post gets a body built.
 */
package unnamed;

public enum HttpMethod {
	Get, Post, Put, Delete
}
