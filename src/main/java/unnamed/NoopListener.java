/*
 * Listener whose reset, release, onResult and onEvent methods all have empty bodies, so every call
 * does nothing.
 */
package unnamed;

public class NoopListener
{
	public void reset ()
	{
	}
	
	public void release ()
	{
	}
	
	public void onResult (final int cancel, final int permission, final Object data)
	{
	}
	
	public void onEvent (final int cancel, final Object data)
	{
	}
}
