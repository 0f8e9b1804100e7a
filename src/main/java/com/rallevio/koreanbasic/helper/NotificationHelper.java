/*
 * Posts and cancels one app notification under NOTIFICATION_ID. Each buildNotification replaces
 * the earlier notification instead of adding another, and removeNotification clears it. Tapping
 * the notification opens the given activity class.
 */
package com.rallevio.koreanbasic.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.rallevio.koreanbasic.R;

public class NotificationHelper {

	public static final int NOTIFICATION_ID = 20151027;

	public static void buildNotification(Context context, Class c, String msg, boolean isVibrator) {
		// Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls update one pending intent
		// instead of creating new ones.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, new Intent(context, c), PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder nBuilder = new Notification.Builder(context);

		nBuilder.setSmallIcon(R.drawable.icon);
		nBuilder.setWhen(System.currentTimeMillis());
		nBuilder.setContentTitle(context.getString(R.string.app_name));
		nBuilder.setContentText(msg);

		if(isVibrator) {
			nBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
			// Alternates in 1000 ms steps: wait 1 s, vibrate 1 s, wait 1 s, vibrate 1 s, wait 1 s.
			nBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
		}

		nBuilder.setContentIntent(pIntent);
		// A tap leaves the notification in place; only removeNotification or the user clears it.
		nBuilder.setAutoCancel(false);
		NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// removeNotification cancels with this same id.
		nManager.notify(NOTIFICATION_ID, nBuilder.getNotification());
	}

	public static void removeNotification(Context ctx) {
		NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFICATION_ID);
	}
}
