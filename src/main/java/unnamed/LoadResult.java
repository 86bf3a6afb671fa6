package unnamed;

/**
 * What a list load produced: the parsed data, or the failure code and message.
 */
public class LoadResult<T> {
    public T data;
    public boolean success;
    public String code;
    public String message;
}
