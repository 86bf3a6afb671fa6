/*
 * Envelope parser that deserializes a response's data object into a UserInfo.
 */
package unnamed;

public class UserParser extends BaseParser<UserInfo> {
}
