/*
 * Calls UiUtils.bringAppToFront when the ACTION_MOVETOFRONT broadcast arrives and ignores every
 * other action.
 */
package com.evnenor.travel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.UiUtils;

/**
 * 通知消息按钮接收器
 * 
 */
public class NotifyReceiver extends BroadcastReceiver{

	public NotifyReceiver(){
		
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if("com.evnenor.travel.ACTION_MOVETOFRONT".equals(intent.getAction())){
			UiUtils.bringAppToFront();
		}
	}

}
