/*
 * The response kinds that Request.getResponseType can report.
 */
package unnamed;

public enum ResponseType {
	BYTES, TEXT
}
