/*
 * Posts the notification that LocalNotification scheduled, reading the title, text and badge
 * number from the alarm intent's extras. Tapping it opens SlotMoneyTree and brings an existing
 * instance to the top instead of stacking a new one. The badge number is also the notification id.
 * A missing badge defaults to -1, and then nothing is posted.
 */
package com.normeto.cashmania;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class LocalNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	final String alertText = intent.getStringExtra("alertText");
    	final String alertAction = intent.getStringExtra("alertAction");
        final int badgeNumber = intent.getIntExtra("badgeNumber", -1);
    	Log.v("LocalNotificationReceiver", "======scheduleNotification begin, alertText=" + alertText + ", alertAction=" + alertAction + ", badgeNumber=" + badgeNumber);

		NotificationManager nm = (NotificationManager)(context.getSystemService(Context.NOTIFICATION_SERVICE));

        // This first Notification only carries defaults and flags; it is replaced by the one the
        // builder returns.
        Notification notification = new Notification(R.drawable.icon, alertAction, System.currentTimeMillis());
        Intent broadcastIntent = new Intent(context, SlotMoneyTree.class);
        
        broadcastIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); //关键的一步，设置启动模式 
        PendingIntent plannedIntent = PendingIntent.getActivity(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Sound and vibration are added only from 07:00 through 22:59 local time. Example: at hour
        // 23 or hour 6 the notification is silent.
        if (hour<=22 && hour>=7)
        {
        	notification.defaults |= Notification.DEFAULT_SOUND;
        	notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        
        Notification.Builder builder =  new Notification.Builder(context);  
        notification = builder.setAutoCancel(true)  
                .setContentTitle(alertAction)  
                .setContentText(alertText)  
                .setContentIntent(plannedIntent)  
                .setSmallIcon(R.drawable.icon)  
                .setWhen(System.currentTimeMillis())  
                .setOngoing(false)  
                .setDefaults(notification.defaults)
                .getNotification();

        // Negative badge numbers, the -1 default among them, skip posting. A repeated id replaces
        // the earlier notification.
        if (badgeNumber >= 0)
        {
    		nm.notify(badgeNumber, notification);
        }
    }
}
