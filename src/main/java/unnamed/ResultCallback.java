/*
 * Callback that receives integer progress updates and a final result of type T.
 */
package unnamed;

public interface ResultCallback<T> {
    void onResult(T t);
    void onProgress(int progress);
}
