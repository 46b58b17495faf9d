/*
 * Checks parts of the game that run at start. These are local notifications scheduled by
 * LocalNotification and shown by LocalNotificationReceiver, the rating dialog across launches,
 * remote config handed to the native game, and the advertising id read. Extra launches made by
 * launch are kept in launches so that stopLaunches destroys them. The default time zone is saved
 * and put back because the receiver test changes it. Alarms and notifications are read through
 * Robolectric shadows of the game's system services.
 */
package com.normeto.cashmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

public class StartPartsTest extends GameTest {
    /**
     * Activities started by launch(), destroyed after each test.
     */
    final List<ActivityController<SlotMoneyTree>> launches = new ArrayList<>();
    /**
     * Default zone when the test is constructed, restored after it.
     */
    final TimeZone zone = TimeZone.getDefault();

    @Override
    void beforeStart() {
        // The id is cleared so the advertising id test sees a value set by this start, and the
        // config value is published before the first fetch.
        SlotMoneyTree.gpsAdid = null;
        FirebaseRemoteConfig.publish("slot_order", "tree,gold");
    }

    @After
    public void stopLaunches() {
        TimeZone.setDefault(zone);
        for (ActivityController<SlotMoneyTree> c : launches) {
            c.pause().stop().destroy();
        }
    }

    void launch() {
        launches.add(Robolectric.buildActivity(SlotMoneyTree.class).setup());
        idle();
    }

    static void assertDue(ScheduledAlarm alarm, long before, long delay) {
        // The moment of scheduling, triggerAtTime minus delay, must fall between before and now; a
        // 60-second notification gives a triggerAtTime of about before + 60_000.
        long from = alarm.triggerAtTime - delay;
        assertTrue(from >= before && from <= System.currentTimeMillis());
    }

    ShadowAlarmManager alarms() {
        return shadowOf(game.getSystemService(AlarmManager.class));
    }

    ShadowNotificationManager notifications() {
        return shadowOf(game.getSystemService(NotificationManager.class));
    }

    @Test
    public void notificationIsScheduledFiredAndClearedOnResume() {
        long before = System.currentTimeMillis();
        // The delay is given in seconds, so 60 becomes 60_000 ms, and badge 3 gives request code
        // 1003.
        LocalNotification.scheduleNotification(60, "Free coins!", "Cash Mania", 3);
        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertDue(alarm, before, 60_000);
        assertEquals(1003, shadowOf(alarm.operation).getRequestCode());

        // Firing the alarm posts notification 3 with the text and title, and tapping it opens
        // SlotMoneyTree.
        alarms().fireAlarm(alarm);
        idle();
        Notification n = notifications().getNotification(3);
        assertEquals("Cash Mania", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Free coins!", n.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SlotMoneyTree.class.getName(), open.getComponent().getClassName());

        // Resume removes shown notifications and cancels scheduled alarms.
        controller.pause().resume();
        assertEquals(0, notifications().size());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void resumeCancelsBadges0To31Only() {
        long before = System.currentTimeMillis();
        LocalNotification.scheduleNotification(10, "a", "A", 0);
        LocalNotification.scheduleNotification(10, "b", "B", 31);
        // 30 days: overflows an int count of milliseconds.
        LocalNotification.scheduleNotification(2_592_000, "c", "C", 32);
        assertEquals(3, alarms().getScheduledAlarms().size());

        // Only badges 0 to 31 are cancelled, so badge 32 (code 1032) stays. It is due 2_592_000 s
        // × 1000 = 2_592_000_000 ms later, past Integer.MAX_VALUE of 2_147_483_647.
        controller.pause().resume();
        List<ScheduledAlarm> left = alarms().getScheduledAlarms();
        assertEquals(1, left.size());
        assertEquals(1032, shadowOf(left.get(0).operation).getRequestCode());
        assertDue(left.get(0), before, 2_592_000_000L);
    }

    @Test
    public void receiverSkipsMissingBadgeAndIsQuietAtNight() {
        LocalNotificationReceiver receiver = new LocalNotificationReceiver();
        // An intent without badgeNumber shows nothing.
        receiver.onReceive(game, new Intent().putExtra("alertText", "t"));
        assertEquals(0, notifications().size());

        int loud = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        // Pairs of hour and expected sound and vibrate bits: quiet at 6 and 23, loud at 7 and 22.
        int[][] hourDefaults = {{6, 0}, {7, loud}, {22, loud}, {23, 0}};
        for (int[] hd : hourDefaults) {
            // A time zone in which it is now hd[0]:30.
            long minute = System.currentTimeMillis() / 60_000 % 1440;
            TimeZone.setDefault(new SimpleTimeZone((int) (hd[0] * 60 + 30 - minute) * 60_000, "T"));
            receiver.onReceive(game, new Intent().putExtra("badgeNumber", 0));
            // Badge 0 is posted as notification 0 each time, replacing the one before.
            assertEquals("hour " + hd[0], hd[1], notifications().getNotification(0).defaults & loud);
        }
    }

    @Test
    public void raterAsksFromTheThirdLaunchAndRateOpensTheStore() {
        // The start in startGame is the first launch and shows no dialog; the second shows none
        // either, and the third asks.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // Rate opens the market page for the game, and the fourth launch adds no new dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.normeto.cashmania", store.getDataString());
        launch();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void raterNeverAsksAgainAfterNoThanks() {
        launch();
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No thanks stops the dialog for good, so two more launches add none.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        launch();
        launch();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void remoteConfigReachesTheGameEvenWhenTheFetchFails() {
        // The first start hands the published value to the game.
        assertTrue(calls().contains("setABTestRemoteConfig(slot_order, tree,gold)"));

        // Offline, the values fetched before are still activated and handed over.
        FirebaseRemoteConfig.offline = true;
        FirebaseRemoteConfig.publish("slot_order", "new");
        // The new launch still passes tree,gold, not the newly published value.
        launch();
        assertEquals(List.of("setABTestRemoteConfig(slot_order, tree,gold)"), calls());
    }

    @Test
    public void advertisingIdIsReadOnAWorkerThread() throws InterruptedException {
        String id = null;
        // A worker thread writes the id, so the loop polls up to 100 times at 50 ms, about 5 s,
        // until the stored adid is set and equals gpsAdid.
        for (int i = 0; i < 100 && (id == null || !id.equals(SlotMoneyTree.gpsAdid)); i++) {
            Thread.sleep(50);
            id = game.getSharedPreferences("com.google.android.gms.ads.identifier", 0)
                    .getString("adid", null);
        }
        assertNotNull(id);
        assertEquals(id, SlotMoneyTree.gpsAdid);

        // On the main thread the id is refused: an empty id, not null.
        new AdvertisingIdRunnable(game).run();
        assertEquals("", SlotMoneyTree.gpsAdid);
    }
}
