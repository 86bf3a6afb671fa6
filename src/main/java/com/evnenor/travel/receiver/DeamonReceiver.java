/*
 * Logs the action of each broadcast it receives, then calls refreshCoreService on the current
 * UserSession, whatever the action was.
 */
package com.evnenor.travel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger;
import unnamed.UserSession;

public class DeamonReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent itent) {
		Logger.d("Deamon", "[DeamonReceiver] onReceive - " + itent.getAction());
		UserSession.get().refreshCoreService();
	}

}
