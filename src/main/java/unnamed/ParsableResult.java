/*
 * Parses a response string into T and reports its code, message and success.
 */
package unnamed;

public interface ParsableResult<T> {
    public T parse(String result);

    public String getCode();

    public String getMessage();

    public boolean isSuccess();

}
