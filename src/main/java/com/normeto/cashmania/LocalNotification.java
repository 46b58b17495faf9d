/*
 * Schedules and cancels local notifications with AlarmManager, and LocalNotificationReceiver posts
 * each one when its alarm fires. An activity must be supplied first through setActivity or
 * cancelScheduledNotifications; without one, scheduleNotification returns without doing anything.
 * Each alarm's request code is 1000 plus the badge number.
 */
package com.normeto.cashmania;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LocalNotification
{
    private static Activity activity;

    public static void setActivity(Context gameActivity) {
        activity = (Activity)gameActivity;
    }
	public static void scheduleNotification(int timeFromNow, String alertText, String alertAction, int badgeNumber)
	{
		Log.v("LocalNotification", "======scheduleNotification begin, timeFromNow=" + timeFromNow + ", alertText=" + alertText + ", alertAction=" + alertAction + ", badgeNumber=" + badgeNumber);
        final Activity gameActivity = activity;
        if (activity == null) {
            return;
        }

		AlarmManager alarmManager = (AlarmManager)gameActivity.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(gameActivity, LocalNotificationReceiver.class);
        intent.putExtra("alertText", alertText);
        intent.putExtra("alertAction", alertAction);
        intent.putExtra("badgeNumber", badgeNumber);
		// With the same request code, FLAG_UPDATE_CURRENT reuses the PendingIntent and overwrites
		// its extras, so a second schedule with the same badge replaces the first. Example: badge
		// 3 uses code 1003.
		PendingIntent sender = PendingIntent.getBroadcast(gameActivity, 1000+badgeNumber, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Converts seconds to epoch milliseconds; the long cast avoids int overflow. Example:
        // 86400 gives now plus 86,400,000 ms.
        long alarmTime = System.currentTimeMillis() + ((long)timeFromNow*1000l);
		alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, sender);
	}

    public static void cancelScheduledNotifications(Activity deleGate)
    {
		activity = deleGate;

		final Activity gameActivity = activity;
		NotificationManager nm = (NotificationManager) gameActivity.getSystemService(Context.NOTIFICATION_SERVICE);  
	    nm.cancelAll();

		AlarmManager alarmManager = (AlarmManager)gameActivity.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(gameActivity, LocalNotificationReceiver.class);
		// Cancels codes 1000 through 1031 only, so alarms scheduled with badge numbers outside 0
		// to 31 stay set.
		for (int i=0; i<32; ++i)
		{
			PendingIntent sender = PendingIntent.getBroadcast(gameActivity, 1000+i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.cancel(sender);
		}
    }
}
