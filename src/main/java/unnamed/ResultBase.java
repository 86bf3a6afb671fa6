/*
 * Holds the code, message and success flag shared by parsable results; subclasses supply parse and
 * may set these protected fields.
 */
package unnamed;

public abstract class ResultBase<T> extends JsonBase implements ParsableResult<T> {
    protected String code;
    protected String message;
    protected boolean success;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

}
