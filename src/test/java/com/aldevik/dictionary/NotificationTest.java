/*
 * Follows the daily reminder from start to end. Launching schedules an alarm whose PendingIntent
 * targets NotificationReceiver. Firing it posts notification 1 with the app's title and text, and
 * tapping that notification opens SplashActivity. The next launch removes the notification.
 */
package com.aldevik.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import com.aldevik.dictionary.receivers.NotificationReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import yepeer.com.dictionary.SplashActivity;

public class NotificationTest extends AppTest {
	@Test
	public void dailyAlarmPostsNotificationThatMainCancels() throws Exception {
		launch();
		Application app = RuntimeEnvironment.getApplication();
		// The next scheduled alarm is taken as the one that the launch set.
		PendingIntent alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.peekNextScheduledAlarm().operation;
		assertEquals(NotificationReceiver.class.getName(),
				shadowOf(alarm).getSavedIntent().getComponent().getClassName());

		// send() delivers the broadcast, and idling the main looper lets the receiver run before
		// the checks.
		alarm.send();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification n = notifications.getNotification(1);
		assertEquals(app.getString(R.string.Notifi_Title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.Notifi_Content), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(SplashActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		// A second launch must cancel notification 1, so getNotification returns null.
		launch();
		assertNull(notifications.getNotification(1));
	}
}
