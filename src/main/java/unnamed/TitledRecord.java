/*
 * Exposes the value stored under "title" in the inherited BaseSecureStore.
 */
package unnamed;

public class TitledRecord extends BaseSecureStore {
    
    public String getTitle() {
        return getString("title");
    }
}
