package unnamed;

import android.os.Handler;
import android.os.Message;

class DelayedLoadCallback implements Handler.Callback
{

	final DelayedLoadTask owner;

	DelayedLoadCallback(DelayedLoadTask task)
	{
		this.owner = task;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Only positive arg1 is passed on, as message 7.
		if (msg.arg1 > 0)
		{
			owner.handler.sendMessage(7, -1, msg.arg1);
		}
		return false;
	}
};
