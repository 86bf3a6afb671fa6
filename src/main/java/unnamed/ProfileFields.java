/*
 * Typed read accessors over BaseSecureStore: each getter returns getValue for one fixed string key
 * such as "data4" or "phonetic_name", so a key spelled differently reads a different entry.
 */
package unnamed;

public class ProfileFields extends BaseSecureStore
{
	public String getData4 ()
	{
		return getValue ("data4");
	}
	
	public String getData6 ()
	{
		return getValue ("data6");
	}
	
	public String getData2 ()
	{
		return getValue ("data2");
	}
	
	public String getData3 ()
	{
		return getValue ("data3");
	}
	
	public String getData1 ()
	{
		return getValue ("data1");
	}
	
	public String getData9 ()
	{
		return getValue ("data9");
	}
	
	public String getData7 ()
	{
		return getValue ("data7");
	}
	
	public String getPhoneticName ()
	{
		return getValue ("phonetic_name");
	}
}
