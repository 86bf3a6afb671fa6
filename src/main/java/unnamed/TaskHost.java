/*
 * Declares members that any Activity subclass already has with matching signatures.
 */
package unnamed;

public interface TaskHost {

    public int getTaskId();

    public Object getSystemService(String name);

    public void finish();
}
