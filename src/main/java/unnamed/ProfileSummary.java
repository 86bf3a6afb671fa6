/*
 * Exposes only the "data1" entry of BaseSecureStore, read through getValue.
 */
package unnamed;

public class ProfileSummary extends BaseSecureStore
{
	public String getData1 ()
	{
		return getValue ("data1");
	}
}
