/*
 * The encodings that Request.buildBody chooses between for a POST body.
 */
package unnamed;

public enum BodyType {
	TEXT, BYTES, MULTIPART
}
