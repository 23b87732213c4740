/*
 * Posts a fixed notification on every broadcast it receives, whatever the intent holds; tapping
 * the notification opens SplashActivity.
 */
package com.aldevik.dictionary.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldevik.dictionary.R;

import yepeer.com.dictionary.SplashActivity;

public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		displayNotification(context);
	}

	public void displayNotification(Context context) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(ns);

		int icon = R.drawable.ic_launcher;
		// The ticker and the body text come from the same string resource, so both show identical
		// wording.
		CharSequence tickerText = context
				.getString(R.string.Notifi_Content);
		CharSequence contentTitle = context
				.getString(R.string.Notifi_Title);
		CharSequence contentText = context
				.getString(R.string.Notifi_Content);
		long when = System.currentTimeMillis();

		Intent notificationIntent = new Intent(context,
				SplashActivity.class);

		// Request code 0 and no flags, so each broadcast gets a pending intent that simply
		// launches SplashActivity.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);

		Notification notification = new Notification.Builder(context).setSmallIcon(icon)
				.setTicker(tickerText).setWhen(when).setContentTitle(contentTitle)
				.setContentText(contentText).setContentIntent(contentIntent).build();

		// The constant id 1 makes each new notification replace the one already shown instead of
		// stacking.
		mNotificationManager.notify(1, notification);
	}

}
