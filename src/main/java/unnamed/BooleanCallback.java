/*
 * Callback contract that reports a single success-or-failure outcome to its caller.
 */
package unnamed;

public interface BooleanCallback {
    
    public void onResult(boolean succeed);
}
