/*
 * Parser for responses with no payload: it only records code, message and success, then returns
 * null.
 */
package unnamed;

public class EmptyParser extends SimpleParser {
    @Override
    public Object parse(String ret) {
        return parseVoid(ret);
    }

    public Void parseVoid(String ret) {
        parseDataObject(ret);
        return null;
    }
}
