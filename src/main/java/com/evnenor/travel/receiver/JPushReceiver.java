/*
 * Turns JPush broadcasts into app behaviour: most actions are only logged, a notification open is
 * reported back to JPush, and a custom message is parsed into a local notification. For a custom
 * message, dispatchPushMessage reads the extra JSON. Its type, and for types 1 and 3 its subtype,
 * decide which activity to open. showNotification then wraps that intent in a PendingIntent and
 * posts it. A static counter shared by every instance numbers the notifications. Parse and posting
 * failures are caught and logged, so a bad message is dropped quietly.
 */
package com.evnenor.travel.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.message.DetailActivity;
import com.evnenor.travel.app.activity.relation.MessageActivity;
import com.evnenor.travel.app.activity.strategy.CommentActivity;
import com.evnenor.travel.app.activity.strategy.CostLogActivity;
import com.evnenor.travel.app.activity.strategy.MyListActivity;
import com.evnenor.travel.app.activity.strategy.PraiseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver{

	/**
	 * Each dispatched message reads the old value and then adds one. That old value plus a
	 * per-type base becomes the id; for example, the first type 0 message gets id 0+1=1 and leaves
	 * the counter at 1.
	 */
	private static int notifyCount=0;
	/**
	 * alert 是否需要同时提示本地消息  1:提示
	 * type 跳转类型
	 * subtype 子类型 
	 * 
	 * @param title
	 * @param content
	 * @param msg
	 */
	private void dispatchPushMessage(Context context,String title,String content,String msg){
		try {
		JSONObject json = new JSONObject(msg);
		int type = JsonUtils.getInt("type",json);
		int id = 0;
		Intent intent = null;
		if(type == 0) {
			//url
			id = notifyCount++ + 1;
			String url = JsonUtils.getString("url",json);
			// An alert value of 1 also shows the content as a toast, in addition to the
			// notification.
			int iUnNotify = JsonUtils.getInt("alert",json);
			// A non-empty url opens the web view; otherwise the message detail screen opens with
			// msgid.
			if(!StringUtils.isEmpty(url)){
				intent = new Intent(context,WebViewActivity.class);
				intent.putExtra("url", url);
			}else{
				String msgid = JsonUtils.getString("msgid",json);
				intent = new Intent(context,DetailActivity.class);
				intent.putExtra("id", msgid);
			}
			if(iUnNotify == 1){
				ToastUtils.showToastMessage(content);
			}
		} else if(type == 1 || type == 3){
			int subType = JsonUtils.getInt("subtype",json);
			String strategyId = JsonUtils.getString("strategyid",json);
			// The id is taken before the subtype is checked, so even an unknown subtype advances
			// the counter; a count of 4 gives 3004.
			id = notifyCount++ + 3000;
			// Subtypes 0, 3 and 4 all open the strategy detail, and 1 and 7 open comments. Subtype
			// 6 opens the list without an id.
			if(subType == 0){
				intent = new Intent(context,com.evnenor.travel.app.activity.strategy.DetailActivity.class);
				intent.putExtra("id", strategyId);
			} else if(subType == 1){
				intent = new Intent(context,CommentActivity.class);
				intent.putExtra("id", strategyId);
			} else if(subType == 2){
				intent = new Intent(context,PraiseActivity.class);
				intent.putExtra("id", strategyId);
			} else if(subType == 3){
				intent = new Intent(context,com.evnenor.travel.app.activity.strategy.DetailActivity.class);
				intent.putExtra("id", strategyId);
			} else if(subType == 4){
				intent = new Intent(context,com.evnenor.travel.app.activity.strategy.DetailActivity.class);
				intent.putExtra("id", strategyId);
			} else if(subType == 5){
				intent = new Intent(context,CostLogActivity.class);
				intent.putExtra("id", strategyId);
			} else if(subType == 6){
				intent = new Intent(context,MyListActivity.class);
			} else if(subType == 7){
				intent = new Intent(context,CommentActivity.class);
				intent.putExtra("id", strategyId);
			} else {
				return;
			}
		} else if(type == 2) {
			//关系消息列表
			id = notifyCount++ + 6000;
			intent = new Intent(context,MessageActivity.class);
		} else if(type == 4){
			//推送消息
			id = notifyCount++ + 9000;
			String msgid = JsonUtils.getString("msgid",json);
			intent = new Intent(context,DetailActivity.class);
			intent.putExtra("id", msgid);
		} else {
			// Any other type is ignored and posts no notification.
			return;
		}
		showNotification(context, id,title,content,intent);
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e("JPush", e);
		}
	}
	/**
	 * 显示本地消息
	 * 
	 * @param context
	 * @param id
	 * @param title
	 * @param content
	 * @param intent
	 */
	@SuppressWarnings("deprecation")
	protected void showNotification(Context context,int id,String title,String content,Intent intent) {
		if(intent ==null){
			return ;
		}
		try {
			// The id doubles as the request code, so each notification gets its own PendingIntent.
			// Under FLAG_UPDATE_CURRENT, a reused id would overwrite the extras of the earlier
			// one.
			PendingIntent pi = PendingIntent.getActivity(context, id, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification = new Notification(R.drawable.app_icon,title,System.currentTimeMillis());
			// Auto-cancel clears the notification once it is tapped.
			notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
			notification.defaults = Notification.DEFAULT_ALL;
			notification.setLatestEventInfo(context, title, content, pi);
			NotificationManager notificcomanager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Posting with an id that is already shown replaces that notification.
			notificcomanager.notify(id, notification);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e("JPush", e);
		}
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			Logger.d("JPush", "[JPushReceiver] onReceive - " + intent.getAction());
			// A null bundle is logged as empty here, but the branches below dereference it, and
			// the catch absorbs the resulting exception.
			Logger.d("JPush", "extras: " + (bundle == null ? "" :bundle.toString()));

			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				Logger.d("JPush", "[JPushReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				Logger.d("JPush", "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
				// The title comes from EXTRA_TITLE and the shown content from EXTRA_MESSAGE. The
				// JSON that picks the target screen comes from EXTRA_EXTRA.
				dispatchPushMessage(context, bundle.getString(JPushInterface.EXTRA_TITLE),
						bundle.getString(JPushInterface.EXTRA_MESSAGE),
						bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				Logger.d("JPush", "[JPushReceiver] 接收到推送下来的通知");
				Logger.d("JPush", "[JPushReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Logger.d("JPush", "[JPushReceiver] 用户点击打开了通知");
				JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
				Logger.d("JPush", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			} else {
				Logger.d("JPush", "[JPushReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){
			Logger.e("JPush", e);
		}
	}

}
